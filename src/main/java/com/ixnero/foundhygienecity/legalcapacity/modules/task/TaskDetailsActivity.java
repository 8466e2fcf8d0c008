/*
 * Shows one task and the seller it concerns, and lets the user accept the task or act on it. Each
 * onResume calls loadData, which reads renwu_id, seller_id, latitude and longitude from the launch
 * Intent. It then starts four lifecycle-bound requests: task detail, seller staff, the seller's
 * task list and seller detail. Each callback fills or hides only its own section. The task and
 * seller results are kept in renWuDetailsEntity and sellerDetailsEntity, and the click handlers
 * installed by initConfig read those fields later, including the shared TaskDetailsClickListener.
 * Accepting a task calls ljiedan and then reloads through reloadData.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zenrevia.kotlin.base.widget.toolbar.KTitleBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LoginEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.RenWuDetailsEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.RenWuEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerDetailsEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerYuanGongEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.CallVideoActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.AdministrationActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.StaffManagerActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.ViolationRecordActivity;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import api.legalcapacity.LegalCapacityApi;
import app.prefs.UserInfoSettingKey;
import zenrevia.kotlin.base.util.TextViewHelper;

import zenrevia.kotlin.base.annotation.ActivityFlag;
import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.http.LoadResult;
import app.tip.SettingStore;
import app.tip.SpanBuilder;
import zenrevia.kotlin.base.util.TimeUtils;
import app.tip.ViewUtils;
import zenrevia.kotlin.base.view.decoration.DividerItemHelper;
import zenrevia.kotlin.base.http.ResponseObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import zenrevia.kotlin.base.ext.ObservableHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Every view is reached through findCachedViewById. The six adapters are created once with the
 * activity and refilled through setNewData on each load, so a reload replaces rows instead of
 * adding to them.
 */
