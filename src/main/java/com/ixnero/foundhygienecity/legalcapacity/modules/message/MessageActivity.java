/*
 * Shows a paged list of message items fetched through MessageUploadApi, 10 per page, with
 * pull-to-refresh, a tap-to-reload state view and load-more at the list end. The refresh and
 * reload listeners set page to 1 and the load-more listener raises it, then each calls getData;
 * its callbacks switch the load-state layout between loading, empty, error and content. The same
 * callbacks replace or append adapter data, or mark the end of the list. The page field and the
 * adapter's data are the state shared between these paths. The nested Adapter renders each item's
 * time, HTML title and HTML body, the body in a WebView whose images are scaled down by a script
 * once the page loads.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.MessageItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import api.legalcapacity.MessageUploadApi;

import io.reactivex.disposables.Disposable;

import zenrevia.kotlin.base.ext.ObservableHelper;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.LoadResult.LoadStatus;
import zenrevia.kotlin.base.loadUtil.LoadService;
import zenrevia.kotlin.base.loadUtil.LoadUtils;
import zenrevia.kotlin.base.loadUtil.callback.Callback;
import zenrevia.kotlin.base.loadUtil.callback.EmptyCallback;
import zenrevia.kotlin.base.loadUtil.callback.ErrorCallback;
import zenrevia.kotlin.base.loadUtil.callback.LoadingCallback;
import zenrevia.kotlin.base.loadUtil.callback.NetworkErrorCallback;
import zenrevia.kotlin.base.http.ResponseObserver;

import java.util.HashMap;
import java.util.List;

@LayoutRes(R.layout.activity_message)
public final class MessageActivity extends BaseActivity {

    /**
     * Lazily filled map from view id to View, used only by findCachedViewById.
     */
    public HashMap viewCache;

    /**
     * Set in initConfig; the getData callbacks dereference it, so it must be assigned before the
     * first request.
     */
    public LoadService<?> loadService;
    public Adapter adapter = new Adapter();
    /**
     * One-based number of the page to request next.
     */
    public int page = 1;

    @Override
    public void initConfig(@Nullable Bundle savedInstanceState) {
        // 获取到加载服务的服务,通过方法调用的形式传递回调事件
        LoadService loadService = LoadUtils.getDefault().register(findCachedViewById(R.id.refresh_layout), new Callback.OnReloadListener() {
            @Override
            public final void onReload(Class<? extends Callback> callback) {
                // Restarting at page 1 makes onSuccess replace the list instead of appending.
                page = 1;
                getData();
            }
        });
        this.loadService = loadService;

        ((RecyclerView) findCachedViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(this, 1, false));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycler_view);
        recyclerView.setAdapter(this.adapter);
        ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).setOnRefreshListener(new OnRefreshListener() {

            @Override
            public final void onRefresh(RefreshLayout it) {
                page = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public final void onLoadMoreRequested() {
                // The page number is raised before the request so getData() fetches the next page
                // (onError lowers it again when that page fails, so a retry asks for it once more).
                page++;
                getData();
            }

        }, (RecyclerView) findCachedViewById(R.id.recycler_view));
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        getData();
    }

    public final void getData() {
        // The callbacks use the page the request was sent with, so a refresh started meanwhile does not
        // make a later page replace the list.
        final int page = this.page;
        // The 10 here is the page size that onSuccess compares result sizes against. The request
        // is bound to this activity's lifecycle.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(MessageUploadApi.Companion.getService().getMessageList(page, 10, 1, 0, 0), MessageActivity.this), new ResponseObserver() {
            @Override
            public void onStart(Disposable d) {
                // The full-screen loading view appears only when nothing is listed yet, so a
                // refresh or load-more keeps the current rows visible.
                if (adapter.getData().isEmpty()) {
                    // 网络请求，显示等待界面
                    loadService.loadLayout.showCallback(LoadingCallback.class);
                }
            }

            @Override
            public void onSuccess(Object data) {
                List<MessageItem> result = (List<MessageItem>) data;
                if (result == null || result.isEmpty()) {
                    // An empty later page ends the list; an empty first page shows the empty view.
                    if (page > 1) {
                        adapter.loadMoreEnd();
                    } else {
                        loadService.loadLayout.showCallback(EmptyCallback.class);
                        // Returning here skips the showSuccess call at the end, which would
                        // otherwise replace the empty view.
                        return;
                    }
                } else if (page <= 1) {
                    // 显示内容界面
                    loadService.showSuccess();
                    adapter.setNewData(result);
                    // A first page shorter than the page size means no more pages exist; for
                    // example, 7 items ends load-more at once.
                    if (result.size() < 10) {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // Later pages are appended. With a full page of 10, loadMoreComplete lets the
                    // list ask for another page; with 4, loadMoreEnd stops it.
                    adapter.addData(result);
                    if (result.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                loadService.showSuccess();
            }

            @Override
            public void onFinish(LoadResult error) {
                ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).finishRefresh(error == null);
            }

            @Override
            public void onError(LoadResult error) {
                // With no rows yet, the failure takes over the screen, and its reload path
                // restarts at page 1.
                if (adapter.getData().isEmpty()) {
                    // 增加判断是否因为网络问题导致请求失败
                    switch (error.status) {
                        case ERROR_NETWORK:
                            loadService.loadLayout.showCallback(NetworkErrorCallback.class);
                            break;
                        case EMPTY:
                            loadService.loadLayout.showCallback(EmptyCallback.class);
                            break;
                        default:
                            loadService.loadLayout.showCallback(ErrorCallback.class, error.getErrorMessage());
                            break;
                    }
                    // 网络请求失败，显示重新加载界面
                } else if (page > 1) {
                    if (error.status == LoadStatus.EMPTY) {
                        adapter.loadMoreEnd();
                    } else {
                        // The page is derived from the value this request used, not the current
                        // field; for example, a failed page 3 leaves page at 2.
                        MessageActivity.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Looks the view up once and serves later calls from the map; a missing view is stored as null
     * and looked up again next time.
     */
    public View findCachedViewById(int i) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View )viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Binds MessageItem rows to layout_message_item. Row views are recycled, so convert runs again
     * on WebViews that were already set up.
     */
    public static final class Adapter extends BaseQuickAdapter<MessageItem, BaseViewHolder> {
        public Adapter() {
            super(R.layout.layout_message_item);
        }

        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public void convert(BaseViewHolder helper, MessageItem item) {
            // The time view is visible only when create_time is non-empty, and the title is
            // rendered from HTML.
            helper.setText(R.id.tv_time, item.getCreate_time())
                    .setGone(R.id.tv_time, !TextUtils.isEmpty(item.getCreate_time()))
                    .setText(R.id.tv_title, Html.fromHtml(item.getTz_title()));
            WebView webView = (WebView) helper.getView(R.id.web_view);
            // 仅在首次使用该 WebView 时进行配置
            if (!webView.getSettings().getJavaScriptEnabled()) {
                webView.getSettings().setSupportZoom(false);
                webView.getSettings().setDisplayZoomControls(false);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings().setJavaScriptEnabled(true);
                // Once each page finishes loading, the client runs imgReset so images fit the view
                // width.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        //页面加载完成
                        imgReset(webView);
                        super.onPageFinished(view, url);
                    }
                });
            }
            // Every bind reloads the item's HTML body into the WebView, replacing whatever a
            // recycled row showed before.
            webView.loadDataWithBaseURL(null, item.getTz_content(), "text/html", "utf-8", null);
        }

        public final void imgReset(WebView webView) {
            // Gives every img a max width of 100% and auto height so wide images shrink without
            // distortion; this relies on JavaScript being enabled during setup.
            webView.loadUrl("javascript:(function(){"
                    + "var objs = document.getElementsByTagName('img'); "
                    + "for(var i=0;i<objs.length;i++)  "
                    + "{"
                    + "var img = objs[i];       "
                    + "img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                    + "}" + "})()");
        }
    }
}
