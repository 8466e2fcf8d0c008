/*
 * Handles the update-check response. Errors are shown through showError. A newer version opens an
 * update dialog that is forced or optional depending on is_update. Both dialogs are non-cancelable
 * and get their own key listener, and only the optional one has a dismiss button.
 */
package app.common;

import android.app.AlertDialog;

import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.ResponseObserver;

import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.UpdateVersionEntity;

import kotlin.jvm.internal.Intrinsics;

import zenrevia.kotlin.base.ext.ObservableHelper;

public final class UpdateVersionCallback extends ResponseObserver {
    public final BaseActivity activity;

    public UpdateVersionCallback(BaseActivity baseActivity){
        super();
        this.activity = baseActivity;
    }

    @Override
    public void onError(LoadResult error) {
        if (error != null) {
            ObservableHelper.showError(error.getErrorMessage());
        } else {
            Intrinsics.checkNotNullParameter(error, "e");
            throw null;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        UpdateVersionEntity data = (UpdateVersionEntity) obj;
        if (data != null) {
            String versionCode = data.getVersion_code();
            // A missing version code gives 0, so no dialog appears; a non-numeric code makes
            // parseInt throw NumberFormatException.
            int latestVersion = versionCode != null ? Integer.parseInt(versionCode) : 0;
            // Only codes above 7 show a dialog: "8" does and "7" does not.
            if (latestVersion > 7) {
                // When is_update is "1" the dialog has only the update button.
                if (Intrinsics.areEqual(data.is_update(), "1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(data.getUpdate_log());
                    builder.setTitle(data.getApp_name());
                    builder.setNegativeButton("立即更新", new ForcedUpdateClickListener(this, data));
                    AlertDialog create = builder.create();
                    create.setOnKeyListener(UpdateDialogKeyListeners.FORCED_UPDATE_KEY_LISTENER);
                    create.setCancelable(false);
                    create.show();
                    return;
                }
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                builder2.setMessage(data.getUpdate_log());
                builder2.setTitle(data.getApp_name());
                builder2.setNegativeButton("立即更新", new OptionalUpdateClickListener(this, data));
                // The cancel button only closes the dialog, with no further action.
                builder2.setNeutralButton("取消", DismissClickListener.INSTANCE);
                AlertDialog create2 = builder2.create();
                create2.setOnKeyListener(UpdateDialogKeyListeners.OPTIONAL_UPDATE_KEY_LISTENER);
                // With cancelable set to false, the back key and outside touches do not close the
                // dialog by themselves.
                create2.setCancelable(false);
                create2.show();
            }
        }
    }

}
