package app.tip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zenrevia.kotlin.base.ext.LogUtils;

/**
 * Static helpers for the Java screens: show/hide and clicks of views, colours and drawables, lists, the
 * toast and log set-up. Kotlin code has the same as extensions (zenrevia.kotlin.base.ext, .util.ResourceExt).
 */
public final class ViewUtils {

    /** The tip the framework's showToast shows (App hands in TipToast.instance). */
    private static TipToast toast;

    private ViewUtils() {
    }

    public static void hide(@NonNull View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(@NonNull View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Calls block with the view on each click. */
    public static void setOnClick(@NonNull View view, @NonNull Function1<? super View, Unit> block) {
        view.setOnClickListener(block::invoke);
    }

    public static int getColor(@NonNull Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(@NonNull Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static void initToast(@NonNull TipToast tipToast) {
        toast = tipToast;
    }

    @NonNull
    public static TipToast getToast() {
        if (toast == null) {
            throw new IllegalStateException("ViewUtils.initToast was not called");
        }
        return toast;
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
