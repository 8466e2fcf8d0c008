package app.tip;

import android.content.Context;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zenrevia.kotlin.base.ext.LogUtils;

/**
 * Static helpers for the Java screens. Colours, drawables, strings: zenrevia.kotlin.base.util.ResourceExt;
 * view show/hide/click: zenrevia.kotlin.base.ext.ObservableHelper.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the log tag from the app's log configuration. */
    public static void initLog(@NonNull LogConfig config) {
        LogUtils.setTag(config.tag);
    }

    public static int getInteger(@NonNull Context context, @IntegerRes int id) {
        return context.getResources().getInteger(id);
    }

    /** The number in s, or null when s is null or not a number. */
    @Nullable
    public static Double toDoubleOrNull(@Nullable String s) {
        if (s == null) {
            return null;
        }
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A mutable list of the items. */
    @SafeVarargs
    @NonNull
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
