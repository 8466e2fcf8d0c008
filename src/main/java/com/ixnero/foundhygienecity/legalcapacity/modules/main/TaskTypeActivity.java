/*
 * Shows a paged list of sellers of one type near the device's current position, with search, a
 * filter popup, pull-to-refresh and load-more. Every fresh load starts with a one-shot location
 * fix, whose listener calls getData, so location and data fetching run in that order. getData
 * sends the shared page, search and filter fields with the coordinates and type extra, then drives
 * the load-state layout, the refresh header and the adapter's load-more footer from the result.
 * SellerListAdapter turns each SellerListEntity into one row, and a row click opens
 * SellerDetailsActivity with the seller id and the stored coordinates.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.legalcapacity.LegalCapacityApi;

import app.main.callbacks.FilterClickListener;
import app.main.callbacks.FilterPopupDismissListener;
import app.main.callbacks.TaskFilterSelectAction;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.annotation.Order;
import app.tip.SpanBuilder;
import zenrevia.kotlin.base.view.decoration.DividerItemHelper;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.loadUtil.LoadService;
import zenrevia.kotlin.base.loadUtil.LoadUtils;
import zenrevia.kotlin.base.loadUtil.callback.Callback;
import zenrevia.kotlin.base.loadUtil.callback.EmptyCallback;
import zenrevia.kotlin.base.loadUtil.callback.ErrorCallback;
import zenrevia.kotlin.base.loadUtil.callback.LoadingCallback;
import zenrevia.kotlin.base.loadUtil.callback.NetworkErrorCallback;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.widget.FilterPopupWindow;
import zenrevia.kotlin.base.widget.toolbar.KTitleBar;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerListEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.SellerDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import razerdp.basepopup.BasePopupWindow;

import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.util.TextViewHelper;
import app.tip.ViewUtils;

// 任务分类
@LayoutRes(2131427375)
@Order(value = 0)
public final class TaskTypeActivity extends BaseActivity {
    /**
     * Popup options for the filter button; index 0 is the default that a keyboard search restores,
     * and the popup edits selectedIndex in place.
     */
    public final FilterPopupWindow.FilterItem filterData = new FilterPopupWindow.FilterItem("日期",
            new ArrayList<>(Arrays.asList("全部", "卫生达标", "卫生不达标", "有监控")));
    /**
     * Wraps the refresh layout to swap in loading, empty and error pages; set in initConfig, which
     * must run before any getData callback uses it.
     */
    public LoadService<?> loadService;
    public final SellerListAdapter taskAdapter = new SellerListAdapter();
    public AMapLocationClient locationClient;
    /**
     * Last good coordinates; they stay 0.0 until a fix succeeds and are reused by load-more and
     * passed to the details screen.
     */
    public double longitude;
    public double latitude;
    /**
     * One-based page to request next; page 1 replaces the list, and higher pages append.
     */
    public int page = 1;
    public String search;
    /**
     * Sent as the filterOption request argument; a keyboard search resets it to 0.
     */
    public int filterOption;
    public int filterStatus;
    /**
     * Lazily created in findCachedViewById.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void initConfig(Bundle savedInstanceState) {
        // Reloading from an error or empty page restarts at page 1 through a new location fix,
        // which then calls getData.
        loadService = LoadUtils.getDefault().register((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout), new Callback.OnReloadListener() {
            @Override
            public void onReload(Class<? extends Callback> cls) {
                page = 1;
                locationClient.startLocation();
                loadService.getLoadLayout().showCallback(LoadingCallback.class);
            }
        });
        ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout it) {
                // Pull-to-refresh gets a new fix instead of calling getData, so the list is
                // reloaded with fresh coordinates; the current rows stay until page 1 replaces
                // them.
                page = 1;
                locationClient.startLocation();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(taskAdapter);
        DividerItemHelper.Builder builder = new DividerItemHelper.Builder(this);
        builder.setSizeRes(2131099815);
        builder.setDrawableRes(2131165294);
        recyclerView.addItemDecoration(new DividerItemHelper(builder));
        taskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the stored coordinates, so it does not wait for a new fix;
                // onError rolls the page back if this request fails.
                page++;
                getData(longitude, latitude);
            }
        }, (RecyclerView) findCachedViewById(R.id.recycler_view));
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ObservableHelper.startActivity(TaskTypeActivity.this, SellerDetailsActivity.class, 0, it -> {
                    // position indexes the adapter's current data list, so the row clicked and the
                    // seller sent match.
                    it.putExtra("seller_id", taskAdapter.getData().get(position).getSeller_id());
                    it.putExtra("longitude", longitude);
                    it.putExtra("latitude", latitude);
                    return Unit.INSTANCE;
                });
            }
        });
        // Edit mode moves the motion layout to its end state and only then makes the search icon
        // clickable.
        ObservableHelper.observe(this, isEditMode -> {
            if (isEditMode) {
                ((MotionLayout) findCachedViewById(R.id.motion_layout)).transitionToEnd();
                ((AppCompatImageView) findCachedViewById(R.id.iv_search)).setClickable(true);
            } else {
                ((MotionLayout) findCachedViewById(R.id.motion_layout)).transitionToStart();
                ((AppCompatImageView) findCachedViewById(R.id.iv_search)).setClickable(false);
            }
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick((LinearLayout) findCachedViewById(R.id.btn_filter), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                FilterClickListener host = new FilterClickListener(TaskTypeActivity.this);
                ((AppCompatImageView) findCachedViewById(R.id.iv_filter)).animate().rotation(180.0F).start();
                BasePopupWindow window = new FilterPopupWindow(TaskTypeActivity.this, filterData)
                        .setOnSelectListener(new TaskFilterSelectAction(host));
                window.setOnDismissListener(new FilterPopupDismissListener(host));
                window.showPopupWindow((LinearLayout) findCachedViewById(R.id.btn_filter));
                return Unit.INSTANCE;
            }
        });
        ((AppCompatEditText) findCachedViewById(R.id.edit_search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; other actions return false so the system
                // handles them.
                if (actionId == 3) {
                    ((TextView) findCachedViewById(R.id.tv_filter)).setText(filterData.getItems().get(0));
                    filterData.setSelectedIndex(0);
                    // A keyboard search drops any chosen filter: label, popup selection and both
                    // request values go back to the first item.
                    filterOption = 0;
                    filterStatus = 0;
                    search = String.valueOf(((AppCompatEditText) findCachedViewById(R.id.edit_search)).getText());
                    page = 1;
                    // The list is cleared before the request so onStart shows the loading page
                    // and onError can show a full-page state instead of a load-more footer.
                    taskAdapter.getData().clear();
                    getData(longitude, latitude);
                    ObservableHelper.hideKeyboard(TaskTypeActivity.this);
                    findCachedViewById(R.id.refresh_layout).requestFocus();
                    return true;
                }
                return false;
            }
        });
        // Unlike a keyboard search, tapping the icon keeps the current filter values and only
        // changes the search text.
        ViewUtils.setOnClick((AppCompatImageView) findCachedViewById(R.id.iv_search), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                search = String.valueOf(((AppCompatEditText) findCachedViewById(R.id.edit_search)).getText());
                page = 1;
                taskAdapter.getData().clear();
                getData(longitude, latitude);
                ObservableHelper.hideKeyboard(TaskTypeActivity.this);
                findCachedViewById(R.id.refresh_layout).requestFocus();
                // Focus moves to the refresh layout so the edit field loses focus after the
                // keyboard is hidden.
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        locationClient = new AMapLocationClient(this);
        // One fix per startLocation call, taking the latest one, so each refresh or reload
        // triggers exactly one getData from the listener.
        AMapLocationClientOption locationOption = new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setOnceLocation(true)
                .setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation it) {
                if (it.getErrorCode() == 0) {
                    longitude = it.getLongitude();
                    latitude = it.getLatitude();
                    getData(it.getLongitude(), it.getLatitude());
                } else {
                    // On a failed fix the stored coordinates are kept, but this request still uses
                    // whatever values the failed result carries.
                    ObservableHelper.showToast("请刷新重新获取您的位置");
                    getData(it.getLongitude(), it.getLatitude());
                }
            }
        });
        locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        // The client is released before the base class tears down the activity.
        locationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops any fix in progress; nothing restarts it on resume, so a new fix needs a refresh
        // or reload.
        locationClient.stopLocation();
        super.onPause();
    }

    @Override
    public void configTitleBar(KTitleBar titleBar) {
        // The title comes from the "title" intent extra that started this screen.
        titleBar.setTitle(getIntent().getStringExtra("title"));
    }

    public final void getData(double longitude, double latitude) {
        // The callbacks use the page the request was sent with, so a refresh started meanwhile does not
        // make a later page replace the list.
        final int page = this.page;
        // Page size is fixed at 10, and the seller type comes from the "type" intent extra;
        // bindLifecycle ties the request to this activity.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().getSellerList(
                page, 10, longitude, latitude, getIntent().getStringExtra("type"),
                filterStatus, filterOption, search, ""), this),
                new ResponseObserver<List<SellerListEntity>>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Only an empty list gets the full-page loading state; with rows already
                        // shown, the refresh header or load-more footer shows progress instead.
                        if (taskAdapter.getData().isEmpty()) {
                            loadService.getLoadLayout().showCallback(LoadingCallback.class);
                        }
                    }

                    @Override
                    public void onSuccess(List<SellerListEntity> it) {
                        if (it != null) {
                            // A full page of 10 leaves load-more enabled and a shorter one ends
                            // it; for example 25 sellers arrive as 10, 10 and then 5, and the 5
                            // ends paging.
                            if (page <= 1) {
                                loadService.showSuccess();
                                // Page 1 replaces the rows, so a pull refresh swaps the old list
                                // in one step.
                                taskAdapter.setNewData(it);
                                if (it.size() < 10) {
                                    taskAdapter.loadMoreEnd();
                                }
                            } else {
                                taskAdapter.addData(it);
                                if (it.size() < 10) {
                                    taskAdapter.loadMoreEnd();
                                } else {
                                    taskAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A null body on page 1 is shown as the empty page, and on later pages
                            // it just ends paging.
                            if (page <= 1) {
                                loadService.getLoadLayout().showCallback(EmptyCallback.class);
                            } else {
                                taskAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(LoadResult e) {
                        // With no rows, the error status picks the full-page state: network, empty
                        // with a fixed message, or a generic error with the result's message.
                        if (taskAdapter.getData().isEmpty()) {
                            switch (e.status) {
                                case ERROR_NETWORK:
                                    loadService.getLoadLayout().showCallback(NetworkErrorCallback.class);
                                    break;
                                case EMPTY:
                                    loadService.getLoadLayout().showCallback(EmptyCallback.class, "还没有店铺");
                                    break;
                                default:
                                    loadService.getLoadLayout().showCallback(ErrorCallback.class, e.getMessage());
                                    break;
                            }
                        } else if (page > 1) {
                            if (e.status == LoadResult.LoadStatus.EMPTY) {
                                taskAdapter.loadMoreEnd();
                            } else {
                                // Back to the failed page, so the footer's retry asks for it again.
                                TaskTypeActivity.this.page = page - 1;
                                taskAdapter.loadMoreFail();
                            }
                        }
                    }

                    // The refresh header is always closed here, reported as a success only when no
                    // error result is passed.
                    @Override
                    public void onFinish(LoadResult loadResult) {
                        ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).finishRefresh(loadResult == null);
                    }
                });
    }

    // Caches looked-up views by id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null lookup is stored but is still a miss next time, so a missing view is looked up
        // again on each call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Row adapter; the row layout is the resource id given to the base constructor.
     */
    public static final class SellerListAdapter extends BaseQuickAdapter<SellerListEntity, BaseViewHolder> {
        public SellerListAdapter() {
            super(2131427425);
        }

        @Override
        public void convert(BaseViewHolder helper, SellerListEntity item) {
            // A missing logo URL becomes an empty string, so the placeholder drawable is shown.
            ObservableHelper.loadImage((ImageView) helper.getView(R.id.iv_task),
                    item != null && item.getSeller_logo_full() != null ? item.getSeller_logo_full() : "",
                    2131165388);
            // distance is a string in metres, shown in km as the nearby list shows it
            BigDecimal metres = item != null && item.getDistance() != null ? StringsKt.toBigDecimalOrNull(item.getDistance()) : null;
            // For example "1234" metres divides to 1.234 and rounds HALF_UP to 1.23, shown as
            // "1.23km"; a missing or non-numeric value shows "未知km". Dividing by 1000 always gives
            // an exact decimal, so divide needs no rounding mode.
            helper.setText(R.id.tv_task_name, item != null ? item.getSeller_name() : null)
                    .setText(R.id.tv_task_distance, (metres != null ? metres.divide(new BigDecimal(1000)).setScale(2, RoundingMode.HALF_UP) : "未知") + "km")
                    .setGone(R.id.tv_jiankong, Objects.equals(item != null ? item.is_jiankong() : null, "1"));
            String businessStatus = item != null ? item.getBusiness_status() : null;
            if (businessStatus != null) {
                // "0" hides the state label, while "1" and "2" show it with their own text.
                switch (businessStatus) {
                    case "0":
                        helper.setGone(R.id.tv_state, false);
                        break;
                    case "1":
                        helper.setGone(R.id.tv_state, true).setText(R.id.tv_state, "商家歇业中...");
                        break;
                    case "2":
                        helper.setGone(R.id.tv_state, true).setText(R.id.tv_state, "商家整改中...");
                        break;
                    default:
                        break;
                }
            }
            String weisheng = item != null ? item.getWeisheng() : null;
            if (weisheng != null) {
                // "-1", "0" and "1" each set a colored label, with "-1" using a different color
                // resource from the other two.
                switch (weisheng) {
                    case "-1": {
                        TextView qualifiedView = helper.getView(R.id.tv_task_qualified);
                        SpanBuilder span = new SpanBuilder("卫生:不合格");
                        TextViewHelper.applyColor(mContext, "mContext", mContext, 2131034416, span);
                        ObservableHelper.setSpanText(qualifiedView, span);
                        break;
                    }
                    case "0": {
                        TextView qualifiedView = helper.getView(R.id.tv_task_qualified);
                        SpanBuilder span = new SpanBuilder("卫生:合格");
                        TextViewHelper.applyColor(mContext, "mContext", mContext, 2131034419, span);
                        ObservableHelper.setSpanText(qualifiedView, span);
                        break;
                    }
                    case "1": {
                        TextView qualifiedView = helper.getView(R.id.tv_task_qualified);
                        SpanBuilder span = new SpanBuilder("卫生:标杆");
                        TextViewHelper.applyColor(mContext, "mContext", mContext, 2131034419, span);
                        ObservableHelper.setSpanText(qualifiedView, span);
                        break;
                    }
                    default:
                        break;
                }
            }
            // A missing, empty or non-numeric grade shows 0 stars.
            Float grade = StringsKt.toFloatOrNull(item != null && item.getSeller_grade() != null ? item.getSeller_grade() : "0");
            // For example "4.5" shows four and a half stars.
            helper.<AppCompatRatingBar>getView(R.id.rb_task_qualified)
                    .setRating(grade != null ? grade : 0f);
            // The label is hidden only when both counts are exactly "0"; any other value, null
            // included, shows both counts.
            if (Objects.equals(item != null ? item.getWeigui_num() : null, "0")
                    &&
                    Objects.equals(item != null ? item.getJubao_num() : null, "0")) {
                helper.setGone(R.id.tv_task_black, false);
            } else {
                helper.setGone(R.id.tv_task_black, true);
                helper.setText(R.id.tv_task_black, "举报：" + (item != null ? item.getJubao_num() : null) + "次 被查：" + (item != null ? item.getWeigui_num() : null) + "次");
            }
        }
    }
}
