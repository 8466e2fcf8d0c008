/*
 * Builds a screen where the user writes a task description of up to 200 characters, attaches
 * images and a video, and submits them for the seller whose id arrives in the intent extra
 * "seller_id". initConfig wires two media grids, a live character counter, a touch handler that
 * lets the text box scroll inside its parent, and input filters, then requests the seller's
 * details. The response fills a header with logo, name and type, plus either a hygiene rating or
 * report counts. The submit click checks the description and both adapters' states in a fixed
 * order before calling the create API. Every view lookup goes through findCachedViewById, which is
 * backed by a lazily created map.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.legalcapacity.LegalCapacityApi;
import app.common.SpecialCharInputFilter;
import app.adapter.listener.CreateSuccessCallback;
import app.adapter.listener.CreateTaskHolder;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerDetailsEntity;

import zenrevia.kotlin.base.ext.ObservableHelper;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.http.LoadResult;
import app.tip.ViewUtils;
import zenrevia.kotlin.base.http.ResponseObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.HashMap;

/**
 * The layout is chosen through this annotation; findCachedViewById depends on its views existing.
 */
@LayoutRes(2131427363)
public final class FoundTaskActivity extends BaseActivity {
    /**
     * Maps view ids to views already found; it stays null until the first findCachedViewById call
     * creates it.
     */
    public HashMap viewCache;

