/*
 * Collects a status, a reply text and pictures, then submits them in one lshangbao request. submit
 * checks its inputs in a fixed order: the text first, then the upload state of the picture grid.
 * Only when the grid reports FINISHED does it build the status code and the comma-joined picture
 * list. A successful report closes the screen; a failed one shows the error and keeps the input
 * for another try.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;

import io.reactivex.disposables.Disposable;

import api.legalcapacity.LegalCapacityApi;
import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.widget.toolbar.KTitleBar;

/**
 * Reports the handling of a task (extra renwu_id) through lshangbao: the new status (处理中 "1",
 * 已整改 "2", 已撤销 "-1"), the reply text and the pictures picked and uploaded in the media selector.
 */
@LayoutRes(R.layout.activity_handle_task)
public final class HandleTaskActivity extends BaseActivity {
    /**
     * Kept as a field so submit reads the same adapter that the grid displays, both for its upload
     * state and for its items.
     */
    public final MediaSelectorAdapter imageAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, true);

    @Override
    public void configTitleBar(KTitleBar titleBar) {
        titleBar.setTitle("处理结果上报");
    }

    @Override
    public void initConfig(Bundle savedInstanceState) {
        RecyclerView rvImage = findViewById(R.id.rv_handle_task_image);
        // Pictures are laid out three per row.
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.setAdapter(imageAdapter);
        findViewById(R.id.btn_handle_task).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = String.valueOf(((EditText) findViewById(R.id.et_handle_task)).getText()).trim();
        MediaSelectorAdapter.FinishState imageState = imageAdapter.isFinished();
        // An empty text is reported before any picture problem, so the user sees one toast at a
        // time.
        if (content.isEmpty()) {
            ObservableHelper.showToast("请填写处理结果");
        } else if (imageState == MediaSelectorAdapter.FinishState.UPLOAD_ING) {
            ObservableHelper.showToast("图片上传中，请稍等");
        } else if (imageState != MediaSelectorAdapter.FinishState.FINISHED) {
            ObservableHelper.showToast("图片上传失败，请点击重试");
        } else {
            // getCheckedRadioButtonId returns -1 when nothing is checked.
            int checked = ((RadioGroup) findViewById(R.id.rg_handle_status)).getCheckedRadioButtonId();
            // Done maps to "2" and revoke to "-1". Anything else, including no selection (-1),
            // maps to "1".
            String status = checked == R.id.rb_handle_done ? "2" : checked == R.id.rb_handle_revoke ? "-1" : "1";
            // Joins the half URLs with commas and no leading comma. Two pictures a.jpg and b.jpg
            // give "a.jpg,b.jpg"; no pictures give "".
            StringBuilder pics = new StringBuilder();
            for (MediaSelectorAdapter.MediaSelectorItem item : imageAdapter.getSelectorData()) {
                pics.append(pics.length() == 0 ? "" : ",").append(item.getUrlHalf());
            }
            // A missing extra is sent as an empty id.
            String renwuId = getIntent().getStringExtra("renwu_id");
            ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService()
                    .lshangbao(renwuId == null ? "" : renwuId, status, content, pics.toString()), this), new ResponseObserver<Object>() {
                @Override
                public void onStart(Disposable d) {
                    // Loading shows on subscribe and is hidden in onFinish, which covers both
                    // success and error.
                    showTipLoading("提交中...");
                }

                @Override
                public void onSuccess(Object data) {
                    ObservableHelper.showSuccess("上报成功");
                    // The screen closes only after a successful report; on error it stays open
                    // with its input.
                    finish();
                }

                @Override
                public void onError(LoadResult e) {
                    ObservableHelper.showError(e.getErrorMessage());
                }

                @Override
                public void onFinish(LoadResult e) {
                    hideTipLoading();
                }
            });
        }
    }
}
