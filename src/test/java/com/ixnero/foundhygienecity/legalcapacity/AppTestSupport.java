package com.ixnero.foundhygienecity.legalcapacity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnero.foundhygienecity.legalcapacity.entity.LoginEntity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import api.legalcapacity.LegalCapacityApi;
import app.prefs.TokenSettingKey;
import app.prefs.UserInfoSettingKey;
import app.tip.SettingStore;
import app.tip.TipToast;
import server.StandInServer;

/** Runs the app under Robolectric against the stand-in server, started once per test JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";
    /** The second officer of seed.json: the tests that change the account use it, and restore it; its tasks,
     *  clock-ins and feedback run past one page. */
    public static final String OTHER_PHONE = "13800000001";
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("legalcapacity.baseUrl", server.baseUrl());
        }
    }

    /** Idles the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out; last tip: " + tip());
    }

    /** The text of the last tip toast. */
    public static String tip() {
        if (TipToast.toast == null || TipToast.toast.getView() == null) {
            return null;
        }
        TextView message = TipToast.toast.getView().findViewById(zenrevia.kotlin.base.R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }

    /** Logs in through the service as the login screen does and stores what it stores. */
    public static LoginEntity login() {
        return login(PHONE);
    }

    public static LoginEntity login(String phone) {
        LoginEntity user = LegalCapacityApi.Companion.getService().lphoneLogin(phone, PASSWORD, "", 1).blockingFirst().getData();
        SettingStore.INSTANCE.put(TokenSettingKey.INSTANCE, user.getU_token());
        SettingStore.INSTANCE.put(UserInfoSettingKey.INSTANCE, user);
        return user;
    }

    /**
     * For a list whose page 2 the stand-in fails once ({@code server.failOnce}, set before the screen
     * loads): taps the footer's retry and waits until the list holds all {@code total} rows.
     */
    public static void retryTheFailedPage(RecyclerView list, int total) {
        waitFor(() -> footer(list, "加载失败，点击重试") != null);
        footer(list, "加载失败，点击重试").performClick();
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == total;
        });
    }

    /** The list's last row, scrolled to, when it shows the text. */
    private static View footer(RecyclerView list, String text) {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
        ArrayList<View> found = new ArrayList<>();
        if (row != null) {
            row.itemView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found.isEmpty() ? null : row.itemView;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every shown text on the screen, in view order. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
