/*
 * Shows a paged, pull-to-refresh list of tasks and lets a row be opened or accepted. Refresh, the
 * load-service reload, load-more and a successful accept all set the shared page counter and call
 * getData. getData requests that page and either replaces or extends the adapter rows, then
 * updates the refresh, load-more and full-screen states. loadService is created in initConfig, and
 * getLoadService throws if a callback reaches it before then. TaskAdapter binds each row and
 * registers its status label for child clicks, and the child-click handler accepts only rows whose
 * get_status is "0", after a confirmation dialog.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LZhiFaRenWuEntity;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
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
import app.tip.SpanBuilder;
import zenrevia.kotlin.base.util.TextViewHelper;
import zenrevia.kotlin.base.view.decoration.DividerItemHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zenrevia.kotlin.base.ext.ObservableHelper;

import java.util.HashMap;
import java.util.List;

@LayoutRes(2131427365)
public final class MyTaskActivity extends BaseActivity {
    /**
     * Assigned in initConfig and read through getLoadService, which throws while it is still
     * unassigned.
     */
    public LoadService<?> loadService;
    /**
     * Built lazily by findCachedViewById; maps a view id to the view found for it.
     */
    public HashMap viewCache;
    /**
     * One-based number of the page most recently requested. Load-more increments it; refresh,
     * reload and a successful accept reset it to 1; a failed later page moves it back by one.
     */
    public int page = 1;
    /**
     * Holds the rows on screen; whether its data is empty decides if getData's errors show a
     * full-screen state or a load-more footer state.
     */
    public final TaskAdapter taskAdapter = new TaskAdapter();

    /**
     * Used by the callbacks; throws UninitializedPropertyAccessException instead of returning null
     * when initConfig has not assigned loadService yet.
     */
    public static final LoadService getLoadService(MyTaskActivity activity) {
        LoadService service = activity.loadService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadService");
            throw null;
        }
        return service;
    }

    @Override
    public void initConfig(Bundle savedInstanceState) {
        // Registers the full-screen states on the refresh layout; a reload starts again from page
        // 1 and shows the loading state while that request runs.
        loadService = LoadUtils.getDefault().register((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout), new Callback.OnReloadListener() {
            @Override
            public final void onReload(Class<? extends Callback> callback) {
                page = 1;
                getData();
                getLoadService(MyTaskActivity.this).showCallback(LoadingCallback.class);
            }
        });
        ((RecyclerView) findCachedViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) findCachedViewById(R.id.recycler_view)).setAdapter(taskAdapter);
        taskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                // The counter moves forward before the request is sent; if that page fails,
                // onError steps it back so a retry asks for the same page.
                page++;
                getData();
            }
        }, (RecyclerView) findCachedViewById(R.id.recycler_view));

        ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(final RefreshLayout refreshLayout) {
                if (refreshLayout == null) {
                    Intrinsics.checkNotNullParameter(refreshLayout, "it");
                    throw null;
                }
                // Pull to refresh restarts from the first page, and getData's page-1 success
                // replaces the rows instead of appending.
                page = 1;
                getData();
            }
        });

        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Fills the detail screen's intent with the clicked task's ids
                final class TaskExtras extends Lambda implements Function1 {
                    TaskExtras() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        Intent intent = (Intent) value;
                        if (intent == null) {
                            Intrinsics.checkNotNullParameter(intent, "it");
                            throw null;
                        } else {
                            intent.putExtra("seller_id", taskAdapter.getData().get(position).getSeller_id());
                            intent.putExtra("renwu_id", taskAdapter.getData().get(position).getRenwu_id());
                            return Unit.INSTANCE;
                        }
                    }
                }
                // TaskExtras is handed over so the clicked row's ids are put on the intent that
                // opens TaskDetailsActivity.
                ObservableHelper.startActivity(MyTaskActivity.this, TaskDetailsActivity.class, 0, new TaskExtras());
            }
        });

        // Adds a divider between rows, sized and drawn from the two resources set on the builder.
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycler_view);
        DividerItemHelper.Builder builder = new DividerItemHelper.Builder(this);
        builder.setSizeRes(2131099815);
        builder.setDrawableRes(2131165294);
        recyclerView.addItemDecoration(new DividerItemHelper(builder));

        // Child clicks come from the status label that convert registers with addOnClickListener.
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                if (view.getId() == R.id.tv_task_type) {
                    // Only rows whose get_status equals "0" open the confirmation; any other
                    // value, null included, returns at once.
                    if (!Intrinsics.areEqual(taskAdapter.getData().get(position).getGet_status(), "0")) {
                        return;
                    }

                    // Confirmation dialog: OK sends the accept request, and cancel uses the shared
                    // no-op listener.
                    MessageDialog.build(MyTaskActivity.this).setTitle("\u63d0\u793a").setMessage("\u60a8\u786e\u8ba4\u63a5\u5355\u5417\uff1f")
                            .setOkButton("\u786e\u8ba4", new OnDialogButtonClickListener() {
                                @Override
                                public final boolean onClick(BaseDialog dialog, View v) {
                                    LegalCapacityApi api = LegalCapacityApi.Companion.getService();
                                    String renwu_id = taskAdapter.getData().get(position).getRenwu_id();
                                    // A null renwu_id is sent as an empty string rather than null.
                                    if (renwu_id == null) {
                                        renwu_id = "";
                                    }
                                    ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.ljiedan(renwu_id, "1"), MyTaskActivity.this),
                                            new ResponseObserver<Object>() {
                                        @Override
                                        public void onError(LoadResult e) {
                                            if (e == null) {
                                                Intrinsics.checkNotNullParameter(e, "e");
                                                throw null;
                                            } else {
                                                // A failed accept only shows the error message; the
                                                // list stays as it is.
                                                ObservableHelper.showToast(e.getErrorMessage());
                                            }
                                        }

                                        @Override
                                        public void onSuccess(Object data) {
                                            ObservableHelper.showSuccess("\u63a5\u5355\u6210\u529f");
                                            // After a successful accept the rows are fetched again
                                            // from page 1 and replaced.
                                            page = 1;
                                            getData();
                                        }
                                    });
                                    return false;
                                }
                            })
                            .setCancelButton("\u53d6\u6d88", CancelButtonListener.instance)
                            .show();
                }
            }
        });

    }

    /**
     * SmartRefreshLayout's autoRefresh also calls the OnRefreshListener set in initConfig, so each
     * resume reloads page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Switches the refresh layout into its refreshing state
        ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).autoRefresh();
    }

    // Loads the current page of tasks, ten per page
    public final void getData() {
        // The page size of 10 has to match the "< 10" checks in onSuccess. If it changes there and
        // not here, the end of the list is detected wrongly.
        // The callbacks use the page the request was sent with, so a refresh started meanwhile does not
        // make a later page replace the list.
        final int page = this.page;
        // Bound to the activity's lifecycle like the accept request, and sent with the page
        // captured above.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().lzhifarenwu(page, 10, 2), this)
                , new ResponseObserver() {
            // Ends the pull-to-refresh state for every request, load-more ones included, and
            // reports success only when e is null.
            @Override
            public void onFinish(LoadResult e) {
                ((SmartRefreshLayout) MyTaskActivity.this.findCachedViewById(R.id.refresh_layout)).finishRefresh(e == null);
            }

            @Override
            public void onError(LoadResult e) {
                if (e == null) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    throw null;
                }
                // With no rows on screen the error takes over the whole layout: EMPTY shows the
                // empty state, ERROR_NETWORK the network state, and any other status the error
                // state with its message.
                if (taskAdapter.getData().isEmpty()) {
                    switch (e.status) {
                        case EMPTY:
                            getLoadService(MyTaskActivity.this).loadLayout.showCallback(EmptyCallback.class);
                            break;
                        case ERROR_NETWORK:
                            getLoadService(MyTaskActivity.this).loadLayout.showCallback(NetworkErrorCallback.class);
                            break;
                        default:
                            getLoadService(MyTaskActivity.this).loadLayout.showCallback(ErrorCallback.class, e.getErrorMessage());
                            break;
                    }
                } else if (page > 1) {
                    // An empty later page means the previous page was the last. For example, after
                    // two full pages an empty page 3 ends load-more with 20 rows shown.
                    if (e.status == LoadResult.LoadStatus.EMPTY) {
                        taskAdapter.loadMoreEnd();
                    } else {
                        // Back to the failed page, so the footer's retry asks for it again.
                        MyTaskActivity.this.page = page - 1;
                        taskAdapter.loadMoreFail();
                    }
                }

            }

            @Override
            public void onSuccess(Object data) {
                List shortList = (List) data;
                // Page 1 replaces all rows and drops any full-screen state; later pages append.
                if (page == 1) {
                    taskAdapter.setNewData(shortList);
                    getLoadService(MyTaskActivity.this).showSuccess();
                    if (shortList == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    // A short page means there is no further page. For example, 7 rows end
                    // load-more at once. With 10 rows load-more stays on, and if the next page
                    // comes back empty, onError ends it.
                    if (shortList.size() < 10) {
                        taskAdapter.loadMoreEnd();
                    }
                } else {
                    // Later pages append. For example, pages of 10, 10 and 4 rows give 24 rows:
                    // page 2 keeps load-more running with loadMoreComplete, and page 3 ends it.
                    taskAdapter.addData(shortList);
                    if (shortList.size() < 10) {
                        taskAdapter.loadMoreEnd();
                    } else {
                        taskAdapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    /**
     * Looks each view up once and serves later calls from viewCache. A null result is stored too,
     * but because get then returns null, the next call runs findViewById again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Binds LZhiFaRenWuEntity rows; the superclass constructor receives the row layout resource.
     */
    public static final class TaskAdapter extends BaseQuickAdapter<LZhiFaRenWuEntity, BaseViewHolder> {
        public TaskAdapter() {
            super(2131427424);
        }

        /**
         * Fills one row with the detail and creation-time texts, the status label and the get-time
         * line, treating a null item like one whose fields are all null.
         */
        @Override
        public void convert(BaseViewHolder helper, LZhiFaRenWuEntity item) {
            String rwStatus;
            if (helper == null) {
                Intrinsics.checkNotNullParameter(helper, "helper");
                throw null;
            } else {

                // Null fields are written as empty text, so a recycled row does not keep the
                // previous item's values.
                if (item != null && item.getRw_detail() != null) {
                    helper.setText(R.id.task_name_value, item.getRw_detail());
                } else {
                    helper.setText(R.id.task_name_value, "");
                }

                if (item != null && item.getCreate_time() != null) {
                    helper.setText(R.id.create_time, item.getCreate_time());
                } else {
                    helper.setText(R.id.create_time, "");
                }

                // get_status "1" picks a label from rw_status; get_status "0" shows a fixed label,
                // which is the case the child-click handler reacts to.
                String taskStatus = item != null ? item.getGet_status() : null;
                if (Intrinsics.areEqual(taskStatus, "1")) {
                    rwStatus = item.getRw_status();
                    if (rwStatus != null) {
                        // Switches on hashCode and then confirms with equals: 49, 50, 48 and 1444
                        // are the hash codes of "1", "2", "0" and "-1". Each match sets its own
                        // label and color resource, with "1" and "0" sharing one; any other value
                        // leaves the label untouched.
                        switch (rwStatus.hashCode()) {
                            case 49:
                                if (rwStatus.equals("1")) {
                                    TextView textView1 = (TextView) helper.getView(R.id.tv_task_type);
                                    SpanBuilder span1 = new SpanBuilder("\u5904\u7406\u4e2d");
                                    TextViewHelper.applyColor(mContext, "mContext", mContext, 2131034415, span1);
                                    ObservableHelper.setSpanText(textView1, span1);
                                }
                                break;
                            case 50:
                                if (rwStatus.equals("2")) {
                                    TextView textView2 = (TextView) helper.getView(R.id.tv_task_type);
                                    SpanBuilder span2 = new SpanBuilder("\u5df2\u6574\u6539");
                                    TextViewHelper.applyColor(mContext, "mContext", mContext, 2131034419, span2);
                                    ObservableHelper.setSpanText(textView2, span2);
                                }
                                break;
                            case 48:
                                if (rwStatus.equals("0")) {
                                    TextView textView3 = (TextView) helper.getView(R.id.tv_task_type);
                                    SpanBuilder span3 = new SpanBuilder("\u672a\u5904\u7406");
                                    TextViewHelper.applyColor(mContext, "mContext", mContext, 2131034415, span3);
                                    ObservableHelper.setSpanText(textView3, span3);
                                }
                                break;
                            case 1444:
                                if (rwStatus.equals("-1")) {
                                    TextView textView4 = (TextView) helper.getView(R.id.tv_task_type);
                                    SpanBuilder span4 = new SpanBuilder("\u5df2\u64a4\u9500");
                                    TextViewHelper.applyColor(mContext, "mContext", mContext, 2131034417, span4);
                                    ObservableHelper.setSpanText(textView4, span4);
                                }
                                break;
                        }
                    }
                } else if (Intrinsics.areEqual(item != null ? item.getGet_status() : null, "0")) {
                    TextView textView5 = (TextView) helper.getView(R.id.tv_task_type);
                    SpanBuilder span5 = new SpanBuilder("\u63a5\u5355");
                    TextViewHelper.applyColor(mContext, "mContext", mContext, 2131034414, span5);
                    ObservableHelper.setSpanText(textView5, span5);
                }
                // Registers the status label for onItemChildClick on every row whatever its
                // status; the handler itself filters by get_status.
                helper.addOnClickListener(R.id.tv_task_type);

                String time;
                String message = null;
                if (item == null) {
                    time = null;
                } else {
                    time = item.getGet_time();
                }
                // True when get_time is null or empty.
                boolean message1;

                if (time != null) {
                    if (time.length() != 0) {
                        message1 = false;
                    } else {
                        message1 = true;
                    }
                } else {
                    message1 = true;
                }

                // BaseViewHolder.setGone takes a visible flag, so false hides the get-time line
                // and true shows it. For example, get_time "" or null hides it, and any non-empty
                // value shows it with that text.
                if (message1) {
                    helper.setGone(R.id.ll_get_time, false);

                } else {
                    helper.setGone(R.id.ll_get_time, true);
                    if (item != null) {
                        message = item.getGet_time();
                    }

                    helper.setText(R.id.tv_get_time, message);
                }

            }
        }
    }


}
