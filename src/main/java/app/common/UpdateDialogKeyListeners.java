package app.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back-key handling of the version dialogs (UpdateVersionCallback), which are not cancelable. */
public final class UpdateDialogKeyListeners {

    /** A forced update cannot be put off: the back key is swallowed and the dialog stays. */
    public static final DialogInterface.OnKeyListener FORCED_UPDATE_KEY_LISTENER =
            (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK;

    /** An optional update may be put off: the back key closes the dialog, as its "取消" does. */
    public static final DialogInterface.OnKeyListener OPTIONAL_UPDATE_KEY_LISTENER = (dialog, keyCode, event) -> {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
        }
        return true;
    };

    private UpdateDialogKeyListeners() {
    }
}
