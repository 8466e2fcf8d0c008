// Stand-in for Kongzue DialogV3 (com.kongzue.dialog.util.BaseDialog): the common base of MessageDialog and
// BottomMenu. It shows the platform dialog a subclass builds, themed by DialogSettings.theme, and, when
// DialogSettings.modalDialog is on, queues dialogs so that only one is open at a time.
package com.kongzue.dialog.util;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayDeque;

public abstract class BaseDialog {

    private static final ArrayDeque<BaseDialog> waiting = new ArrayDeque<>();
    private static BaseDialog showing;

    protected final AppCompatActivity context;
    protected Dialog dialog;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    /** Builds the platform dialog; called when it is this dialog's turn to show. */
    protected abstract Dialog createDialog();

    /** Wires what needs the shown dialog (its buttons). */
    protected void onShown() {
    }

    protected AlertDialog.Builder newBuilder() {
        int themeRes = DialogSettings.theme == DialogSettings.THEME.DARK
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        return new AlertDialog.Builder(context, themeRes);
    }

    protected void showDialog() {
        if (DialogSettings.modalDialog && showing != null) {
            waiting.add(this);
            return;
        }
        showNow();
    }

    private void showNow() {
        if (context.isFinishing()) {
            showNext(null);
            return;
        }
        if (DialogSettings.modalDialog) {
            showing = this;
        }
        dialog = createDialog();
        dialog.setOnDismissListener(d -> showNext(this));
        dialog.show();
        onShown();
    }

    private static void showNext(BaseDialog dismissed) {
        if (showing != dismissed) {
            return;
        }
        showing = null;
        BaseDialog next = waiting.poll();
        if (next != null) {
            next.showNow();
        }
    }
}
