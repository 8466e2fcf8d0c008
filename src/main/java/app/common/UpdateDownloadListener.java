/*
 * Handles the download started from the forced-update flow. Progress shows as a percentage in the
 * activity's loading tip. A failure hides the tip and shows the message as a toast. A finished
 * file goes to the system package installer. All three callbacks reach the same activity through
 * updateFlow.listener.updateCallback.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import zenrevia.kotlin.base.http.DownloadUtil;

import zenrevia.kotlin.base.lower.KActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import zenrevia.kotlin.base.ext.ObservableHelper;

public final class UpdateDownloadListener implements DownloadUtil.OnDownloadListener {
    public final ForcedUpdateClickListener.UpdateFlow updateFlow;

    public UpdateDownloadListener(ForcedUpdateClickListener.UpdateFlow updateFlow) {
        this.updateFlow = updateFlow;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDownloadSuccess(File file) {
        if (file != null) {
            this.updateFlow.listener.updateCallback.activity.hideTipLoading();
            // just(0) only moves the install step onto the main thread; the emitted value is not
            // used.
            io.reactivex.Observable.just(Integer.valueOf(0)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer value) {
                    // Install the downloaded package
                    Activity activity = UpdateDownloadListener.this.updateFlow.listener.updateCallback.activity;
                    if (file == null) {
                        Intrinsics.checkNotNullParameter(file, "file");
                        throw null;
                    }
                    if (activity == null) {
                        Intrinsics.checkNotNullParameter(activity, "mAct");
                        throw null;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri uri;
                    // Below API 24 a plain file URI is passed. From API 24 on, a FileProvider
                    // content URI with a read grant is used, because handing a file URI to another
                    // app there throws FileUriExposedException.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(file);
                        Intrinsics.checkNotNullExpressionValue(uri, "Uri.fromFile(file)");
                    } else {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // getUriForFile throws IllegalArgumentException unless a provider with
                        // this authority, covering the file's directory, is declared for the app.
                        uri = FileProvider.getUriForFile(activity, "com.ixnero.foundhygienecity.legalcapacity.FileProvider", file);
                        Intrinsics.checkNotNullExpressionValue(uri, "FileProvider.getUriForFi\u2026ctivity, authority, file)");
                    }
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // setFlags above replaced any flags with the read grant, and addFlags keeps
                    // that grant while adding NEW_TASK.
                    Intent newTaskIntent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intrinsics.checkNotNullExpressionValue(newTaskIntent, "intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)");
                    activity.startActivity(newTaskIntent);
                }
            });
            return;
        }
        Intrinsics.checkNotNullParameter(file, "file");
        throw null;
    }

    @Override
    public void onDownloading(int progress) {
        // A progress of 42 shows the fixed text followed by "42%".
        this.updateFlow.listener.updateCallback.activity.showTipLoading("下载中,请稍等..." + progress + '%');
    }

    @Override
    public void onDownloadFailed(Exception exc) {
        if (exc != null) {
            this.updateFlow.listener.updateCallback.activity.hideTipLoading();
            String message = exc.getMessage();
            if (message == null) {
                // A null exception message falls back to a fixed text before the toast.
                message = "下载失败";
            }
            ObservableHelper.showToast(message);
            return;
        }
        Intrinsics.checkNotNullParameter(exc, "e");
        throw null;
    }
}
