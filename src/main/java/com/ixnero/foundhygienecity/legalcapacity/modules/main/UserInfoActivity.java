/*
 * Loads the signed-in profile once the screen is set up and sends changes through the same
 * llawEdit call in two separate ways. The portrait path sends only the image, with the four text
 * fields empty. The commit button sends the four text fields with an empty image. For the
 * portrait, onPortraitPicked uploads the picked file first and only calls llawEdit from the
 * upload's success callback, so a failed upload never reaches the save. Every request is bound to
 * the activity's lifecycle, so it is disposed when the screen ends.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.UploadEntity;
import com.luck.picture.lib.entity.LocalMedia;

import api.legalcapacity.LegalCapacityApi;
import api.legalcapacity.MessageUploadApi;

import app.main.callbacks.ModifySuccessCallback;
import app.main.callbacks.PortraitClickListener;
import app.main.callbacks.UserInfoDataCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.widget.toolbar.KTitleBar;

import java.io.File;

/**
 * 个人信息: the profile from llawCenter (UserInfoDataCallback); a tap on the portrait picks a new one
 * (PortraitClickListener), which is uploaded and saved through llawEdit; the button saves name, age,
 * phone and remark through llawEdit (ModifySuccessCallback; empty fields are left unchanged).
 */
@LayoutRes(R.layout.activity_user_info)
public final class UserInfoActivity extends BaseActivity {

    @Override
    public void configTitleBar(KTitleBar titleBar) {
        titleBar.setTitle("个人信息");
    }

    @Override
    public void initConfig(Bundle bundle) {
        // The listener is handed this activity, so whatever it does with the picked media can
        // reach the portrait view and the loading tips.
        findCachedViewById(R.id.iv_portrait).setOnClickListener(new PortraitClickListener(this));
        findCachedViewById(R.id.btn_commit).setOnClickListener(view -> save());
        // The profile is fetched in initConfig rather than on resume. The request runs on the I/O
        // scheduler and its result is delivered on the main thread to UserInfoDataCallback.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().getLawCenter(), this), new UserInfoDataCallback(this));
    }

    /**
     * Saves the four text fields with an empty image argument. The portrait travels only through
     * onPortraitPicked, so this button never resends it.
     */
    public final void save() {
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().llawEdit("",
                text(R.id.edit_name), text(R.id.edit_age), text(R.id.edit_phone), text(R.id.edit_remark)), this), new ModifySuccessCallback());
    }

    /** Uploads the picked portrait (msingleUpload, type 1), shows it and saves it as the profile's logo. */
    public static void onPortraitPicked(final UserInfoActivity activity, LocalMedia media) {
        // Uses the real path when it is non-empty and falls back to getPath otherwise.
        // TextUtils.isEmpty covers both null and "".
        File file = new File(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
        // Sends the file under the form field "image" with its own file name, as a form-typed
        // body.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MultipartBody.FORM, file));
        // The loading tip is shown before subscribing and hidden in onFinish, whether the upload
        // succeeds or fails.
        activity.showTipLoading("上传中...");
        // Binding to the activity disposes the upload when the screen ends, so neither callback
        // then runs against a finished activity.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(MessageUploadApi.Companion.getService().uploadSingle(part, 1), activity), new ResponseObserver<UploadEntity>() {
            @Override
            public void onSuccess(UploadEntity data) {
                // The view shows the full image URL, while the save below sends getImg. With null
                // data, Glide is given a null URL.
                ObservableHelper.loadImage((ImageView) activity.findCachedViewById(R.id.iv_portrait), data == null ? null : data.getFull_img());
                // A null response or null img becomes an empty image string, with all four text
                // fields empty.
                ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().llawEdit(
                        data == null || data.getImg() == null ? "" : data.getImg(), "", "", "", ""), activity), new ModifySuccessCallback());
            }

            @Override
            public void onError(LoadResult e) {
                ObservableHelper.showError(e.getErrorMessage());
            }

            @Override
            public void onFinish(LoadResult e) {
                activity.hideTipLoading();
            }
        });
    }

    private String text(int id) {
        // Trims the field, so " 30 " is sent as "30" and a field of only spaces is sent as "".
        return String.valueOf(((EditText) findCachedViewById(id)).getText()).trim();
    }

    /**
     * Plain findViewById on every call; onPortraitPicked reaches the portrait view through it.
     */
    public View findCachedViewById(int id) {
        return findViewById(id);
    }
}
