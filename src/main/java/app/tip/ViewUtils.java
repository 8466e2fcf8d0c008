package app.tip;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zenrevia.kotlin.base.ext.LogUtils;

/** Static resource and list helpers for the Java screens (view show/hide/click: zenrevia.kotlin.base.ext). */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the log tag from the app's log configuration. */
    public static void initLog(@NonNull LogConfig config) {
        LogUtils.setTag(config.tag);
    }

    public static int getColor(@NonNull Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    @NonNull
    public static String getString(@NonNull Context context, @StringRes int id) {
        return context.getString(id);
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
