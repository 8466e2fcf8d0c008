/*
 * Shows a seller's staff as a paged, pull-to-refresh list. initConfig wires the RecyclerView, the
 * adapter's load-more callback and the refresh layout, then calls getData for the first page.
 * getData reads seller_id from the launching intent and asks the API for one page of ten. The
 * shared page field is the cursor: load-more raises it before fetching, refresh sets it back to 1,
 * and a failed later page lowers it again. Each row is bound by Adapter.convert, which builds a
 * name line with a sex label and a certificate badge image.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerYuanGongEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import api.legalcapacity.LegalCapacityApi;

import zenrevia.kotlin.base.ext.ObservableHelper;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.util.DeviceUtils;
import zenrevia.kotlin.base.util.TimeUtils;
import app.tip.SpanBuilder;
import app.tip.ViewUtils;
import zenrevia.kotlin.base.view.decoration.DividerItemHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@LayoutRes(2131427365)
public final class StaffManagerActivity extends BaseActivity {
    /**
     * Next page to request, starting at 1; page 1 replaces the list and later pages append to it.
     */
    public int page = 1;
    /**
     * One adapter kept for the activity's life, so refresh and load-more both update the same
     * list.
     */
    public final Adapter adapter = new Adapter();

    /**
     * Binds one staff entity per row; every null text field falls back to the same placeholder
     * string.
     */
    public static final class Adapter extends BaseQuickAdapter<SellerYuanGongEntity, BaseViewHolder> {
        public Adapter() {
            super(2131427440);
        }

        @Override
        public void convert(BaseViewHolder helper, SellerYuanGongEntity item) {
            // The photo loads by URL through Glide, with a placeholder image shown until it
            // arrives.
            Glide.with(this.mContext).load(item.getEmp_photo_full()).placeholder(2131165391).into((ImageView) helper.getView(R.id.iv_avatar));
            View tv = helper.getView(R.id.tv_content1);
            TextView textView = (TextView) tv;
            // The first line is built as name, two spaces, sex label, two spaces, then the badge
            // span.
            SpanBuilder content = new SpanBuilder(item.getEmp_name() != null ? item.getEmp_name() : "未知");
            SpanBuilder gap = new SpanBuilder("  ");
            content.append(gap);
            String textStr = "未知";
            if (item.getEmp_sex() != null) {
                String emp_sex = item.getEmp_sex();
                if (emp_sex != null) {
                    // Switching on the hash and then checking equals matches exactly "1" and "2";
                    // any other value, including one that shares a hash, keeps the fallback label.
                    switch (emp_sex.hashCode()) {
                    case 49:
                        if (emp_sex.equals("1")) {
                            textStr = "男";
                            break;
                        }
                        break;
                    case 50:
                        if (emp_sex.equals("2")) {
                            textStr = "女";
                            break;
                        }
                        break;
                    }
                }
            }
            SpanBuilder sexSpan = new SpanBuilder(textStr);
            content.append(sexSpan);
            gap = new SpanBuilder("  ");
            content.append(gap);
            SpanBuilder certificateSpan = new SpanBuilder("  ");
            String jkEndStr = item.getJk_end();
            if (jkEndStr == null) {
                jkEndStr = "";
            }
            // A null end date becomes an empty string so the parser gets a non-null input; a
            // result of -1 is treated like a past date below.
            long timeMillis = TimeUtils.parse(jkEndStr, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            CharSequence pictureUrl = item.getJk_pic_full();
            // An empty URL counts the same as a missing one, and this check comes before the date
            // check, so an employee without a picture gets that badge even when the date is still
            // valid.
            boolean noPicture = pictureUrl == null || pictureUrl.length() == 0;
            Drawable drawable;
            // badge: no certificate picture, expired (or unknown end date), or still valid
            if (noPicture) {
                drawable = ViewUtils.getDrawable(mContext, 2131558407);
                if (drawable != null) {
                    // All three badges share the same 82 by 20 dp bounds for the image span; if
                    // the drawable lookup returns null, no image is added and only the two spaces
                    // remain.
                    drawable.setBounds(new Rect(0, 0, DeviceUtils.dp2px(82.0f), DeviceUtils.dp2px(20.0f)));
                    certificateSpan.appendImage(drawable);
                }
            } else if (timeMillis == -1 || timeMillis <= TimeUtils.now()) {
                drawable = ViewUtils.getDrawable(mContext, 2131558408);
                if (drawable != null) {
                    drawable.setBounds(new Rect(0, 0, DeviceUtils.dp2px(82.0f), DeviceUtils.dp2px(20.0f)));
                    certificateSpan.appendImage(drawable);
                }
            } else {
                drawable = ViewUtils.getDrawable(mContext, 2131558409);
                if (drawable != null) {
                    drawable.setBounds(new Rect(0, 0, DeviceUtils.dp2px(82.0f), DeviceUtils.dp2px(20.0f)));
                    certificateSpan.appendImage(drawable);
                }
            }

            content.append(certificateSpan);
            ObservableHelper.setSpanText(textView, content);
            // The second line holds work and phone, and the third holds the ID card number, each
            // with the same fallback.
            helper.setText(R.id.tv_content2, (new StringBuilder()).append(item.getEmp_work() != null ? item.getEmp_work() : "未知").append(" 手机号：").append(item.getEmp_phone() != null ? item.getEmp_phone() : "未知").toString()).setText(R.id.tv_content3, new StringBuilder().append("身份证号：").append(item.getEmp_idcard() != null ? item.getEmp_idcard() : "未知").toString());
        }
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    @Override
    public void initConfig(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.recycler_view);
        // A vertical list that is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView = (RecyclerView) this.findCachedViewById(R.id.recycler_view);
        recyclerView.setAdapter(this.adapter);
        // The load-more listener is tied to this RecyclerView; it increments page before fetching,
        // so getData requests the next page.
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, (RecyclerView) this.findCachedViewById(R.id.recycler_view));
        ((SmartRefreshLayout) this.findCachedViewById(R.id.refresh_layout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                // Resetting to 1 makes onSuccess replace the list instead of appending to it.
                page = 1;
                StaffManagerActivity.this.getData();
            }
        });
        // The first page is requested as soon as configuration runs.
        this.getData();
        RecyclerView decoratedView = (RecyclerView) this.findCachedViewById(R.id.recycler_view);
        DividerItemHelper.Builder builder = new DividerItemHelper.Builder(this);
        // The divider's size and drawable both come from resources.
        builder.setSizeRes(2131099815);
        builder.setDrawableRes(2131165294);
        decoratedView.addItemDecoration(new DividerItemHelper(builder));
    }

    public final void getData() {
        LegalCapacityApi api = LegalCapacityApi.Companion.getService();
        // A missing seller_id extra is sent as an empty string instead of null.
        Intent intent = this.getIntent();
        String sellerId = intent.getStringExtra("seller_id");
        if (sellerId == null) {
            sellerId = "";
        }

        // The page size of 10 sent here must match the size checks in onSuccess. A smaller page
        // would otherwise never end loading, and a larger one would end it too early.
        // The callbacks use the page the request was sent with, so a refresh started meanwhile does not
        // make a later page replace the list.
        final int page = this.page;
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.getSellerYuanGong(sellerId, this.page, 10), this), new ResponseObserver<List<SellerYuanGongEntity>>() {
            @Override
            public void onSuccess(List<SellerYuanGongEntity> dataList) {
                // On page 1 the list is replaced and the refresh spinner is stopped; a short page,
                // for example 7 items, also ends load-more so the footer shows no more data.
                if (page == 1) {
                    StaffManagerActivity.this.adapter.setNewData(dataList);
                    ((SmartRefreshLayout) StaffManagerActivity.this.findCachedViewById(R.id.refresh_layout)).finishRefresh();
                    if (dataList.size() < 10) {
                        StaffManagerActivity.this.adapter.loadMoreEnd();
                    }
                } else {
                    // Later pages append; exactly 10 items re-arms load-more, and fewer items end
                    // it.
                    Adapter listAdapter = StaffManagerActivity.this.adapter;
                    listAdapter.addData(dataList);
                    if (dataList.size() < 10) {
                        StaffManagerActivity.this.adapter.loadMoreEnd();
                    } else {
                        StaffManagerActivity.this.adapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onError(LoadResult e) {
                // A failure ends the refresh. On a later page EMPTY ends loading, and any other
                // failure steps the page back so the footer's retry asks for it again; on the first
                // page the error is shown.
                ((SmartRefreshLayout) StaffManagerActivity.this.findCachedViewById(R.id.refresh_layout)).finishRefresh(false);
                if (page > 1 && e.status == LoadResult.LoadStatus.EMPTY) {
                    StaffManagerActivity.this.adapter.loadMoreEnd();
                } else if (page > 1) {
                    // Example: page 3 fails, page goes back to 2, and the next load-more raises it
                    // to 3 again.
                    setPage(page - 1);
                    StaffManagerActivity.this.adapter.loadMoreFail();
                } else if (e.status != LoadResult.LoadStatus.EMPTY) {
                    // An EMPTY result on the first page shows no toast; every other first-page
                    // failure shows its message.
                    ObservableHelper.showToast(e.getErrorMessage());
                }
            }
        });
    }

    /**
     * A cache of views keyed by view id, created on first use by findCachedViewById.
     */
    public HashMap viewCache;

    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // A null result from findViewById is stored, but it still reads back as null, so that id
        // is searched again on every call.
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }
}
