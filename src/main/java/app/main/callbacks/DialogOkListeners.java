package app.main.callbacks;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;

/** "确认" of the chat-connection dialogs (DisconnectErrorHandler); each closes its dialog. */
public final class DialogOkListeners {

    /** The account was removed: logs out to the login screen. */
    public static final OnDialogButtonClickListener accountRemoved = (dialog, v) -> {
        LogoutConsumer.INSTANCE.accept(0);
        return false;
    };

    /** No network: the user is left to check the settings. */
    public static final OnDialogButtonClickListener networkUnavailable = (dialog, v) -> false;

    /** The chat server is unreachable: logs out, so that logging in again reconnects. */
    public static final OnDialogButtonClickListener serverUnreachable = (dialog, v) -> {
        LogoutConsumer.INSTANCE.accept(0);
        return false;
    };

    private DialogOkListeners() {
    }
}
