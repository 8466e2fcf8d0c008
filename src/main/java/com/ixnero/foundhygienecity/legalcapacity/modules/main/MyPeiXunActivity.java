/*
 * Shows a paged list of MPeiXunEntity items fetched with getPeiXun, ten per page, inside a
 * SmartRefreshLayout that also carries a LoadService status overlay. initConfig wires the list,
 * the overlay and the listeners, then starts the first fetch. Reload, pull-to-refresh and
 * load-more each set the shared page field and then call getData, which replaces the list for page
 * 1 or appends to it for later pages. Errors show a placeholder only while the list is empty;
 * otherwise they end or fail the load-more footer. Tapping a row opens either WebViewActivity or
 * PeixunDetailActivity, depending on the row's content type.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.MPeiXunEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.WebViewActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.peixun.PeixunDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import api.legalcapacity.LegalCapacityApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.loadUtil.LoadService;
import zenrevia.kotlin.base.loadUtil.LoadUtils;
import zenrevia.kotlin.base.loadUtil.callback.Callback;
import zenrevia.kotlin.base.loadUtil.callback.EmptyCallback;
import zenrevia.kotlin.base.loadUtil.callback.ErrorCallback;
import zenrevia.kotlin.base.loadUtil.callback.LoadingCallback;
import zenrevia.kotlin.base.loadUtil.callback.NetworkErrorCallback;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.LoadResult.LoadStatus;
import zenrevia.kotlin.base.view.decoration.DividerItemHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import zenrevia.kotlin.base.ext.ObservableHelper;

import java.util.HashMap;
import java.util.List;

@LayoutRes(2131427365)
public final class MyPeiXunActivity extends BaseActivity {

    @Override
    public void initConfig(@Nullable final Bundle savedInstanceState) {
        // The overlay wraps the refresh layout, and loadService must be set before getData's
        // callbacks run, because they call it without a null check. Reloading from a placeholder
        // restarts at page 1 and shows the loading state while the request runs.
        loadService = LoadUtils.getDefault().register((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout), new Callback.OnReloadListener() {
            @Override
            public void onReload(@Nullable Class<? extends Callback> cls) {
                setPage(1);
                getData();
                loadService.showCallback(LoadingCallback.class);
            }
        });
        ((RecyclerView) findCachedViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((RecyclerView) findCachedViewById(R.id.recycler_view)).setAdapter(adapter);
        ((RecyclerView) findCachedViewById(R.id.recycler_view)).addItemDecoration(new DividerItemHelper(new DividerItemHelper.Builder(this)
                .setSizeRes(2131099815).setDrawableRes(2131165294)));
        // The first fetch uses the field's initial page of 1, so it fills the list through the
        // replace branch of onSuccess.
        getData();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the fetch, so getData requests the next page.
                // A failed load-more steps it back, so the retry asks for the same page.
                page += 1;
                getData();
            }
        }, (RecyclerView) findCachedViewById(R.id.recycler_view));
        ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout it) {
                // A refresh always returns to page 1, so its result replaces the current rows
                // rather than adding to them.
                setPage(1);
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Calling equals on the literal keeps a null content type from throwing; such rows
                // go to the detail screen.
                if ("3".equals(getAdapter().getData().get(position).getContent_type())){
                    ObservableHelper.startActivity(MyPeiXunActivity.this, WebViewActivity.class,0, new Function1<Intent, Unit>() {
                        @Override
                        public Unit invoke(Intent intent) {
                            intent.putExtra("url", getAdapter().getData().get(position).getH5_url());
                            intent.putExtra("title", getAdapter().getData().get(position).getPeixun_title());
                            return Unit.INSTANCE;
                        }
                    });
                }else {
                    // The detail screen gets its content, title, creation time and full video URL
                    // as separate extras read from the tapped row.
                    ObservableHelper.startActivity(MyPeiXunActivity.this, PeixunDetailActivity.class,0, new Function1<Intent, Unit>() {
                        @Override
                        public Unit invoke(Intent intent) {
                            intent.putExtra("data", getAdapter().getData().get(position).getPeixun_content());
                            intent.putExtra("extra_title", getAdapter().getData().get(position).getPeixun_title());
                            intent.putExtra("extra_time", getAdapter().getData().get(position).getCreate_time());
                            intent.putExtra("video_url", getAdapter().getData().get(position).getVideo_url_full());
                            return Unit.INSTANCE;
                        }
                    });
                }
            }

        });
    }

    /**
     * Only view type 0 is registered, and convert fills views only for that type.
     */
    public static final class Adapter extends BaseMultiItemQuickAdapter<MPeiXunEntity, BaseViewHolder> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, @Nullable MPeiXunEntity item) {
            if (helper.getItemViewType() == 0) {
                helper.setText(R.id.tv_title,item == null ? null : item.getPeixun_title())
                        .setText(R.id.tv_read,"" + (item== null ? null : item.getRean_num()) + "浏览/ " + (item == null ? null : item.getZan_num()) + "点赞");
            }
        }

        public Adapter() {
            // The adapter starts with no data; rows arrive later through setNewData or addData.
            super((List)null);
            this.addItemType(0, 2131427431);
        }
    }

    /**
     * Set once in initConfig and used by getData's callbacks to show success or a placeholder.
     */
    public LoadService<?> loadService;
    /**
     * One-based page index, read by getData when it sends a request.
     */
    public int page = 1;
    public final Adapter adapter = new Adapter();

    public final Adapter getAdapter() {
        return this.adapter;
    }

    public final void getData() {
        // The callbacks use the page the request was sent with, so a refresh started meanwhile
        // does not make a later page replace the list.
        final int page = this.page;
        // Asks for page size 10; the checks against 10 below must match this value.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().getPeiXun(page,10,"1","1"),this), new ResponseObserver<List<MPeiXunEntity>>() {
            @Override
            public void onSuccess(List<MPeiXunEntity> res) {
                // Page 1 replaces every row, so a refresh drops rows from earlier pages.
                if (page == 1) {
                    MyPeiXunActivity.this.getAdapter().setNewData((List)res);
                    MyPeiXunActivity.this.loadService.showSuccess();
                    if (res == null) {
                        throw new NullPointerException();
                    }

                    // A short first page means nothing follows; for example, 7 rows end load-more
                    // at once. Exactly 10 rows leave load-more enabled.
                    if (res.size() < 10) {
                        MyPeiXunActivity.this.getAdapter().loadMoreEnd();
                    }
                } else {
                    BaseQuickAdapter adapter = (BaseQuickAdapter)MyPeiXunActivity.this.getAdapter();
                    if (res == null) {
                        throw new NullPointerException();
                    }

                    // Later pages are appended after the existing rows.
                    adapter.addData((List)res);
                    if (res.size() < 10) {
                        MyPeiXunActivity.this.getAdapter().loadMoreEnd();
                    } else {
                        // A full page re-arms load-more, so the next scroll to the bottom fetches
                        // the following page.
                        MyPeiXunActivity.this.getAdapter().loadMoreComplete();
                    }
                }

            }

            @Override
            public void onFinish(@Nullable LoadResult e) {
                ((SmartRefreshLayout)MyPeiXunActivity.this.findCachedViewById(R.id.refresh_layout)).finishRefresh(e == null);

            }

            @Override
            public void onError(@NotNull LoadResult e) {
                // Placeholders replace the list only when there is nothing to show. A failed
                // refresh over existing rows leaves those rows in place and only ends the
                // indicator.
                if (MyPeiXunActivity.this.getAdapter().getData().isEmpty()) {
                    LoadStatus status = e.status;
                    switch (status) {
                        case EMPTY:
                            MyPeiXunActivity.this.loadService.loadLayout.showCallback((Class) EmptyCallback.class);
                            break;
                        case ERROR_NETWORK:
                            MyPeiXunActivity.this.loadService.loadLayout.showCallback((Class) NetworkErrorCallback.class);
                            break;
                        default:
                            // Errors that are neither empty nor network errors show the generic
                            // error view with the server message.
                            MyPeiXunActivity.this.loadService.loadLayout.showCallback(ErrorCallback.class, e.getErrorMessage());
                    }
                } else if (page > 1) {
                    // An empty later page is treated as the end of the list, not as a failure.
                    if (e.status == LoadStatus.EMPTY) {
                        MyPeiXunActivity.this.getAdapter().loadMoreEnd();
                    } else {
                        // Steps back from the captured page; for example, a failed page 3 sets
                        // page to 2.
                        MyPeiXunActivity.this.setPage(page - 1);
                        MyPeiXunActivity.this.getAdapter().loadMoreFail();
                    }
                }

            }
        });
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    /**
     * Built lazily on the first lookup and keyed by view id.
     */
    public HashMap viewCache;

    // Looks each view up by id once and keeps it for later calls.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        
        View view = (View)((HashMap)this.viewCache).get(id);
        // An id that findViewById cannot resolve stores null, so it is looked up again on every
        // call.
        if (view == null) {
            view = this.findViewById(id);
            ((HashMap)this.viewCache).put(id, view);
        }
        
        return view;
    }
    
}