    /**
     * The 3 here and the 1 below match the "/3" and "/1" that MediaCountUpdater shows beside the
     * selected counts.
     */
    public final MediaSelectorAdapter imageAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 3, true);
    public final MediaSelectorAdapter videoAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.VIDEO, 1, true);

    /**
     * Runs with the layout in place and fetches every view through findCachedViewById, so an id
     * absent from the layout yields null and fails at its first method call.
     */
    @Override
    public void initConfig(Bundle savedInstanceState) {
        final RecyclerView rv_found_task_image = (RecyclerView) findCachedViewById(R.id.rv_found_task_image);
        // Both grids use three columns, so the single video slot sits in a row three items wide,
        // like the images.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_found_task_image.setLayoutManager(manager);
        rv_found_task_image.setAdapter(imageAdapter);

        final RecyclerView rv_found_task_video = (RecyclerView) findCachedViewById(R.id.rv_found_task_video);
        GridLayoutManager managerVideo = new GridLayoutManager(this, 3);
        rv_found_task_video.setLayoutManager(managerVideo);
        rv_found_task_video.setAdapter(videoAdapter);

        ((AppCompatEditText)findCachedViewById(R.id.et_found_task)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            @SuppressLint(value = {"SetTextI18n"})
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final TextView tv_number_words = (TextView) findCachedViewById(R.id.tv_number_words);
                // Reads the length from the field rather than from s; the LengthFilter below caps
                // it, so the counter runs from 0/200 to 200/200.
                tv_number_words.setText(((AppCompatEditText)findCachedViewById(R.id.et_found_task)).length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        loadSellerDetails();

        // Indexes 0 and 1 choose which counter MediaCountUpdater refreshes when the matching
        // adapter's selection changes.
        imageAdapter.setChangeListener(new MediaCountUpdater(0, this));
        videoAdapter.setChangeListener(new MediaCountUpdater(1, this));

        ((AppCompatEditText)findCachedViewById(R.id.et_found_task)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.et_found_task) {
                    AppCompatEditText et_found_task = (AppCompatEditText) findCachedViewById(R.id.et_found_task);
                    EditText editText = et_found_task;
                    int scrollY = editText.getScrollY();
                    Layout layout = editText.getLayout();
                    // Scrollable range is the full text height minus the box's inner height.
                    // Example: text 600 px tall in a 300 px box with 20 px top and bottom padding
                    // gives 600 - 260 = 340.
                    int scrollIdRange = layout.getHeight() - ((editText.getHeight() - editText.getCompoundPaddingTop()) - editText.getCompoundPaddingBottom());

                    // While the text itself can scroll, keep the parent from taking the touch events
                    boolean canScroll = (scrollIdRange == 0 || (scrollY <= 0 && scrollY >= scrollIdRange - 1)) ? false : true;
                    // The disallow request makes the drag scroll the text, and it is released on
                    // ACTION_UP so that later gestures can reach the parent again.
                    if (canScroll) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_UP:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                }
                // Returning false leaves the event to EditText's own handling, so cursor
                // placement, typing and scrolling still work.
                return false;
            }
        });
        AppCompatEditText et_found_task = (AppCompatEditText) findCachedViewById(R.id.et_found_task);
        // The pattern given to SpecialCharInputFilter matches letters, digits, the CJK range
        // 4e00–9fa5, punctuation and two single code points, with a toast text saying emoji and
        // special symbols are unsupported; the LengthFilter caps input at 200, which the counter
        // text assumes.
        InputFilter[] input_filter = {new SpecialCharInputFilter("[A-Za-z0-9\\u203c\\u303d\\u4e00-\\u9fa5\\p{P}]+", "不支持输入表情或者特殊符号"),new InputFilter.LengthFilter(200)};
        et_found_task.setFilters(input_filter);


        TextView btn_found_task = (TextView) findCachedViewById(R.id.btn_found_task);
        ViewUtils.setOnClick(btn_found_task, new Function1() {
            @Override
            public Object invoke(Object o) {
                // Joins each selected image's getUrlHalf value with commas and puts no comma
                // before the first one; items a and b give "a,b", and an empty selection gives "".
                String image = "";
                Collection imageData = imageAdapter.getSelectorData();
                if (imageData != null && !imageData.isEmpty()) {
                    for (MediaSelectorAdapter.MediaSelectorItem mediaSelectorData : imageAdapter.getSelectorData()) {
                        image = new StringBuilder().append(image).append(Intrinsics.areEqual(image, "") ? (mediaSelectorData.getUrlHalf()) : (new StringBuilder().append(",").append(mediaSelectorData.getUrlHalf()).toString())).toString();
                    }
                }
                // The video selection is joined the same way.
                String video = "";
                Collection videoData = videoAdapter.getSelectorData();
                if (videoData != null && !videoData.isEmpty()) {
                    for (MediaSelectorAdapter.MediaSelectorItem mediaSelectorData : videoAdapter.getSelectorData()) {
                        video = new StringBuilder().append(video).append(Intrinsics.areEqual(video, "") ? (mediaSelectorData.getUrlHalf()) : (new StringBuilder().append(",").append(mediaSelectorData.getUrlHalf()).toString())).toString();
                    }
                }

                AppCompatEditText et_found_task = (AppCompatEditText) findCachedViewById(R.id.et_found_task);
                // Only the first failing check shows a toast, in this order: empty description,
                // image upload running or failed, video compression running or failed, then video
                // upload running or failed.
                if (String.valueOf(et_found_task.getText()).length() == 0){
                    ObservableHelper.showToast("请填写任务描述");
                }else if (imageAdapter.isFinished() == MediaSelectorAdapter.FinishState.UPLOAD_ING) {
                    ObservableHelper.showToast("图片上传中，请稍等");
                } else if (imageAdapter.isFinished() == MediaSelectorAdapter.FinishState.UPLOAD_FAIL) {
                    ObservableHelper.showToast("图片上传失败，请点击重试");
                } else if (videoAdapter.isFinished() == MediaSelectorAdapter.FinishState.COMPRESS_ING) {
                    ObservableHelper.showToast("视频压缩中，请稍等");
                } else if (videoAdapter.isFinished() == MediaSelectorAdapter.FinishState.COMPRESS_FAIL) {
                    ObservableHelper.showToast("视频压缩失败，请点击重试");
                } else  if (videoAdapter.isFinished() == MediaSelectorAdapter.FinishState.UPLOAD_ING) {
                    ObservableHelper.showToast("视频上传中，请稍等");
                } else if (videoAdapter.isFinished() == MediaSelectorAdapter.FinishState.UPLOAD_FAIL) {
                    ObservableHelper.showToast("视频上传失败，请点击重试");
                }else {
                    // Sends the seller id (empty if the extra is absent), the description, both
                    // joined URL lists and the constants 3 and 3. bindLifecycle ties the call to
                    // this activity, and the result goes to a CreateSuccessCallback built around
                    // it.
                    LegalCapacityApi api = LegalCapacityApi.Companion.getService();
                    ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.lcreateRenwu(getIntent().getStringExtra("seller_id") != null ? getIntent().getStringExtra("seller_id") : "", String.valueOf(((AppCompatEditText)findCachedViewById(R.id.et_found_task)).getText()), image, video, 3, 3), FoundTaskActivity.this), new CreateSuccessCallback(new CreateTaskHolder(FoundTaskActivity.this)));
                }
                // Unit satisfies the Function1 return type; the click argument is not used.
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Requests seller details using the latitude and longitude extras (0.0 when absent) and the
     * seller id. onError does nothing, so a failed request leaves the header unfilled.
     */
    public final void loadSellerDetails() {
        LegalCapacityApi api = LegalCapacityApi.Companion.getService();
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.getSellerDetail(getIntent().getDoubleExtra("latitude",0.0),getIntent().getDoubleExtra("longitude",0.0),getIntent().getStringExtra("seller_id") != null ? getIntent().getStringExtra("seller_id") : ""),FoundTaskActivity.this), new ResponseObserver<SellerDetailsEntity>() {
            @Override
            public void onSuccess(SellerDetailsEntity data) {
                ImageView iv_seller_details = (ImageView) findCachedViewById(R.id.iv_seller_details);
                // An empty string is passed when data or its logo is null.
                ObservableHelper.loadImage(iv_seller_details, data != null && data.getSeller_logo_full() != null ? data.getSeller_logo_full() : "");

                final TextView tv_seller_details_name = (TextView) findCachedViewById(R.id.tv_seller_details_name);
                tv_seller_details_name.setText(data != null ? data.getSeller_name() : null);

                final TextView tv_seller_details_type = (TextView) findCachedViewById(R.id.tv_seller_details_type);
                tv_seller_details_type.setText(new StringBuilder().append("商家类型：").append(data!= null ?data.getType_name() : null).toString());

                // When both the violation and report counts equal the string "0", the hygiene
                // block with stars is shown; any other value, including null, shows the report
                // counts instead.
                if (Intrinsics.areEqual(data != null ? data.getWeigui_num() : null, "0") && Intrinsics.areEqual(data.getJubao_num(), "0")) {
                    LinearLayout ll_task_qualified = (LinearLayout) findCachedViewById(R.id.ll_task_qualified);
                    ViewUtils.show(ll_task_qualified);

                    TextView tv_seller_details_report = (TextView) findCachedViewById(R.id.tv_seller_details_report);
                    ViewUtils.hide(tv_seller_details_report);

                    String seller_qualified = data.getWeisheng();
                    if (seller_qualified!= null) {
                        // Switches on hashCode and then confirms with equals: 48, 49 and 1444 are
                        // the hash codes of "0", "1" and "-1", which map to the qualified,
                        // benchmark and unqualified labels. Any other value leaves the label
                        // unchanged.
                        switch(seller_qualified.hashCode()) {
                            case 48:
                                if (seller_qualified.equals("0")) {
                                    final TextView tv_task_qualified = (TextView) findCachedViewById(R.id.tv_task_qualified);
                                    tv_task_qualified.setText("卫生：合格");
                                }
                                break;
                            case 49:
                                if (seller_qualified.equals("1")) {
                                    final TextView tv_task_qualified = (TextView) findCachedViewById(R.id.tv_task_qualified);
                                    tv_task_qualified.setText("卫生：标杆");
                                }
                                break;
                            case 1444:
                                if (seller_qualified.equals("-1")) {
                                    final TextView tv_task_qualified = (TextView) findCachedViewById(R.id.tv_task_qualified);
                                    tv_task_qualified.setText("卫生：不合格");
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    AppCompatRatingBar rb_task_qualified = (AppCompatRatingBar) findCachedViewById(R.id.rb_task_qualified);
                    // A null, empty or non-numeric grade shows no stars.
                    Float grade = StringsKt.toFloatOrNull(data.getSeller_grade() != null ? data.getSeller_grade() : "0");
                    // Example: a grade of "4.5" sets 4.5 stars.
                    rb_task_qualified.setRating(grade != null ? grade : 0f);
                }else{
                    LinearLayout ll_task_qualified = (LinearLayout) findCachedViewById(R.id.ll_task_qualified);
                    ViewUtils.hide(ll_task_qualified);

                    TextView tv_seller_details_report = (TextView) findCachedViewById(R.id.tv_seller_details_report);
                    ViewUtils.show(tv_seller_details_report);

                    tv_seller_details_report = (TextView) findCachedViewById(R.id.tv_seller_details_report);
                    // Example: 2 reports and 1 violation produce "举报：2次 被查：1次".
                    tv_seller_details_report.setText(new StringBuilder().append("举报：").append(data!= null ?data.getJubao_num() : null).append("次").append(" 被查：").append(data!= null ?data.getWeigui_num() : null).append("次").toString());
                }
            }

            @Override
            public void onError(LoadResult e) {
            }
        });
    }


    /**
     * Looks each view up once and then serves it from viewCache. A null from findViewById is
     * stored, but because get then returns null, the next call looks it up again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
