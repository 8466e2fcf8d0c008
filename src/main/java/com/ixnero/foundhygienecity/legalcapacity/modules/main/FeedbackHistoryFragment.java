/*
 * Shows a paged list of feedback entries, fetched ten at a time, with pull-to-refresh, load-more
 * and status views for loading, empty and error states. initConfig wires the load service, the
 * refresh listener, the recycler and the adapter, and initContent then requests page 1. Every path
 * funnels through getData, which records the page and hands the response to an observer that
 * either replaces or appends rows. The "type" argument is read twice: once to decide whether rows
 * show reply fields, and again as the filter sent with each request. Views are looked up through a
 * per-fragment cache that is cleared in onDestroyView.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseFragment;
import com.ixnero.foundhygienecity.legalcapacity.entity.FeedbackHistoryItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import api.legalcapacity.LegalCapacityApi;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.loadUtil.LoadService;
import zenrevia.kotlin.base.loadUtil.LoadUtils;
import zenrevia.kotlin.base.loadUtil.callback.Callback;
import zenrevia.kotlin.base.loadUtil.callback.LoadingCallback;
import zenrevia.kotlin.base.loadUtil.callback.EmptyCallback;
import zenrevia.kotlin.base.loadUtil.callback.ErrorCallback;
import zenrevia.kotlin.base.loadUtil.callback.NetworkErrorCallback;
import zenrevia.kotlin.base.http.ResponseObserver;

import zenrevia.kotlin.base.ext.ObservableHelper;

import java.util.HashMap;
import java.util.List;

@LayoutRes(2131427410)
public final class FeedbackHistoryFragment extends BaseFragment {
    /**
     * Maps view ids to views found under the fragment's root view; filled lazily by
     * findCachedViewById.
     */
    public HashMap viewCache;
    public LoadService<?> loadService;
    /**
     * One-based number of the last requested page; load-more increments it before fetching, and a
     * failed later page steps it back.
     */
    public int page = 1;
    public FeedbackHistoryAdapter adapter;

    @Override
    public void initConfig(Bundle savedInstanceState) {
        // Registering wraps the refresh layout so status views can replace it; tapping a status
        // view restarts from page 1.
        LoadService<?> service = LoadUtils.getDefault().register((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout), new Callback.OnReloadListener() {
            @Override
            public final void onReload(Class<? extends Callback> it) {
                // Mask 1 makes the page argument 0 ignored, so page 1 is loaded.
                loadPage$default(FeedbackHistoryFragment.this, 0, 1);
            }
        });
        loadService = service;
        ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout it) {
                loadPage$default(FeedbackHistoryFragment.this, 0, 1);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle arguments = getArguments();
        // Without arguments the type is 0, so the adapter hides the reply group.
        adapter = new FeedbackHistoryAdapter(arguments != null ? arguments.getInt("type") : 0);
        RecyclerView adapterRecyclerView = (RecyclerView) findCachedViewById(R.id.recycler_view);
        adapterRecyclerView.setAdapter(adapter);
        // Load-more bumps the page first, e.g. after page 1 the footer requests page 2; onError
        // undoes the bump on failure.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                FeedbackHistoryFragment fragment = FeedbackHistoryFragment.this;
                ++fragment.page;
                fragment.getData(fragment.page);
            }
        }, (RecyclerView) findCachedViewById(R.id.recycler_view));
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        this.getData(1);
    }

    // Bit 0 of the mask selects the default first page.
    public static void loadPage$default(FeedbackHistoryFragment fragment, int page, int mask) {
        // Example: (fragment, 0, 1) loads page 1, while (fragment, 3, 0) loads page 3 unchanged.
        if ((mask & 1) != 0) {
            page = 1;
        }

        fragment.getData(page);
    }

    public final void getData(final int page) {
        this.page = page;
        // The loading view appears only when page 1 loads into an empty list, so a pull-to-refresh
        // keeps the existing rows visible.
        if (page == 1) {
            if (adapter.getData().isEmpty()) {
                loadService.showCallback(LoadingCallback.class);
            }
        }

        LegalCapacityApi api = LegalCapacityApi.Companion.getService();
        Bundle arguments = this.getArguments();
        // The request is bound to the fragment's lifecycle, and its page size of 10 is what the
        // size checks below compare against.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.getFeedback(Integer.valueOf(arguments != null ? arguments.getInt("type") : 0), page, 10), this), new ResponseObserver() {
            @Override
            public void onSuccess(Object result) {
                List it = (List) result;
                // A null or empty list is treated as an EMPTY result and routed to onError.
                if (it != null && !it.isEmpty()) {
                    // Uses the page captured for this request, not the field, to choose between
                    // replacing and appending.
                    if (page <= 1) {
                        FeedbackHistoryFragment.this.getAdapter().setNewData(it);
                        ((SmartRefreshLayout) FeedbackHistoryFragment.this.findCachedViewById(R.id.refresh_layout)).finishRefresh();
                        // A short first page means nothing more to fetch, e.g. 7 rows ends
                        // load-more; a full page of 10 leaves load-more active.
                        if (it.size() < 10) {
                            FeedbackHistoryFragment.this.getAdapter().loadMoreEnd();
                        }

                        // Swaps any status view back to the list content.
                        FeedbackHistoryFragment.this.getLoadService().showSuccess();
                    } else {
                        FeedbackHistoryFragment.this.getAdapter().addData(it);
                        if (it.size() < 10) {
                            FeedbackHistoryFragment.this.getAdapter().loadMoreEnd();
                        } else {
                            FeedbackHistoryFragment.this.getAdapter().loadMoreComplete();
                        }
                    }
                } else {
                    // On page 1 this shows the empty view; on later pages it ends load-more.
                    onError(new LoadResult(LoadResult.LoadStatus.EMPTY));
                }
            }

            @Override
            public void onError(LoadResult e) {
                // An error on the first page replaces the list area with a status view. On later
                // pages only the load-more footer changes: EMPTY ends paging, and other errors
                // step the page back and leave it ready for a retry.
                if (page <= 1) {
                    ((SmartRefreshLayout) FeedbackHistoryFragment.this.findCachedViewById(R.id.refresh_layout)).finishRefresh(false);
                    // EMPTY shows the empty view, ERROR_NETWORK the network-error view, and any
                    // other status the generic error view carrying the server's message.
                    switch (e.status) {
                        case EMPTY:
                            FeedbackHistoryFragment.this.getLoadService().loadLayout.showCallback(EmptyCallback.class);
                            break;
                        case ERROR_NETWORK:
                            FeedbackHistoryFragment.this.getLoadService().loadLayout.showCallback(NetworkErrorCallback.class);
                            break;
                        default: {
                            LoadService<?> service = FeedbackHistoryFragment.this.getLoadService();
                            String message = e.getErrorMessage();
                            service.loadLayout.showCallback(ErrorCallback.class, message);
                            break;
                        }
                    }
                } else if (e.status == LoadResult.LoadStatus.EMPTY) {
                    FeedbackHistoryFragment.this.getAdapter().loadMoreEnd();
                } else {
                    // Back to the failed page, so the footer's retry asks for it again.
                    FeedbackHistoryFragment.this.page = page - 1;
                    FeedbackHistoryFragment.this.getAdapter().loadMoreFail();
                }
            }
        });
    }

    /**
     * Returns null while the fragment has no view; otherwise it looks each id up once and reuses
     * the cached result.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Clearing in onDestroyView stops views from a destroyed hierarchy being returned once the
     * view is recreated.
     */
    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Binds each item's time and content, plus reply fields when the type given at construction is
     * 1.
     */
    public static final class FeedbackHistoryAdapter extends BaseQuickAdapter<FeedbackHistoryItem, BaseViewHolder> {
        public final int type;

        public FeedbackHistoryAdapter(int type) {
            super(2131427421);
            this.type = type;
        }

        @Override
        public void convert(BaseViewHolder helper, FeedbackHistoryItem item) {
            helper.setText(R.id.tv_time, item.getCreate_time())
                    .setText(R.id.tv_title, item.getFk_content());

            // Type 1 also shows the reply section.
            if (this.type == 1) {
                // Both branches set the group's visibility explicitly, because recycled rows
                // otherwise keep the state from their previous item.
                helper.setGone(R.id.item_group, true)
                        .setText(R.id.tv_reply_time, item.getReply_time())
                        .setText(R.id.tv_reply_state, item.getReply_content());
            } else {
                helper.setGone(R.id.item_group, false);
            }
        }
    }

    private final FeedbackHistoryAdapter getAdapter() {
        return this.adapter;
    }

    private final LoadService<?> getLoadService() {
        return this.loadService;
    }
}
