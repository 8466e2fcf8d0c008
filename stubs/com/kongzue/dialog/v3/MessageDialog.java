// Stand-in for Kongzue DialogV3 (com.kongzue.dialog.v3.MessageDialog): a message dialog with a title, a
// message, an OK button (default text "确定") and an optional cancel button. A button's listener returning
// true keeps the dialog open; false (or no listener) dismisses it.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {

    private String title;
    private String message;
    private String okButton = "确定";
    private OnDialogButtonClickListener onOkButtonClickListener;
    private String cancelButton;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    private MessageDialog(AppCompatActivity context) {
        super(context);
    }

    public static MessageDialog build(AppCompatActivity context) {
        return new MessageDialog(context);
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOkButton(String okButton, OnDialogButtonClickListener listener) {
        this.okButton = okButton;
        this.onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(String cancelButton, OnDialogButtonClickListener listener) {
        this.cancelButton = cancelButton;
        this.onCancelButtonClickListener = listener;
        return this;
    }

    public MessageDialog show() {
        showDialog();
        return this;
    }

    @Override
    protected Dialog createDialog() {
        // This stub builds a platform AlertDialog, so the dialog ignores DialogSettings.style and
        // isUseBlur, unlike Kongzue DialogV3, which draws its own Material or iOS layout.
        AlertDialog.Builder builder = newBuilder().setTitle(title).setMessage(message)
                .setPositiveButton(okButton, null);
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, null);
        }
        return builder.create();
    }

    @Override
    protected void onShown() {
        wire(DialogInterface.BUTTON_POSITIVE, onOkButtonClickListener);
        wire(DialogInterface.BUTTON_NEGATIVE, onCancelButtonClickListener);
    }

    private void wire(int which, OnDialogButtonClickListener listener) {
        Button button = ((AlertDialog) dialog).getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (listener == null || !listener.onClick(this, v)) {
                dialog.dismiss();
            }
        });
    }
}
