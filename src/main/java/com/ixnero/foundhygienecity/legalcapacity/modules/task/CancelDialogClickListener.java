/*
 * Shared, stateless handler for a dialog's cancel button. It takes no action and always returns
 * false, and INSTANCE is reused instead of creating one per dialog.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public final class CancelDialogClickListener implements OnDialogButtonClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        return false;
    }
}
