/*
 * Shows records fetched through getMyChuqin in a paged list with dividers, ten rows per page, with
 * pull-to-refresh, load-more and status views. initConfig sets up the load service, the recycler,
 * the divider and the listeners, then starts the first load itself. Refresh, reload and load-more
 * each set or bump page and call loadData, which snapshots the page and lets its observer either
 * replace or append rows. Full-screen status views appear only while the list is empty; once rows
 * exist, errors on later pages go to the load-more footer.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LMyChuqinEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import api.legalcapacity.LegalCapacityApi;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.loadUtil.LoadService;
import zenrevia.kotlin.base.loadUtil.LoadUtils;
import zenrevia.kotlin.base.loadUtil.callback.Callback;
import zenrevia.kotlin.base.loadUtil.callback.EmptyCallback;
import zenrevia.kotlin.base.loadUtil.callback.ErrorCallback;
import zenrevia.kotlin.base.loadUtil.callback.LoadingCallback;
import zenrevia.kotlin.base.loadUtil.callback.NetworkErrorCallback;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.view.decoration.DividerItemHelper;

import zenrevia.kotlin.base.ext.ObservableHelper;

import java.util.HashMap;
import java.util.List;

@LayoutRes(2131427365)
public final class MyAttendanceActivity extends BaseActivity {

	/**
	 * Id-to-view cache for this activity, filled lazily by findCachedViewById.
	 */
	public HashMap viewCache;
	/**
	 * Created with the activity, so it exists before initConfig attaches it.
	 */
	public final MyAttendanceActivity.Adapter adapter = new MyAttendanceActivity.Adapter();
	public LoadService<?> loadService;
	/**
	 * One-based page of the last request; load-more increments it, and a failed later page steps
	 * it back.
	 */
	public int page = 1;

	private LoadService<?> getLoadService() {
		return this.loadService;
	}

	@Override
	public void initConfig(Bundle savedInstanceState) {
		// Tapping a status view restarts at page 1 and shows the loading view.
		LoadService<?> service = LoadUtils.getDefault().register((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout), new Callback.OnReloadListener() {
			@Override
			public final void onReload(Class<? extends Callback> it) {
				page = 1;
				loadData();
				getLoadService().showCallback(LoadingCallback.class);
			}
		});
		loadService = service;
		RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycler_view);
		// Vertical orientation, not reversed.
		recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
		RecyclerView adapterRecyclerView = (RecyclerView) findCachedViewById(R.id.recycler_view);
		adapterRecyclerView.setAdapter(adapter);
		RecyclerView decoratedRecyclerView = (RecyclerView) findCachedViewById(R.id.recycler_view);
		// The divider's thickness and drawable come from resources.
		DividerItemHelper.Builder builder = new DividerItemHelper.Builder(this);
		builder.setSizeRes(2131099815);
		builder.setDrawableRes(2131165294);
		decoratedRecyclerView.addItemDecoration(new DividerItemHelper(builder));
		// Bumps the page before fetching, e.g. from 1 to 2; onError undoes the bump if that page
		// fails.
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public final void onLoadMoreRequested() {
				MyAttendanceActivity activity = MyAttendanceActivity.this;
				++activity.page;
				activity.loadData();
			}
		}, (RecyclerView) findCachedViewById(R.id.recycler_view));
		((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout it) {
				// Refresh restarts at page 1 without a loading view, since the existing rows stay
				// visible until new data replaces them.
				page = 1;
				loadData();
			}
		});
		// Starts the first request as soon as configuration is done.
		loadData();
	}

	public final void loadData() {
		// The callbacks read the page that was sent with the request, so a refresh started meanwhile
		// does not make a later page replace the list.
		final int page = this.page;
		ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().getMyChuqin(page, 10), this), new ResponseObserver() {
			@Override
			public void onSuccess(Object result) {
				List it = (List) result;
				// Page 1 replaces all rows and ends paging when fewer than 10 arrive; later pages
				// append and keep load-more active only after a full page.
				if (page == 1) {
					adapter.setNewData(it);
					getLoadService().showSuccess();
					if (it.size() < 10) {
						adapter.loadMoreEnd();
					}
				} else {
					MyAttendanceActivity activity = MyAttendanceActivity.this;
					BaseQuickAdapter quickAdapter = activity.adapter;
					quickAdapter.addData(it);
					if (it.size() < 10) {
						adapter.loadMoreEnd();
					} else {
						adapter.loadMoreComplete();
					}
				}
			}

			@Override
			public void onFinish(LoadResult e) {
				// The refresh counts as successful only when no error was reported.
				((SmartRefreshLayout) MyAttendanceActivity.this.findCachedViewById(R.id.refresh_layout)).finishRefresh(e == null);
			}

			@Override
			public void onError(LoadResult e) {
				// Example: a first load that fails with no rows shows a status view, while a
				// failed refresh over existing rows changes only the refresh header, through
				// onFinish.
				if (adapter.getData().isEmpty()) {
					switch (e.status) {
						case EMPTY:
							getLoadService().loadLayout.showCallback(EmptyCallback.class);
							break;
						case ERROR_NETWORK:
							getLoadService().loadLayout.showCallback(NetworkErrorCallback.class);
							break;
						default: {
							LoadService<?> service = getLoadService();
							String message = e.getErrorMessage();
							service.loadLayout.showCallback(ErrorCallback.class, message);
							break;
						}
					}
				} else if (page > 1) {
					// On a later page, EMPTY ends paging and other errors step the page back and
					// leave load-more ready for a retry.
					if (e.status == LoadResult.LoadStatus.EMPTY) {
						adapter.loadMoreEnd();
					} else {
						MyAttendanceActivity.this.page = page - 1;
						adapter.loadMoreFail();
					}
				}
			}
		});
	}

	/**
	 * Uses the activity's own findViewById and caches each id, including misses; nothing in this
	 * class clears the cache.
	 */
	public View findCachedViewById(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View) this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}


	/**
	 * Binds each record's address and creation time into the row layout.
	 */
	public static final class Adapter extends BaseQuickAdapter<LMyChuqinEntity, BaseViewHolder> {

		public Adapter() {
			super(2131427416);
		}

		@Override
		public void convert(BaseViewHolder helper, LMyChuqinEntity item) {
			// A null item binds null text to both fields rather than skipping the row.
			helper.setText(R.id.tv_address, item != null ? item.getChuqin_address() : null).setText(2131231509, item != null ? item.getCreate_time() : null);
		}
	}
}
