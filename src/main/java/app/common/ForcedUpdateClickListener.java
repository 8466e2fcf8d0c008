/*
 * Starts the new-APK download when the forced-update dialog's button is pressed. onClick wraps
 * itself in an UpdateFlow and runs it at once on the click's thread. The flow takes the activity
 * from updateCallback and the URL from data, shows the loading tip at 0%, and hands the target
 * file and an UpdateDownloadListener to DownloadUtil.
 */
package app.common;

import android.content.DialogInterface;

import com.ixnero.foundhygienecity.legalcapacity.entity.UpdateVersionEntity;

import java.io.File;

import zenrevia.kotlin.base.http.DownloadUtil;

/** "立即更新" of the forced-update dialog: downloads the new APK, which UpdateDownloadListener installs. */
public final class ForcedUpdateClickListener implements DialogInterface.OnClickListener {
    public final UpdateVersionCallback updateCallback;
    public final UpdateVersionEntity data;

    public ForcedUpdateClickListener(UpdateVersionCallback updateCallback, UpdateVersionEntity data) {
        this.updateCallback = updateCallback;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new UpdateFlow(this).run();
    }

    /** The download of data.download_url into the app's external files. */
    public static final class UpdateFlow implements Runnable {
        public final ForcedUpdateClickListener listener;

        public UpdateFlow(ForcedUpdateClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // getExternalFilesDir(null) can return null when shared storage is unavailable. The
            // file name is fixed, so each download replaces the previous one.
            File apk = new File(listener.updateCallback.activity.getExternalFilesDir(null), "update.apk");
            listener.updateCallback.activity.showTipLoading("下载中,请稍等...0%");
            DownloadUtil.INSTANCE.download(listener.data.getDownload_url(), apk, new UpdateDownloadListener(this));
        }
    }
}