@LayoutRes(2131427359)
@ActivityFlag(0)
public final class TaskDetailsActivity extends BaseActivity {
    /**
     * Backs rv_staff_information. It is refilled only when the staff request returns a non-empty
     * list, and otherwise keeps its earlier rows while the section is hidden.
     */
    public final SellerYuanGongAdapter sellerYuanGongAdapter = new SellerYuanGongAdapter();
    /**
     * The four media adapters share the same constructor arguments, and each backs its own
     * three-column grid from initConfig. This one receives the task's pictures and first video.
     * The seller adapters each receive at most one image built from a single URL field.
     */
    public final MediaSelectorAdapter taskDescribeAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, false);
    public final MediaSelectorAdapter sellerCyAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, false);
    public final MediaSelectorAdapter sellerWsAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, false);
    public final MediaSelectorAdapter licenseAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, false);
    /**
     * Backs rv_violation_record with the RenWuEntity rows from getTaskList.
     */
    public final RenWuAdapter renWuAdapter = new RenWuAdapter();

    /**
     * Latest task detail. It is null before the first successful load and replaced on each later
     * one. The action button's handler branches on its get_status and rw_status when clicked.
     */
    public RenWuDetailsEntity renWuDetailsEntity;
    /**
     * Latest seller detail. It is null until getSellerDetail succeeds and is never cleared by an
     * error. The video button and every TaskDetailsClickListener branch read it at click time.
     */
    public SellerDetailsEntity sellerDetailsEntity;
    /**
     * Created on first use by findCachedViewById. It maps boxed view ids to the views found for
     * them.
     */
    public HashMap viewCache;

    /**
     * A null bar fails the Kotlin parameter check and throws before any setter runs. Otherwise the
     * bar gets a background resource, a white tint and an empty title.
     */
    @Override
    public void configTitleBar(KTitleBar titleBar) {
        if (titleBar == null) {
            Intrinsics.checkNotNullParameter(titleBar, "titleBar");
            throw null;
        }
        titleBar.setBackgroundResource(2131034166);
        titleBar.setTintColor(Color.WHITE);
        titleBar.setTitle("");
    }

    /**
     * One-time setup: it attaches a layout manager, an adapter and, for the two plain lists, a
     * divider to each of the six lists, then installs every click handler. No data is loaded here,
     * because onResume does that. The handlers therefore read the entity fields as they stand when
     * clicked.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void initConfig(Bundle savedInstanceState) {
        // The Kotlin expression check throws if the layout lacks this id. The same holds for every
        // checked lookup in this class.
        RecyclerView rv_staff_information = (RecyclerView) findCachedViewById(R.id.rv_staff_information);
        Intrinsics.checkNotNullExpressionValue(rv_staff_information, "rv_staff_information");
        // Each list here overrides canScrollVertically to return false, so none of them scrolls by
        // itself.
        rv_staff_information.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_staff_information.setAdapter(sellerYuanGongAdapter);
        // The staff and violation lists use the same divider size and drawable resources. The
        // image grids get no divider.
        DividerItemHelper.Builder staffDivider = new DividerItemHelper.Builder(this);
        staffDivider.setSizeRes(2131099815);
        staffDivider.setDrawableRes(2131165294);
        rv_staff_information.addItemDecoration(new DividerItemHelper(staffDivider));

        RecyclerView rv_task_describe = (RecyclerView) findCachedViewById(R.id.rv_task_describe);
        Intrinsics.checkNotNullExpressionValue(rv_task_describe, "rv_task_describe");
        // Three columns per row. For example, five media items fill one row and two cells of the
        // next.
        rv_task_describe.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_task_describe.setAdapter(taskDescribeAdapter);

        RecyclerView rv_seller_cy = (RecyclerView) findCachedViewById(R.id.rv_seller_cy);
        Intrinsics.checkNotNullExpressionValue(rv_seller_cy, "rv_seller_cy");
        rv_seller_cy.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_seller_cy.setAdapter(sellerCyAdapter);

        RecyclerView rv_seller_ws = (RecyclerView) findCachedViewById(R.id.rv_seller_ws);
        Intrinsics.checkNotNullExpressionValue(rv_seller_ws, "rv_seller_ws");
        rv_seller_ws.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_seller_ws.setAdapter(sellerWsAdapter);

        RecyclerView rv_seller_license = (RecyclerView) findCachedViewById(R.id.rv_seller_license);
        Intrinsics.checkNotNullExpressionValue(rv_seller_license, "rv_seller_license");
        rv_seller_license.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_seller_license.setAdapter(licenseAdapter);

        RecyclerView rv_violation_record = (RecyclerView) findCachedViewById(R.id.rv_violation_record);
        Intrinsics.checkNotNullExpressionValue(rv_violation_record, "rv_violation_record");
        rv_violation_record.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DividerItemHelper.Builder violationDivider = new DividerItemHelper.Builder(this);
        violationDivider.setSizeRes(2131099815);
        violationDivider.setDrawableRes(2131165294);
        rv_violation_record.addItemDecoration(new DividerItemHelper(violationDivider));
        rv_violation_record.setAdapter(renWuAdapter);

        ((TextView) findCachedViewById(R.id.tv_butten)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // One button serves two roles, chosen by the latest detail. A get_status of "0"
                // means accept; otherwise rw_status decides whether HandleTaskActivity opens. With
                // no detail loaded yet, the first test fails and rw_status is null, so the click
                // does nothing.
                RenWuDetailsEntity renWuDetailsEntity = TaskDetailsActivity.this.getRenWuDetailsEntity();
                if (Intrinsics.areEqual(renWuDetailsEntity != null ? renWuDetailsEntity.getGet_status() : null, "0")) {
                    // Asks before accepting. The title is "提示" and the question is "您确认接单吗？"; "确认"
                    // accepts and "取消" uses the shared do-nothing listener.
                    MessageDialog.build(TaskDetailsActivity.this)
                            .setTitle("提示")
                            .setMessage("您确认接单吗？")
                            .setOkButton("确认", new OnDialogButtonClickListener() {
                                @Override
                                public final boolean onClick(BaseDialog dialog, View v) {
                                    // The accept call sends renwu_id, or an empty string when the
                                    // extra is missing, with "1" as the second argument.
                                    LegalCapacityApi api = LegalCapacityApi.Companion.getService();
                                    String stringExtra = TaskDetailsActivity.this.getIntent().getStringExtra("renwu_id");
                                    if (stringExtra == null) {
                                        stringExtra = "";
                                    }
                                    // The request is tied to the activity lifecycle. On success a
                                    // "接单成功" toast appears and reloadData fetches all four
                                    // sections again, so the button text and labels follow the
                                    // server's new get_status and rw_status.
                                    ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.ljiedan(stringExtra, "1"), TaskDetailsActivity.this), new ResponseObserver<Object>() {
                                        @Override
                                        public void onError(LoadResult e) {
                                            if (e == null) {
                                                Intrinsics.checkNotNullParameter(e, "e");
                                                throw null;
                                            }
                                            // On failure only the error message is shown, and
                                            // nothing is reloaded.
                                            ObservableHelper.showError(e.getErrorMessage());
                                        }

                                        @Override
                                        public void onSuccess(Object t) {
                                            ObservableHelper.showSuccess("接单成功");
                                            TaskDetailsActivity.reloadData(TaskDetailsActivity.this);
                                        }
                                    });
                                    // Returns false right after starting the request, without
                                    // waiting for its result, matching the cancel button's
                                    // listener.
                                    return false;
                                }
                            })
                            .setCancelButton("取消", CancelDialogClickListener.INSTANCE)
                            .show();
                } else {
                    RenWuDetailsEntity renWuDetailsEntity2 = TaskDetailsActivity.this.getRenWuDetailsEntity();
                    String rw_status = renWuDetailsEntity2 != null ? renWuDetailsEntity2.getRw_status() : null;
                    if (rw_status != null) {
                        // Dispatches on the hash first and confirms with equals. 48 is
                        // "0".hashCode() and 49 is "1".hashCode(). Only "0" and "1" open
                        // HandleTaskActivity; "2", "-1" and other values do nothing, and loadData
                        // hides the button for "2" and "-1".
                        int hashCode = rw_status.hashCode();
                        if (hashCode != 48) {
                            if (hashCode == 49 && rw_status.equals("1")) {
                                // Both RenWuIntentInitializer variants copy renwu_id into the
                                // launch Intent, so status "1" and status "0" open the same screen
                                // with the same extra.
                                ObservableHelper.startActivity(TaskDetailsActivity.this, HandleTaskActivity.class, 0, new RenWuIntentInitializer(1, TaskDetailsActivity.this));
                            }
                        } else if (rw_status.equals("0")) {
                            ObservableHelper.startActivity(TaskDetailsActivity.this, HandleTaskActivity.class, 0, new RenWuIntentInitializer(0, TaskDetailsActivity.this));
                        }
                    }
                }
            }
        });

        ((TextView) findCachedViewById(R.id.tv_staff_information_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Forwards this screen's seller_id extra unchanged, including null when the extra
                // is absent.
                ObservableHelper.startActivity(TaskDetailsActivity.this, StaffManagerActivity.class, 0, new Function1<Intent, Unit>() {
                    @Override
                    public Unit invoke(Intent intent) {
                        if (intent == null) {
                            Intrinsics.checkNotNullParameter(intent, "it");
                            throw null;
                        }
                        intent.putExtra("seller_id", TaskDetailsActivity.this.getIntent().getStringExtra("seller_id"));
                        return Unit.INSTANCE;
                    }
                });
            }
        });

        ((LinearLayout) findCachedViewById(R.id.ll_seller_details_address)).setOnClickListener(new TaskDetailsClickListener(2, this));

        ((LinearLayout) findCachedViewById(R.id.ll_seller_people_guanli)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Takes seller_id from the loaded task detail rather than from the Intent, so it
                // is null if the detail has not loaded. This handler sends file_cat "1", and the
                // next one is identical except for file_cat "2".
                ObservableHelper.startActivity(TaskDetailsActivity.this, AdministrationActivity.class, 0, new Function1<Intent, Unit>() {
                    @Override
                    public Unit invoke(Intent intent) {
                        if (intent == null) {
                            Intrinsics.checkNotNullParameter(intent, "it");
                            throw null;
                        }
                        RenWuDetailsEntity renWuDetailsEntity = TaskDetailsActivity.this.getRenWuDetailsEntity();
                        intent.putExtra("seller_id", renWuDetailsEntity != null ? renWuDetailsEntity.getSeller_id() : null);
                        intent.putExtra("file_cat", "1");
                        return Unit.INSTANCE;
                    }
                });
            }
        });

        ((LinearLayout) findCachedViewById(R.id.ll_seller_people_yingji)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same launch as the previous handler with file_cat "2", and seller_id again taken
                // from renWuDetailsEntity.
                ObservableHelper.startActivity(TaskDetailsActivity.this, AdministrationActivity.class, 0, new Function1<Intent, Unit>() {
                    @Override
                    public Unit invoke(Intent intent) {
                        if (intent == null) {
                            Intrinsics.checkNotNullParameter(intent, "it");
                            throw null;
                        }
                        RenWuDetailsEntity renWuDetailsEntity = TaskDetailsActivity.this.getRenWuDetailsEntity();
                        intent.putExtra("seller_id", renWuDetailsEntity != null ? renWuDetailsEntity.getSeller_id() : null);
                        intent.putExtra("file_cat", "2");
                        return Unit.INSTANCE;
                    }
                });
            }
        });

        ((TextView) findCachedViewById(R.id.tv_seller_people_phone)).setOnClickListener(new TaskDetailsClickListener(0, this));

        ((TextView) findCachedViewById(R.id.tv_violation_record_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Like the staff link, it passes along the seller_id extra from this screen's
                // Intent, not from the loaded detail.
                ObservableHelper.startActivity(TaskDetailsActivity.this, ViolationRecordActivity.class, 0, new Function1<Intent, Unit>() {
                    @Override
                    public Unit invoke(Intent intent) {
                        if (intent == null) {
                            Intrinsics.checkNotNullParameter(intent, "it");
                            throw null;
                        }
                        intent.putExtra("seller_id", TaskDetailsActivity.this.getIntent().getStringExtra("seller_id"));
                        return Unit.INSTANCE;
                    }
                });
            }
        });

        ((ImageView) findCachedViewById(R.id.iv_seller_details)).setOnClickListener(new TaskDetailsClickListener(1, this));

        ((LinearLayout) findCachedViewById(R.id.ll_task_describe_details)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens TaskProgressActivity with renwu_id, falling back to an empty string so the
                // extra is never null.
                ObservableHelper.startActivity(TaskDetailsActivity.this, TaskProgressActivity.class, 0, new Function1<Intent, Unit>() {
                    @Override
                    public Unit invoke(Intent intent) {
                        if (intent == null) {
                            Intrinsics.checkNotNullParameter(intent, "it");
                            throw null;
                        }
                        String stringExtra = TaskDetailsActivity.this.getIntent().getStringExtra("renwu_id");
                        intent.putExtra("renwu_id", stringExtra != null ? stringExtra : "");
                        return Unit.INSTANCE;
                    }
                });
            }
        });

        ((TextView) findCachedViewById(R.id.tv_button_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A video call needs the seller's hx_username. If the seller detail has not
                // loaded, failed, or has no username, a toast "未获取到商家视频信息" appears instead.
                if ((sellerDetailsEntity != null ? sellerDetailsEntity.getHx_username() : null) != null) {
                    ObservableHelper.startActivity(TaskDetailsActivity.this, CallVideoActivity.class, 0, new Function1<Intent, Unit>() {
                        @Override
                        public Unit invoke(Intent intent) {
                            if (intent == null) {
                                Intrinsics.checkNotNullParameter(intent, "it");
                                throw null;
                            }
                            SellerDetailsEntity sellerDetailsEntity = TaskDetailsActivity.this.sellerDetailsEntity;
                            // The field is read again when the Intent is built, rather than
                            // reusing the value tested above.
                            intent.putExtra("username", sellerDetailsEntity != null ? sellerDetailsEntity.getHx_username() : null);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    ObservableHelper.showToast("未获取到商家视频信息");
                }
            }
        });
    }

    /**
     * Reloads on every resume, including the first, so coming back from HandleTaskActivity or the
     * other screens shows the current state. Each resume starts four new requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Static entry used by the accept callback to rerun loadData on a given activity.
     */
    public static final void reloadData(TaskDetailsActivity taskDetailsActivity) {
        taskDetailsActivity.loadData();
    }

    public final MediaSelectorAdapter getSellerCyAdapter() {
        return sellerCyAdapter;
    }

    public final RenWuAdapter getRenWuAdapter() {
        return renWuAdapter;
    }

    public final SellerYuanGongAdapter getSellerYuanGongAdapter() {
        return sellerYuanGongAdapter;
    }

    public final RenWuDetailsEntity getRenWuDetailsEntity() {
        return renWuDetailsEntity;
    }

    public final MediaSelectorAdapter getTaskDescribeAdapter() {
        return taskDescribeAdapter;
    }

    public final MediaSelectorAdapter getSellerWsAdapter() {
        return sellerWsAdapter;
    }

    public final MediaSelectorAdapter getLicenseAdapter() {
        return licenseAdapter;
    }

    /**
     * Called first in the detail callback, before any view update, so the button handler sees the
     * newest entity.
     */
    public final void setRenWuDetailsEntity(RenWuDetailsEntity renWuDetailsEntity) {
        this.renWuDetailsEntity = renWuDetailsEntity;
    }

    /**
     * Looks up a view once and then serves it from viewCache by id. For example, the first call
     * for tv_butten runs findViewById and stores the result, and later calls return it from the
     * map. A lookup that finds nothing stores null; get then returns null again, so the next call
     * searches once more.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Starts four independent requests, each bound to the activity lifecycle and each updating
     * only its own views. This method sets no order between their callbacks. Missing String extras
     * become empty strings, and missing coordinates become 0.0.
     */
    public final void loadData() {
        LegalCapacityApi api = LegalCapacityApi.Companion.getService();
        String stringExtra = getIntent().getStringExtra("renwu_id");
        if (stringExtra == null) {
            stringExtra = "";
        }
        // The detail request is keyed only by renwu_id; the other three requests are keyed by
        // seller_id.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.lrenwuDetail(stringExtra), this), new ResponseObserver<RenWuDetailsEntity>() {
            @Override
            public void onError(LoadResult e) {
                // A detail error is ignored. The views and renWuDetailsEntity keep what the last
                // successful load set.
                if (e != null) {
                    return;
                }
                Intrinsics.checkNotNullParameter(e, "e");
                throw null;
            }

            @Override
            public void onSuccess(RenWuDetailsEntity renWuDetailsEntity) {
                // Stored even when null, so a null result makes the button handler do nothing
                // until a later load succeeds.
                TaskDetailsActivity.this.setRenWuDetailsEntity(renWuDetailsEntity);
                TextView tv_task_describe_context = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_describe_context);
                Intrinsics.checkNotNullExpressionValue(tv_task_describe_context, "tv_task_describe_context");
                tv_task_describe_context.setText(renWuDetailsEntity != null ? renWuDetailsEntity.getRw_detail() : null);
                TextView tv_task_describe_dispatch_time = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_describe_dispatch_time);
                // prefixBuilder starts the text with "派单时间：" and create_time is appended after it.
                tv_task_describe_dispatch_time.setText(TextViewHelper.prefixBuilder(tv_task_describe_dispatch_time, "tv_task_describe_dispatch_time", "派单时间：").append(renWuDetailsEntity != null ? renWuDetailsEntity.getCreate_time() : null).toString());
                // A get_status of "0" marks an unaccepted task. The button reads "立即接单", the type
                // reads "待办任务" and the receipt-time line is hidden. This branch sets neither the
                // report label nor the button's visibility.
                if (Intrinsics.areEqual(renWuDetailsEntity != null ? renWuDetailsEntity.getGet_status() : null, "0")) {
                    TextView tv_butten = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_butten);
                    Intrinsics.checkNotNullExpressionValue(tv_butten, "tv_butten");
                    tv_butten.setText("立即接单");
                    TextView tv_task_type = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_type);
                    Intrinsics.checkNotNullExpressionValue(tv_task_type, "tv_task_type");
                    tv_task_type.setText("待办任务");
                    TextView tv_task_describe_receipt_time = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_describe_receipt_time);
                    Intrinsics.checkNotNullExpressionValue(tv_task_describe_receipt_time, "tv_task_describe_receipt_time");
                    ViewUtils.hide(tv_task_describe_receipt_time);
                } else {
                    // For an accepted task the receipt-time line is shown. rw_status then picks
                    // the report label, the button state, and which time goes on that line.
                    TextView tv_task_describe_receipt_time2 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_describe_receipt_time);
                    Intrinsics.checkNotNullExpressionValue(tv_task_describe_receipt_time2, "tv_task_describe_receipt_time");
                    ViewUtils.show(tv_task_describe_receipt_time2);
                    String rw_status = renWuDetailsEntity != null ? renWuDetailsEntity.getRw_status() : null;
                    if (rw_status != null) {
                        // Same hash dispatch as the click handler. 48, 49 and 50 are the hashes of
                        // "0", "1" and "2", and 1444 is the hash of "-1" (45 * 31 + 49). Any other
                        // status leaves the button, label and time line as they were.
                        int hashCode = rw_status.hashCode();
                        if (hashCode != 48) {
                            if (hashCode != 49) {
                                if (hashCode != 50) {
                                    // Status "-1" hides the button, labels the task "已撤销" and
                                    // shows "撤销时间：" followed by reply_time.
                                    if (hashCode == 1444 && rw_status.equals("-1")) {
                                        TextView tv_butten = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_butten);
                                        Intrinsics.checkNotNullExpressionValue(tv_butten, "tv_butten");
                                        ViewUtils.hide(tv_butten);
                                        TextView tv_task_report_type = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_report_type);
                                        Intrinsics.checkNotNullExpressionValue(tv_task_report_type, "tv_task_report_type");
                                        tv_task_report_type.setText("已撤销");
                                        TextView tv_task_describe_receipt_time3 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_describe_receipt_time);
                                        tv_task_describe_receipt_time3.setText(TextViewHelper.prefixBuilder(tv_task_describe_receipt_time3, "tv_task_describe_receipt_time", "撤销时间：").append(renWuDetailsEntity != null ? renWuDetailsEntity.getReply_time() : null).toString());
                                    }
                                }
                                else if (rw_status.equals("2")) {
                                    // Status "2" hides the button, labels the task "已整改" and shows
                                    // "整改时间：" followed by reply_time.
                                    TextView tv_butten2 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_butten);
                                    Intrinsics.checkNotNullExpressionValue(tv_butten2, "tv_butten");
                                    ViewUtils.hide(tv_butten2);
                                    TextView tv_task_report_type2 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_report_type);
                                    Intrinsics.checkNotNullExpressionValue(tv_task_report_type2, "tv_task_report_type");
                                    tv_task_report_type2.setText("已整改");
                                    TextView tv_task_describe_receipt_time4 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_describe_receipt_time);
                                    tv_task_describe_receipt_time4.setText(TextViewHelper.prefixBuilder(tv_task_describe_receipt_time4, "tv_task_describe_receipt_time", "整改时间：").append(renWuDetailsEntity != null ? renWuDetailsEntity.getReply_time() : null).toString());
                                }
                            }
                            else if (rw_status.equals("1")) {
                                // Status "1" shows the button again, since an earlier load may
                                // have hidden it. The button offers "处理结果上报", the label is "处理中",
                                // and the line shows "处理时间：" followed by reply_time.
                                TextView tv_butten3 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_butten);
                                Intrinsics.checkNotNullExpressionValue(tv_butten3, "tv_butten");
                                ViewUtils.show(tv_butten3);
                                TextView tv_butten4 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_butten);
                                Intrinsics.checkNotNullExpressionValue(tv_butten4, "tv_butten");
                                tv_butten4.setText("处理结果上报");
                                TextView tv_task_report_type3 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_report_type);
                                Intrinsics.checkNotNullExpressionValue(tv_task_report_type3, "tv_task_report_type");
                                tv_task_report_type3.setText("处理中");
                                TextView tv_task_describe_receipt_time5 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_describe_receipt_time);
                                tv_task_describe_receipt_time5.setText(TextViewHelper.prefixBuilder(tv_task_describe_receipt_time5, "tv_task_describe_receipt_time", "处理时间：").append(renWuDetailsEntity != null ? renWuDetailsEntity.getReply_time() : null).toString());
                            }
                        }
                        else if (rw_status.equals("0")) {
                            // Status "0" sets the same button as "1" but the label "未处理". Its time
                            // line uses get_time with "接单时间：" instead of reply_time.
                            TextView tv_butten5 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_butten);
                            Intrinsics.checkNotNullExpressionValue(tv_butten5, "tv_butten");
                            ViewUtils.show(tv_butten5);
                            TextView tv_butten6 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_butten);
                            Intrinsics.checkNotNullExpressionValue(tv_butten6, "tv_butten");
                            tv_butten6.setText("处理结果上报");
                            TextView tv_task_report_type4 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_report_type);
                            Intrinsics.checkNotNullExpressionValue(tv_task_report_type4, "tv_task_report_type");
                            tv_task_report_type4.setText("未处理");
                            TextView tv_task_describe_receipt_time6 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_describe_receipt_time);
                            tv_task_describe_receipt_time6.setText(TextViewHelper.prefixBuilder(tv_task_describe_receipt_time6, "tv_task_describe_receipt_time", "接单时间：").append(renWuDetailsEntity != null ? renWuDetailsEntity.getGet_time() : null).toString());
                        }
                    }

                    // This runs after the status branch, so a hide call below overrides a button
                    // the status branch just showed. The signed-in user's record comes from
                    // SettingStore, and its ry_id is compared with the task's.
                    LoginEntity loginEntity = SettingStore.INSTANCE.get(UserInfoSettingKey.INSTANCE, null);
                    TextView tv_task_type2 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_type);
                    // areEqual is true for two equal ids and also when both are null. In both
                    // cases the task reads "我的任务" and the button keeps the state the status gave
                    // it.
                    if (Intrinsics.areEqual(loginEntity != null ? loginEntity.getRy_id() : null, renWuDetailsEntity != null ? renWuDetailsEntity.getRy_id() : null)) {
                        Intrinsics.checkNotNullExpressionValue(tv_task_type2, "tv_task_type");
                        tv_task_type2.setText("我的任务");
                    } else {
                        // When the ids differ, the ry_id extra decides. If it is missing or empty,
                        // the label still reads "我的任务".
                        String stringExtra2 = TaskDetailsActivity.this.getIntent().getStringExtra("ry_id");
                        if (stringExtra2 == null || stringExtra2.length() == 0) {
                            Intrinsics.checkNotNullExpressionValue(tv_task_type2, "tv_task_type");
                            tv_task_type2.setText("我的任务");
                        } else {
                            Intrinsics.checkNotNullExpressionValue(tv_task_type2, "tv_task_type");
                            // A non-empty ry_id extra means the task is someone else's. The label
                            // becomes the ry_name extra followed by "的任务", for example "A的任务" for
                            // ry_name "A", and the action button is hidden.
                            tv_task_type2.setText(TaskDetailsActivity.this.getIntent().getStringExtra("ry_name") + "的任务");
                            TextView tv_butten7 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_butten);
                            Intrinsics.checkNotNullExpressionValue(tv_butten7, "tv_butten");
                            ViewUtils.hide(tv_butten7);
                        }
                    }
                }
                // Nothing to show when the first entry has neither pictures nor videos
                List<RenWuDetailsEntity.ListEntity> list;
                RenWuDetailsEntity.ListEntity listEntity;
                Collection<String> pic = null;
                // Only the first entry of the task's list is read for media; later entries are
                // ignored, and an empty list has none.
                if (renWuDetailsEntity != null && (list = renWuDetailsEntity.getList()) != null && !list.isEmpty() && (listEntity = list.get(0)) != null) {
                    pic = listEntity.getPic();
                }
                // The early return skips setNewData, so the media grid keeps the items from an
                // earlier load.
                if (pic == null || pic.isEmpty()) {
                    List<RenWuDetailsEntity.ListEntity> list1;
                    RenWuDetailsEntity.ListEntity listEntity1;
                    Collection<String> video = null;
                    if (renWuDetailsEntity != null && (list1 = renWuDetailsEntity.getList()) != null && !list1.isEmpty() && (listEntity1 = list1.get(0)) != null) {
                        video = listEntity1.getVideo();
                    }
                    if (video == null || video.isEmpty()) {
                        return;
                    }
                }
                // Past the gate, the first list entry is known to exist, which is why the get(0)
                // calls below do not check isEmpty.
                ArrayList<MediaSelectorAdapter.MediaSelectorItem> arrayList = new ArrayList<>();
                List<RenWuDetailsEntity.ListEntity> list2;
                RenWuDetailsEntity.ListEntity listEntity2;
                Collection<String> pic1 = null;
                if (renWuDetailsEntity != null && (list2 = renWuDetailsEntity.getList()) != null && (listEntity2 = list2.get(0)) != null) {
                    pic1 = listEntity2.getPic();
                }
                if (pic1 != null && !pic1.isEmpty() && renWuDetailsEntity != null) {
                    List<RenWuDetailsEntity.ListEntity> list3 = renWuDetailsEntity.getList();
                    if (list3 != null) {
                        RenWuDetailsEntity.ListEntity listEntity3 = list3.get(0);
                        if (listEntity3 != null) {
                            Collection<String> pic2 = listEntity3.getPic();
                            if (pic2 != null) {
                                // Every picture of the first entry becomes an image item, in list
                                // order.
                                for (String str : pic2) {
                                    arrayList.add(new MediaSelectorAdapter.MediaSelectorItem(str, "vnd.android.cursor.dir/image", null));
                                }
                            }
                        }
                    }
                }
                List<RenWuDetailsEntity.ListEntity> list4;
                RenWuDetailsEntity.ListEntity listEntity4;
                Collection<String> video2 = null;
                if (renWuDetailsEntity != null && (list4 = renWuDetailsEntity.getList()) != null && (listEntity4 = list4.get(0)) != null) {
                    video2 = listEntity4.getVideo();
                }
                // Only the first video is added, after all pictures. For example, two pictures and
                // three videos give three items: picture, picture, first video.
                if (video2 != null && !video2.isEmpty()) {
                    if (renWuDetailsEntity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    List<RenWuDetailsEntity.ListEntity> list5 = renWuDetailsEntity.getList();
                    if (list5 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    List<String> video = list5.get(0).getVideo();
                    if (video == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    arrayList.add(new MediaSelectorAdapter.MediaSelectorItem(video.get(0), "vnd.android.cursor.dir/video", null));
                }
                // Replaces the grid contents rather than appending, so a reload does not duplicate
                // media.
                TaskDetailsActivity.this.getTaskDescribeAdapter().setNewData(arrayList);
            }
        });
        // The staff, task list and seller detail requests each read seller_id again, with an
        // empty-string fallback. The staff request also passes 1 and 2 after it.
        String stringExtra2 = getIntent().getStringExtra("seller_id");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        // An error, a null list and an empty list all hide the staff section: title, arrow, "more"
        // link and list. A later reload that returns staff shows them again.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.getSellerYuanGong(stringExtra2, 1, 2), this), new ResponseObserver<List<SellerYuanGongEntity>>() {
            @Override
            public void onError(LoadResult e) {
                if (e == null) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    throw null;
                }
                TextView tv_staff_information = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_staff_information);
                Intrinsics.checkNotNullExpressionValue(tv_staff_information, "tv_staff_information");
                ViewUtils.hide(tv_staff_information);
                AppCompatImageView iv_staff_information_more = (AppCompatImageView) TaskDetailsActivity.this.findCachedViewById(R.id.iv_staff_information_more);
                Intrinsics.checkNotNullExpressionValue(iv_staff_information_more, "iv_staff_information_more");
                ViewUtils.hide(iv_staff_information_more);
                TextView tv_staff_information_more = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_staff_information_more);
                Intrinsics.checkNotNullExpressionValue(tv_staff_information_more, "tv_staff_information_more");
                ViewUtils.hide(tv_staff_information_more);
                RecyclerView rv_staff_information = (RecyclerView) TaskDetailsActivity.this.findCachedViewById(R.id.rv_staff_information);
                Intrinsics.checkNotNullExpressionValue(rv_staff_information, "rv_staff_information");
                ViewUtils.hide(rv_staff_information);
            }

            @Override
            public void onSuccess(List<SellerYuanGongEntity> data) {
                if (data != null && !data.isEmpty()) {
                    TaskDetailsActivity.this.getSellerYuanGongAdapter().setNewData(data);
                    ViewUtils.show(TaskDetailsActivity.this.findCachedViewById(R.id.tv_staff_information));
                    ViewUtils.show(TaskDetailsActivity.this.findCachedViewById(R.id.iv_staff_information_more));
                    ViewUtils.show(TaskDetailsActivity.this.findCachedViewById(R.id.tv_staff_information_more));
                    ViewUtils.show(TaskDetailsActivity.this.findCachedViewById(R.id.rv_staff_information));
                    return;
                }
                TextView tv_staff_information = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_staff_information);
                Intrinsics.checkNotNullExpressionValue(tv_staff_information, "tv_staff_information");
                ViewUtils.hide(tv_staff_information);
                AppCompatImageView iv_staff_information_more = (AppCompatImageView) TaskDetailsActivity.this.findCachedViewById(R.id.iv_staff_information_more);
                Intrinsics.checkNotNullExpressionValue(iv_staff_information_more, "iv_staff_information_more");
                ViewUtils.hide(iv_staff_information_more);
                TextView tv_staff_information_more = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_staff_information_more);
                Intrinsics.checkNotNullExpressionValue(tv_staff_information_more, "tv_staff_information_more");
                ViewUtils.hide(tv_staff_information_more);
                RecyclerView rv_staff_information = (RecyclerView) TaskDetailsActivity.this.findCachedViewById(R.id.rv_staff_information);
                Intrinsics.checkNotNullExpressionValue(rv_staff_information, "rv_staff_information");
                ViewUtils.hide(rv_staff_information);
            }
        });
        // The task list behind the violation-record section is requested with seller_id followed
        // by 1 and 3.
        String stringExtra3 = getIntent().getStringExtra("seller_id");
        if (stringExtra3 == null) {
            stringExtra3 = "";
        }
        // Violation records follow the same rule. An error, a null list or an empty list hides the
        // four views, and a later reload with records shows them again.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.getTaskList(stringExtra3, 1, 3), this), new ResponseObserver<List<RenWuEntity>>() {
            @Override
            public void onError(LoadResult e) {
                if (e == null) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    throw null;
                }
                TextView tv_violation_record_more = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_violation_record_more);
                Intrinsics.checkNotNullExpressionValue(tv_violation_record_more, "tv_violation_record_more");
                ViewUtils.hide(tv_violation_record_more);
                AppCompatImageView iv_violation_record_more = (AppCompatImageView) TaskDetailsActivity.this.findCachedViewById(R.id.iv_violation_record_more);
                Intrinsics.checkNotNullExpressionValue(iv_violation_record_more, "iv_violation_record_more");
                ViewUtils.hide(iv_violation_record_more);
                TextView tv_violation_record = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_violation_record);
                Intrinsics.checkNotNullExpressionValue(tv_violation_record, "tv_violation_record");
                ViewUtils.hide(tv_violation_record);
                RecyclerView rv_violation_record = (RecyclerView) TaskDetailsActivity.this.findCachedViewById(R.id.rv_violation_record);
                Intrinsics.checkNotNullExpressionValue(rv_violation_record, "rv_violation_record");
                ViewUtils.hide(rv_violation_record);
            }

            @Override
            public void onSuccess(List<RenWuEntity> data) {
                if (data != null && !data.isEmpty()) {
                    TaskDetailsActivity.this.getRenWuAdapter().setNewData(data);
                    ViewUtils.show(TaskDetailsActivity.this.findCachedViewById(R.id.tv_violation_record));
                    ViewUtils.show(TaskDetailsActivity.this.findCachedViewById(R.id.tv_violation_record_more));
                    ViewUtils.show(TaskDetailsActivity.this.findCachedViewById(R.id.iv_violation_record_more));
                    ViewUtils.show(TaskDetailsActivity.this.findCachedViewById(R.id.rv_violation_record));
                    return;
                }
                TextView tv_violation_record = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_violation_record);
                Intrinsics.checkNotNullExpressionValue(tv_violation_record, "tv_violation_record");
                ViewUtils.hide(tv_violation_record);
                TextView tv_violation_record_more = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_violation_record_more);
                Intrinsics.checkNotNullExpressionValue(tv_violation_record_more, "tv_violation_record_more");
                ViewUtils.hide(tv_violation_record_more);
                AppCompatImageView iv_violation_record_more = (AppCompatImageView) TaskDetailsActivity.this.findCachedViewById(R.id.iv_violation_record_more);
                Intrinsics.checkNotNullExpressionValue(iv_violation_record_more, "iv_violation_record_more");
                ViewUtils.hide(iv_violation_record_more);
                RecyclerView rv_violation_record = (RecyclerView) TaskDetailsActivity.this.findCachedViewById(R.id.rv_violation_record);
                Intrinsics.checkNotNullExpressionValue(rv_violation_record, "rv_violation_record");
                ViewUtils.hide(rv_violation_record);
            }
        });
        // Coordinates come from the launch Intent and default to 0.0 when absent. They are sent
        // with seller_id to getSellerDetail.
        double doubleExtra = getIntent().getDoubleExtra("latitude", 0.0);
        double doubleExtra2 = getIntent().getDoubleExtra("longitude", 0.0);
        String stringExtra4 = getIntent().getStringExtra("seller_id");
        if (stringExtra4 == null) {
            stringExtra4 = "";
        }
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.getSellerDetail(doubleExtra, doubleExtra2, stringExtra4), this), new ResponseObserver<SellerDetailsEntity>() {
            @Override
            public void onError(LoadResult e) {
                // A seller-detail error is ignored. sellerDetailsEntity keeps its previous value,
                // which is null on the first load, and the video, phone, preview and navigation
                // handlers act as if no details exist.
                if (e != null) {
                    return;
                }
                Intrinsics.checkNotNullParameter(e, "e");
                throw null;
            }

            @Override
            public void onSuccess(SellerDetailsEntity data) {
                // Stored before any view is touched. A null result also clears the field.
                TaskDetailsActivity.this.sellerDetailsEntity = data;
                ImageView iv_seller_details = (ImageView) TaskDetailsActivity.this.findCachedViewById(R.id.iv_seller_details);
                Intrinsics.checkNotNullExpressionValue(iv_seller_details, "iv_seller_details");
                String seller_logo_full;
                // A missing entity or logo loads an empty path into the header image.
                if (data == null || (seller_logo_full = data.getSeller_logo_full()) == null) {
                    seller_logo_full = "";
                }
                ObservableHelper.loadImage(iv_seller_details, seller_logo_full);
                TextView tv_seller_details_name = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_details_name);
                Intrinsics.checkNotNullExpressionValue(tv_seller_details_name, "tv_seller_details_name");
                tv_seller_details_name.setText(data != null ? data.getSeller_name() : null);
                TextView tv_seller_details_type = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_details_type);
                tv_seller_details_type.setText(TextViewHelper.prefixBuilder(tv_seller_details_type, "tv_seller_details_type", "商家类型：").append(data != null ? data.getType_name() : null).toString());
                String weigui_num = data != null ? data.getWeigui_num() : null;
                // The qualified block is shown only when both counters are exactly "0". When data
                // is null, weigui_num is null, so the first test fails and the second test, which
                // dereferences data, is never evaluated.
                if (Intrinsics.areEqual(weigui_num, "0") && Intrinsics.areEqual(data.getJubao_num(), "0")) {
                    LinearLayout ll_task_qualified = (LinearLayout) TaskDetailsActivity.this.findCachedViewById(R.id.ll_task_qualified);
                    Intrinsics.checkNotNullExpressionValue(ll_task_qualified, "ll_task_qualified");
                    ViewUtils.show(ll_task_qualified);
                    TextView tv_seller_details_report = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_details_report);
                    Intrinsics.checkNotNullExpressionValue(tv_seller_details_report, "tv_seller_details_report");
                    ViewUtils.hide(tv_seller_details_report);
                    // The hygiene label depends on weisheng. "-1" reads "卫生:不合格" in one color
                    // resource, while "1" ("卫生:标杆") and "0" ("卫生:合格") share another. Null or other
                    // values leave the label unchanged.
                    String weisheng = data.getWeisheng();
                    if (weisheng != null) {
                        int hashCode = weisheng.hashCode();
                        if (hashCode != 48) {
                            if (hashCode != 49) {
                                // 1444 is "-1".hashCode(), 49 is "1" and 48 is "0". equals
                                // confirms each match after the hash.
                                if (hashCode == 1444 && weisheng.equals("-1")) {
                                    TextView tv_task_qualified = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_qualified);
                                    SpanBuilder qualifiedSpan = TextViewHelper.prefixSpan(tv_task_qualified, "tv_task_qualified", "卫生:不合格");
                                    qualifiedSpan.appendColor(ViewUtils.getColor(TaskDetailsActivity.this, 2131034416));
                                    ObservableHelper.setSpanText(tv_task_qualified, qualifiedSpan);
                                }
                            }
                            else if (weisheng.equals("1")) {
                                TextView tv_task_qualified2 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_qualified);
                                SpanBuilder qualifiedSpan2 = TextViewHelper.prefixSpan(tv_task_qualified2, "tv_task_qualified", "卫生:标杆");
                                qualifiedSpan2.appendColor(ViewUtils.getColor(TaskDetailsActivity.this, 2131034419));
                                ObservableHelper.setSpanText(tv_task_qualified2, qualifiedSpan2);
                            }
                        }
                        else if (weisheng.equals("0")) {
                            TextView tv_task_qualified3 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_qualified);
                            SpanBuilder qualifiedSpan3 = TextViewHelper.prefixSpan(tv_task_qualified3, "tv_task_qualified", "卫生:合格");
                            qualifiedSpan3.appendColor(ViewUtils.getColor(TaskDetailsActivity.this, 2131034419));
                            ObservableHelper.setSpanText(tv_task_qualified3, qualifiedSpan3);
                        }
                    }
                    RatingBar rb_task_qualified = (AppCompatRatingBar) TaskDetailsActivity.this.findCachedViewById(R.id.rb_task_qualified);
                    Intrinsics.checkNotNullExpressionValue(rb_task_qualified, "rb_task_qualified");
                    String seller_grade = data.getSeller_grade();
                    // A missing, empty or non-numeric seller_grade rates as 0.
                    Float grade = StringsKt.toFloatOrNull(seller_grade == null ? "0" : seller_grade);
                    rb_task_qualified.setRating(grade != null ? grade : 0f);
                }
                else {
                    // Any report or violation hides the qualified block and shows the count line.
                    // For example, jubao_num "2" and weigui_num "1" give "举报：2次 被查：1次".
                    LinearLayout ll_task_qualified2 = (LinearLayout) TaskDetailsActivity.this.findCachedViewById(R.id.ll_task_qualified);
                    Intrinsics.checkNotNullExpressionValue(ll_task_qualified2, "ll_task_qualified");
                    ViewUtils.hide(ll_task_qualified2);
                    TextView tv_seller_details_report2 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_details_report);
                    Intrinsics.checkNotNullExpressionValue(tv_seller_details_report2, "tv_seller_details_report");
                    ViewUtils.show(tv_seller_details_report2);
                    TextView tv_seller_details_report3 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_details_report);
                    tv_seller_details_report3.setText(TextViewHelper.prefixBuilder(tv_seller_details_report3, "tv_seller_details_report", "举报：").append(data != null ? data.getJubao_num() : null).append("次 被查：").append(data != null ? data.getWeigui_num() : null).append("次").toString());
                }

                TextView tv_seller_people_name = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_people_name);
                // Each labelled field below uses the same pattern: a prefix span, then one text
                // segment with one ForegroundColorSpan and scale 1.0. spans and texts each gain
                // one entry per segment, so they keep equal length and the nth span list pairs
                // with the nth text. A null entity or field shows an empty string.
                SpanBuilder nameSpan = TextViewHelper.prefixSpan(tv_seller_people_name, "tv_seller_people_name", "法人姓名：");
                String faren;
                if (data == null || (faren = data.getFaren()) == null) {
                    faren = "";
                }
                // listOf wraps a single empty span list, which is filled below before being added
                // to the builder.
                List nameSpans = ViewUtils.listOf(new List[]{new ArrayList()});
                List nameTexts = ViewUtils.listOf(new CharSequence[]{faren});
                int nameColor = ViewUtils.getColor(TaskDetailsActivity.this, 2131034420);
                ((List) nameSpans.get(0)).add(new ForegroundColorSpan(nameColor));
                TextViewHelper.addScale(1.0F, (List) nameSpans.get(0));
                nameSpan.spans.addAll(nameSpans);
                nameSpan.texts.addAll(nameTexts);
                ObservableHelper.setSpanText(tv_seller_people_name, nameSpan);

                TextView tv_seller_people_ID = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_people_ID);
                SpanBuilder idSpan = TextViewHelper.prefixSpan(tv_seller_people_ID, "tv_seller_people_ID", "身份证号：");
                String idcard_code;
                if (data == null || (idcard_code = data.getIdcard_code()) == null) {
                    idcard_code = "";
                }
                List idSpans = ViewUtils.listOf(new List[]{new ArrayList()});
                List idTexts = ViewUtils.listOf(new CharSequence[]{idcard_code});
                int idColor = ViewUtils.getColor(TaskDetailsActivity.this, 2131034420);
                ((List) idSpans.get(0)).add(new ForegroundColorSpan(idColor));
                TextViewHelper.addScale(1.0F, (List) idSpans.get(0));
                idSpan.spans.addAll(idSpans);
                idSpan.texts.addAll(idTexts);
                ObservableHelper.setSpanText(tv_seller_people_ID, idSpan);

                TextView tv_seller_people = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_people);
                SpanBuilder contactSpan = TextViewHelper.prefixSpan(tv_seller_people, "tv_seller_people", "联系人：");
                String contact_name;
                if (data == null || (contact_name = data.getContact_name()) == null) {
                    contact_name = "";
                }
                List contactSpans = ViewUtils.listOf(new List[]{new ArrayList()});
                List contactTexts = ViewUtils.listOf(new CharSequence[]{contact_name});
                int contactColor = ViewUtils.getColor(TaskDetailsActivity.this, 2131034420);
                ((List) contactSpans.get(0)).add(new ForegroundColorSpan(contactColor));
                TextViewHelper.addScale(1.0F, (List) contactSpans.get(0));
                contactSpan.spans.addAll(contactSpans);
                contactSpan.texts.addAll(contactTexts);
                ObservableHelper.setSpanText(tv_seller_people, contactSpan);

                TextView tv_seller_people_phone = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_people_phone);
                SpanBuilder phoneSpan = TextViewHelper.prefixSpan(tv_seller_people_phone, "tv_seller_people_phone", "联系电话：");
                String contact_tel;
                if (data == null || (contact_tel = data.getContact_tel()) == null) {
                    contact_tel = "";
                }
                List phoneSpans = ViewUtils.listOf(new List[]{new ArrayList()});
                List phoneTexts = ViewUtils.listOf(new CharSequence[]{contact_tel});
                // The phone number uses its own color resource, unlike the other fields. Clicking
                // this view dials the same number through TaskDetailsClickListener(0).
                int phoneColor = ViewUtils.getColor(TaskDetailsActivity.this, 2131034414);
                ((List) phoneSpans.get(0)).add(new ForegroundColorSpan(phoneColor));
                TextViewHelper.addScale(1.0F, (List) phoneSpans.get(0));
                phoneSpan.spans.addAll(phoneSpans);
                phoneSpan.texts.addAll(phoneTexts);
                ObservableHelper.setSpanText(tv_seller_people_phone, phoneSpan);

                TextView tv_seller_people_term = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_people_term);
                // The licence term is three colored segments: start, "-", end. For example, start
                // "A" and end "B" show "A-B" after the prefix, and two missing ends show only "-".
                SpanBuilder termSpan = TextViewHelper.prefixSpan(tv_seller_people_term, "tv_seller_people_term", "营业期限：");
                String license_start;
                if (data == null || (license_start = data.getLicense_start()) == null) {
                    license_start = "";
                }
                List startSpans = ViewUtils.listOf(new List[]{new ArrayList()});
                List startTexts = ViewUtils.listOf(new CharSequence[]{license_start});
                int startColor = ViewUtils.getColor(TaskDetailsActivity.this, 2131034420);
                ((List) startSpans.get(0)).add(new ForegroundColorSpan(startColor));
                TextViewHelper.addScale(1.0F, (List) startSpans.get(0));
                termSpan.spans.addAll(startSpans);
                termSpan.texts.addAll(startTexts);
                List dashSpans = ViewUtils.listOf(new List[]{new ArrayList()});
                List dashTexts = ViewUtils.listOf(new CharSequence[]{"-"});
                int dashColor = ViewUtils.getColor(TaskDetailsActivity.this, 2131034420);
                ((List) dashSpans.get(0)).add(new ForegroundColorSpan(dashColor));
                TextViewHelper.addScale(1.0F, (List) dashSpans.get(0));
                termSpan.spans.addAll(dashSpans);
                termSpan.texts.addAll(dashTexts);
                String license_end;
                if (data == null || (license_end = data.getLicense_end()) == null) {
                    license_end = "";
                }
                List endSpans = ViewUtils.listOf(new List[]{new ArrayList()});
                List endTexts = ViewUtils.listOf(new CharSequence[]{license_end});
                int endColor = ViewUtils.getColor(TaskDetailsActivity.this, 2131034420);
                ((List) endSpans.get(0)).add(new ForegroundColorSpan(endColor));
                TextViewHelper.addScale(1.0F, (List) endSpans.get(0));
                termSpan.spans.addAll(endSpans);
                termSpan.texts.addAll(endTexts);
                ObservableHelper.setSpanText(tv_seller_people_term, termSpan);

                // The status text defaults to "整改" for any value other than "0" ("开业") and "1"
                // ("歇业"), including null and "2".
                String business_status = data != null ? data.getBusiness_status() : null;
                String businessStatusText = "整改";
                if (business_status != null) {
                    int hashCode2 = business_status.hashCode();
                    if (hashCode2 == 48) {
                        if (business_status.equals("0")) {
                            businessStatusText = "开业";
                        }
                    } else if (hashCode2 == 49 && business_status.equals("1")) {
                        businessStatusText = "歇业";
                    }
                }
                TextView tv_seller_people_type = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_people_type);
                SpanBuilder statusSpan = TextViewHelper.prefixSpan(tv_seller_people_type, "tv_seller_people_type", "营业状态：");
                List statusSpans = ViewUtils.listOf(new List[]{new ArrayList()});
                List statusTexts = ViewUtils.listOf(new CharSequence[]{businessStatusText});
                int statusColor = ViewUtils.getColor(TaskDetailsActivity.this, 2131034420);
                ((List) statusSpans.get(0)).add(new ForegroundColorSpan(statusColor));
                TextViewHelper.addScale(1.0F, (List) statusSpans.get(0));
                statusSpan.spans.addAll(statusSpans);
                statusSpan.texts.addAll(statusTexts);
                ObservableHelper.setSpanText(tv_seller_people_type, statusSpan);

                TextView tv_seller_people_time = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_people_time);
                SpanBuilder timeSpan = TextViewHelper.prefixSpan(tv_seller_people_time, "tv_seller_people_time", "营业时间：");
                String work_time;
                if (data == null || (work_time = data.getWork_time()) == null) {
                    work_time = "";
                }
                List timeSpans = ViewUtils.listOf(new List[]{new ArrayList()});
                List timeTexts = ViewUtils.listOf(new CharSequence[]{work_time});
                int timeColor = ViewUtils.getColor(TaskDetailsActivity.this, 2131034420);
                ((List) timeSpans.get(0)).add(new ForegroundColorSpan(timeColor));
                TextViewHelper.addScale(1.0F, (List) timeSpans.get(0));
                timeSpan.spans.addAll(timeSpans);
                timeSpan.texts.addAll(timeTexts);
                ObservableHelper.setSpanText(tv_seller_people_time, timeSpan);

                TextView tv_seller_people_address = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_people_address);
                SpanBuilder addressSpan = TextViewHelper.prefixSpan(tv_seller_people_address, "tv_seller_people_address", "商家地址：");
                String seller_address;
                if (data == null || (seller_address = data.getSeller_address()) == null) {
                    seller_address = "";
                }
                List addressSpans = ViewUtils.listOf(new List[]{new ArrayList()});
                List addressTexts = ViewUtils.listOf(new CharSequence[]{seller_address});
                int addressColor = ViewUtils.getColor(TaskDetailsActivity.this, 2131034420);
                ((List) addressSpans.get(0)).add(new ForegroundColorSpan(addressColor));
                TextViewHelper.addScale(1.0F, (List) addressSpans.get(0));
                addressSpan.spans.addAll(addressSpans);
                addressSpan.texts.addAll(addressTexts);
                ObservableHelper.setSpanText(tv_seller_people_address, addressSpan);

                // The notice view depends on the same field. "0" hides it, "1" and "2" show it
                // with their own text, and other values or null leave it untouched.
                String business_status2 = data != null ? data.getBusiness_status() : null;
                if (business_status2 != null) {
                    switch (business_status2) {
                        // Unlike the other cases, only this one hides the notice, so a shop that
                        // returns to "0" loses an earlier notice.
                        case "0": {
                            TextView tv_task_zhenggai = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_zhenggai);
                            Intrinsics.checkNotNullExpressionValue(tv_task_zhenggai, "tv_task_zhenggai");
                            ViewUtils.hide(tv_task_zhenggai);
                            break;
                        }
                        case "1": {
                            TextView tv_task_zhenggai3 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_zhenggai);
                            Intrinsics.checkNotNullExpressionValue(tv_task_zhenggai3, "tv_task_zhenggai");
                            ViewUtils.show(tv_task_zhenggai3);
                            TextView tv_task_zhenggai4 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_zhenggai);
                            Intrinsics.checkNotNullExpressionValue(tv_task_zhenggai4, "tv_task_zhenggai");
                            tv_task_zhenggai4.setText("商家歇业中..");
                            break;
                        }
                        case "2": {
                            TextView tv_task_zhenggai = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_zhenggai);
                            Intrinsics.checkNotNullExpressionValue(tv_task_zhenggai, "tv_task_zhenggai");
                            ViewUtils.show(tv_task_zhenggai);
                            TextView tv_task_zhenggai2 = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_task_zhenggai);
                            Intrinsics.checkNotNullExpressionValue(tv_task_zhenggai2, "tv_task_zhenggai");
                            tv_task_zhenggai2.setText("商家整改中..");
                            break;
                        }
                        default:
                            break;
                    }
                }

                // The banner shows the logo followed by the photos
                List<SellerDetailsEntity.Photos> photos = data != null ? data.getPhotos() : null;
                // The counter counts the logo plus every photo, matching the list that
                // TaskDetailsClickListener(1) previews. Three photos give "1/4", and none give
                // "1/1".
                TextView tv_banner_num = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_banner_num);
                if (photos != null && !photos.isEmpty()) {
                    // The text starts as "1/" and photos.size() + 1 is appended.
                    StringBuilder bannerText = TextViewHelper.prefixBuilder(tv_banner_num, "tv_banner_num", "1/");
                    tv_banner_num.setText(bannerText.append(String.valueOf(photos.size() + 1)).toString());
                } else {
                    Intrinsics.checkNotNullExpressionValue(tv_banner_num, "tv_banner_num");
                    tv_banner_num.setText("1/1");
                }

                // A non-empty licence path becomes one image item. A null or empty path hides both
                // title and grid, and this class never shows them again, so they stay hidden for
                // this activity even if a later load has a path.
                if ((data != null ? data.getLicense_full() : null) != null && !data.getLicense_full().isEmpty()) {
                    MediaSelectorAdapter licenseAdapter = TaskDetailsActivity.this.getLicenseAdapter();
                    ArrayList<MediaSelectorAdapter.MediaSelectorItem> arrayList = new ArrayList<>();
                    String license_full = data != null ? data.getLicense_full() : null;
                    if (license_full == null) {
                        license_full = "";
                    }
                    arrayList.add(new MediaSelectorAdapter.MediaSelectorItem(license_full, "vnd.android.cursor.dir/image", null));
                    licenseAdapter.setNewData(arrayList);
                }
                else {
                    TextView tv_seller_license = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_license);
                    Intrinsics.checkNotNullExpressionValue(tv_seller_license, "tv_seller_license");
                    ViewUtils.hide(tv_seller_license);
                    RecyclerView rv_seller_license = (RecyclerView) TaskDetailsActivity.this.findCachedViewById(R.id.rv_seller_license);
                    Intrinsics.checkNotNullExpressionValue(rv_seller_license, "rv_seller_license");
                    ViewUtils.hide(rv_seller_license);
                }
                // Same rule for the ws picture: one image when present, otherwise its title and
                // grid are hidden for good.
                if ((data != null ? data.getWs_pic_full() : null) != null && !data.getWs_pic_full().isEmpty()) {
                    MediaSelectorAdapter sellerWsAdapter = TaskDetailsActivity.this.getSellerWsAdapter();
                    ArrayList<MediaSelectorAdapter.MediaSelectorItem> arrayList2 = new ArrayList<>();
                    String ws_pic_full = data != null ? data.getWs_pic_full() : null;
                    if (ws_pic_full == null) {
                        ws_pic_full = "";
                    }
                    arrayList2.add(new MediaSelectorAdapter.MediaSelectorItem(ws_pic_full, "vnd.android.cursor.dir/image", null));
                    sellerWsAdapter.setNewData(arrayList2);
                }
                else {
                    TextView tv_seller_ws = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_ws);
                    Intrinsics.checkNotNullExpressionValue(tv_seller_ws, "tv_seller_ws");
                    ViewUtils.hide(tv_seller_ws);
                    RecyclerView rv_seller_ws = (RecyclerView) TaskDetailsActivity.this.findCachedViewById(R.id.rv_seller_ws);
                    Intrinsics.checkNotNullExpressionValue(rv_seller_ws, "rv_seller_ws");
                    ViewUtils.hide(rv_seller_ws);
                }
                // Same rule for the cy picture.
                if ((data != null ? data.getCy_pic_full() : null) != null && !data.getCy_pic_full().isEmpty()) {
                    MediaSelectorAdapter sellerCyAdapter = TaskDetailsActivity.this.getSellerCyAdapter();
                    ArrayList<MediaSelectorAdapter.MediaSelectorItem> arrayList3 = new ArrayList<>();
                    String cy_pic_full = data != null ? data.getCy_pic_full() : null;
                    if (cy_pic_full == null) {
                        cy_pic_full = "";
                    }
                    arrayList3.add(new MediaSelectorAdapter.MediaSelectorItem(cy_pic_full, "vnd.android.cursor.dir/image", null));
                    sellerCyAdapter.setNewData(arrayList3);
                }
                else {
                    TextView tv_seller_cy = (TextView) TaskDetailsActivity.this.findCachedViewById(R.id.tv_seller_cy);
                    Intrinsics.checkNotNullExpressionValue(tv_seller_cy, "tv_seller_cy");
                    ViewUtils.hide(tv_seller_cy);
                    RecyclerView rv_seller_cy = (RecyclerView) TaskDetailsActivity.this.findCachedViewById(R.id.rv_seller_cy);
                    Intrinsics.checkNotNullExpressionValue(rv_seller_cy, "rv_seller_cy");
                    ViewUtils.hide(rv_seller_cy);
                }
            }
        });
    }

    /**
     * Binds one URL string per row into the row's image view, found by the id from the dialog
     * library's resources. A null item loads an empty path.
     */
    public static final class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter() {
            super(2131427422);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            if (helper == null) {
                Intrinsics.checkNotNullParameter(helper, "helper");
                throw null;
            }
            View view = helper.getView(com.kongzue.dialog.R.id.image);
            Intrinsics.checkNotNullExpressionValue(view, "helper.getView(R.id.image)");
            ObservableHelper.loadImage((ImageView) view, item == null ? "" : item);
        }
    }

    /**
     * Rows for the staff list. Each row shows the fixed type "员工", the employee name (empty when
     * missing), and a status icon chosen from jk_pic_full and jk_end.
     */
    public static final class SellerYuanGongAdapter extends BaseQuickAdapter<SellerYuanGongEntity, BaseViewHolder> {
        public SellerYuanGongAdapter() {
            super(2131427435);
        }

        @Override
        public void convert(BaseViewHolder helper, SellerYuanGongEntity item) {
            if (helper == null) {
                Intrinsics.checkNotNullParameter(helper, "helper");
                throw null;
            }
            String emp_name;
            if (item == null || (emp_name = item.getEmp_name()) == null) {
                emp_name = "";
            }
            helper.setText(R.id.tv_staff_type, "员工")
                    .setText(R.id.tv_staff_name, emp_name);

            String jk_end;
            if (item == null || (jk_end = item.getJk_end()) == null) {
                jk_end = "";
            }
            // jk_end is parsed as yyyy-MM-dd in the default locale, and a missing value is parsed
            // as an empty string.
            long jkEndTime = TimeUtils.parse(jk_end, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            CharSequence jk_pic_full = item != null ? item.getJk_pic_full() : null;
            // With no picture, the first icon is shown whatever the date. With a picture and a
            // parsed end time later than now, the second icon is shown. A result of -1 or an end
            // time not after now gives the third icon; for example, a picture with an end date of
            // yesterday gives the third.
            if (jk_pic_full == null || jk_pic_full.length() == 0) {
                ((ImageView) helper.getView(R.id.iv_staff_status)).setImageResource(2131558407);
            } else if (jkEndTime != -1L && jkEndTime > TimeUtils.now()) {
                ((ImageView) helper.getView(R.id.iv_staff_status)).setImageResource(2131558409);
            } else {
                ((ImageView) helper.getView(R.id.iv_staff_status)).setImageResource(2131558408);
            }
        }
    }

    /**
     * Rows for the seller's task list: the task detail text plus a status label mapped from
     * rw_status.
     */
    public static final class RenWuAdapter extends BaseQuickAdapter<RenWuEntity, BaseViewHolder> {
        public RenWuAdapter() {
            super(2131427434);
        }

        @Override
        public void convert(BaseViewHolder helper, RenWuEntity item) {
            if (helper == null) {
                Intrinsics.checkNotNullParameter(helper, "helper");
                throw null;
            }
            String statusText;
            String rw_status = item != null ? item.getRw_status() : null;
            if (rw_status != null) {
                // Hash first, then equals, so a different string with the same hash still falls to
                // "未知状态". The mapping is "0" → 未处理, "1" → 处理中, "2" → 已整改, "-1" → 已撤销, and anything
                // else, including null, → 未知状态.
                int hashCode = rw_status.hashCode();
                if (hashCode == 48) {
                    if (rw_status.equals("0")) {
                        statusText = "未处理";
                    }
                    else {
                        statusText = "未知状态";
                    }
                }
                else if (hashCode == 49) {
                    if (rw_status.equals("1")) {
                        statusText = "处理中";
                    }
                    else {
                        statusText = "未知状态";
                    }
                }
                else if (hashCode == 50) {
                    if (rw_status.equals("2")) {
                        statusText = "已整改";
                    }
                    else {
                        statusText = "未知状态";
                    }
                }
                else if (hashCode != 1444) {
                    statusText = "未知状态";
                }
                else if (rw_status.equals("-1")) {
                    statusText = "已撤销";
                }
                else {
                    statusText = "未知状态";
                }
            }
            else {
                statusText = "未知状态";
            }
            // A null item leaves the detail text null while the label reads "未知状态".
            helper.setText(R.id.tv_task_describe_context, item != null ? item.getRw_detail() : null)
                    .setText(R.id.tv_task_describe_type, statusText);
        }
    }
}
