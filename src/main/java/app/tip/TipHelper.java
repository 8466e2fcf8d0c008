package app.tip;

import androidx.annotation.Nullable;

import zenrevia.kotlin.base.ext.ObservableHelper;

/** The info tip under the names the Java callers use: TipHelper.SHORT(msg), TipHelper.INSTANCE.show(msg, duration). */
public final class TipHelper {
    public static final TipHelper INSTANCE = new TipHelper();

    private TipHelper() {
    }

    /** A short info tip. */
    public static void SHORT(@Nullable CharSequence message) {
        INSTANCE.show(message, 0);
    }

    public final void show(@Nullable CharSequence message, int duration) {
        ObservableHelper.showToast(message, duration);
    }
}
