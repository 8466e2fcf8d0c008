/*
 * Stateless dialog button listener that does nothing and returns false; MyTaskActivity shares its
 * single instance as the cancel button of its confirmation dialog.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public final class CancelButtonListener implements OnDialogButtonClickListener {
    public static final CancelButtonListener instance = new CancelButtonListener();

    @Override
    public final boolean onClick(BaseDialog dialog, View view) {
        return false;
    }
}
