/*
 * Collects a free-text request or improvement suggestion and submits it to the API; a title bar
 * entry opens FeedbackHistoryActivity. initConfig wires everything in one pass: the anonymous
 * toggle row, a touch handler and input filters on the text box, a live character counter, and the
 * submit button. canVerticalScroll decides whether the text box keeps touch events away from its
 * parent. findCachedViewById keeps found views in viewCache.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import api.legalcapacity.LegalCapacityApi;

import app.common.SpecialCharInputFilter;

import zenrevia.kotlin.base.lower.KActivity;
import zenrevia.kotlin.base.widget.SmoothCheckBox;
import zenrevia.kotlin.base.widget.toolbar.KTitleBar;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.ResponseObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import zenrevia.kotlin.base.ext.ObservableHelper;

import java.util.HashMap;

/**
 * 意见反馈
 */
@LayoutRes(2131427361)
public final class DemandActivity extends BaseActivity {

    @Override
    public void initConfig(Bundle bundle) {
        /**
         * 顶部标题栏
         */
        KTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            // The menu callback is a Kotlin Function0, so it has to return Unit.INSTANCE.
            titleBar.addMenuText("查看记录", new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ObservableHelper.startActivity(DemandActivity.this, FeedbackHistoryActivity.class);
                    return Unit.INSTANCE;
                }
            });
        }

        /**
         * 匿名反馈
         */
        ((LinearLayout) findCachedViewById(R.id.ll_niming)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicking anywhere on the row sets the checkbox to the opposite of its current
                // state, passing true as the second argument.
                SmoothCheckBox check_box = (SmoothCheckBox) DemandActivity.this.findCachedViewById(R.id.check_box);
                SmoothCheckBox check_box1 = (SmoothCheckBox) DemandActivity.this.findCachedViewById(R.id.check_box);
                Intrinsics.checkExpressionValueIsNotNull(check_box1, "check_box");
                check_box.setChecked(!check_box1.isChecked(), true);

            }
        });
        /**
         * 初始化
         */
        SmoothCheckBox check_box = (SmoothCheckBox) findCachedViewById(R.id.check_box);
        Intrinsics.checkExpressionValueIsNotNull(check_box, "check_box");
        // The checkbox starts unchecked each time initConfig runs.
        check_box.setChecked(false);
        ((AppCompatEditText) findCachedViewById(R.id.et_found_task)).setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent event) {
                // While the text box has content to scroll, the parent is told not to intercept,
                // so drags scroll the text rather than the surrounding page. The request is lifted
                // again on ACTION_UP. Returning false still lets the EditText handle the event
                // itself.
                if (view.getId() == R.id.et_found_task) {
                    //触摸的是EditText且当前EditText可以滚动则将事件交给EditText处理；否则将事件交由其父类处理
                    EditText et_found_task = (AppCompatEditText) DemandActivity.this.findCachedViewById(R.id.et_found_task);
                    Intrinsics.checkExpressionValueIsNotNull(et_found_task, "et_found_task");
                    if (canVerticalScroll(et_found_task)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        EditText et_found_task = (AppCompatEditText) findCachedViewById(R.id.et_found_task);
        Intrinsics.checkExpressionValueIsNotNull(et_found_task, "et_found_task");
        // Filters apply in array order. SpecialCharInputFilter gets the allowed pattern and the
        // message for rejected input, and the length filter then caps the text at 500 characters,
        // the same limit the counter displays.
        InputFilter[] inputFilterArray = new InputFilter[]{
                new SpecialCharInputFilter("[A-Za-z0-9\\u203c\\u303d\\u4e00-\\u9fa5\\p{P}]+", "不支持输入表情或者特殊符号"),
                new InputFilter.LengthFilter(500)
        };
        et_found_task.setFilters(inputFilterArray);
        ((AppCompatEditText) findCachedViewById(R.id.et_found_task)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView tv_number_words = (TextView) DemandActivity.this.findCachedViewById(R.id.tv_number_words);
                Intrinsics.checkExpressionValueIsNotNull(tv_number_words, "tv_number_words");
                // Counts the whole box rather than only the change, so typing, pasting and
                // deleting all keep the label correct; for example, 37 characters shows "37/500".
                int cnt_len = ((AppCompatEditText) DemandActivity.this.findCachedViewById(R.id.et_found_task)).length();
                tv_number_words.setText(cnt_len + "/500");
            }

            public void afterTextChanged(Editable s) {
            }
        });
        /**
         * 提交按钮
         */
        ((TextView) findCachedViewById(R.id.tv_button)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AppCompatEditText et_found_task = (AppCompatEditText) DemandActivity.this.findCachedViewById(R.id.et_found_task);
                Intrinsics.checkExpressionValueIsNotNull(et_found_task, "et_found_task");
                // Only zero-length text stops the submit and shows the prompt toast instead of
                // sending a request.
                if (String.valueOf(et_found_task.getText()).length() == 0) {
                    ObservableHelper.showToast("请告诉我们您对我们有什么需求和改进");
                } else {
                    // The loading tip is shown before the request goes out and is hidden again in
                    // both onError and onSuccess.
                    DemandActivity.this.showTipLoading();
                    ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().xuqiugaijin(String.valueOf(((AppCompatEditText) DemandActivity.this.findCachedViewById(R.id.et_found_task)).getText())), DemandActivity.this), new ResponseObserver<Object>() {
                        @Override
                        public void onError(LoadResult e) {
                            DemandActivity.this.hideTipLoading();
                            ObservableHelper.showError(e.getMessage());
                        }

                        @Override
                        public void onSuccess(Object result) {
                            ObservableHelper.showSuccess("提交成功");
                            DemandActivity.this.hideTipLoading();
                            // On success this screen closes after the success message.
                            DemandActivity.this.finish();
                        }
                    });
                }

            }
        });

    }

    /**
     * The scroll range is the laid-out text height minus the visible height, which is the view
     * height less the top and bottom compound padding. For example, 600 px of text in a 300 px box
     * with 20 px padding on each side gives 600 − 260 = 340, so at scrollY 0 the result is true.
     * 200 px of text gives −60, and 0 is neither above 0 nor below −61, so the result is false. A
     * range of exactly 0 always gives false.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        Layout layout = editText.getLayout();
        Intrinsics.checkExpressionValueIsNotNull(layout, "editText.layout");
        // 文本总高度与可见区域高度之差，即可滚动的距离
        int scrollDifference = layout.getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        return scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
    }

    /**
     * Same lookup cache as elsewhere: it checks the map first, falls back to findViewById, and
     * stores whatever that returns.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public HashMap viewCache;

}
