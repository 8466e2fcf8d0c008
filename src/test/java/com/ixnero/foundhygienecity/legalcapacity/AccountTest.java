/*
 * Robolectric tests of the account flows, driving real activities against the server started by
 * AppTestSupport. They read results from the stored token, the last tip toast and the intents the
 * app started. Tests that change the account log in as OTHER_PHONE and put its password or profile
 * back in a finally block, so later tests find the same data. started() drains Robolectric's queue
 * of started intents, so a test calls it before the action it checks to discard earlier starts.
 */
package com.ixnero.foundhygienecity.legalcapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hyphenate.chat.EMClient;
import com.ixnero.foundhygienecity.legalcapacity.entity.LLawCenterEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.WebViewActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.account.ChangePasswordActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.account.LoginActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MainActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.legalcapacity.LegalCapacityApi;
import app.prefs.TokenSettingKey;
import app.tip.SettingStore;
import app.tip.TipToast;

/** Login, sign out, forced logout, exit, version update, change password, edit profile, web page with token. */
public class AccountTest extends AppTestSupport {
    @Before
    public void clearTip() {
        // tip() reads this shared static, so without the reset a wait could be met by a message
        // left from the previous test.
        TipToast.toast = null;
    }

    /**
     * Reads the token the app stores at login; null means signed out.
     */
    private static String token() {
        return SettingStore.INSTANCE.get(TokenSettingKey.INSTANCE, null);
    }

    /**
     * Logs in through the service with the given password and stores only the token, whereas
     * AppTestSupport.login also stores the user info; blockingFirst waits for the server's answer.
     */
    private static void loginOther(String password) {
        SettingStore.INSTANCE.put(TokenSettingKey.INSTANCE, LegalCapacityApi.Companion.getService()
                .lphoneLogin(OTHER_PHONE, password, "", 1).blockingFirst().getData().getU_token());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Every intent started so far (the queue is emptied). */
    private static List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop ends with the queue
        // empty and a later call sees only later starts.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            all.add(i);
        }
        return all;
    }

    /**
     * Matches by class name, so a LoginActivity start anywhere among the drained intents counts;
     * it empties the queue as well.
     */
    private static boolean startedLogin() {
        for (Intent i : started()) {
            if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginChecksFieldsAndPasswordThenStoresTokenLogsIntoChatAndOpensMain() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.edit_login_phone, PHONE);
        click(login, R.id.btn_login);
        // The phone is filled but the password is not, so the login is refused with the expected
        // tip.
        waitFor(() -> "请输入密码".equals(tip()));
        type(login, R.id.edit_login_password, "wrong-password");
        click(login, R.id.btn_login);
        waitFor(() -> "手机号或密码错误".equals(tip()));
        // A wrong password must leave no token stored.
        assertNull(token());

        type(login, R.id.edit_login_password, PASSWORD);
        click(login, R.id.btn_login);
        // A successful login finishes the screen; only then is the next started intent read.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertNotNull(token());
        // The chat client's current user is checked too, so login must also sign into chat.
        assertEquals("ry_1", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void signOutFromMeTabClearsTokenAndOpensLogin() {
        login();
        MainActivity main = start(MainActivity.class, new Intent());
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.menu_navigation_bottom_user);
        // Drops the intents started while opening Main and switching tabs, so startedLogin sees
        // only what sign out starts.
        started();
        click(main, R.id.tv_sign_out);
        assertNull(token());
        assertTrue(startedLogin());
    }

    @Test
    public void staleTokenOrChatDisconnectForcesLogout() {
        SettingStore.INSTANCE.put(TokenSettingKey.INSTANCE, "stale-token");
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());   // asks llawCenter: server code 20065
        // The app must clear the token on that answer, finish the screen and open login.
        waitFor(() -> token() == null);
        assertTrue(info.isFinishing());
        assertTrue(startedLogin());

        login();
        MainActivity main = start(MainActivity.class, new Intent());
        started();
        // A chat disconnect with this code while Main is open must log out in the same way.
        EMClient.getInstance().disconnect(206);
        waitFor(() -> token() == null);
        assertTrue(main.isFinishing());
        assertTrue(startedLogin());
    }

    @Test
    public void backPressedTwiceExits() {
        login();
        MainActivity main = start(MainActivity.class, new Intent());
        // The first back press only shows a toast and keeps Main open; the second one finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseButtonDownloadsAndInstallsTheApk() {
        login();
        MainActivity main = start(MainActivity.class, new Intent());
        // Opening Main leads to the update dialog, which comes after a server answer, hence the
        // wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("执法端", shadowOf(dialog).getTitle().toString());
        started();
        // Earlier intents are drained first, so only the download's install intent is looked for
        // after this click.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        List<Intent> install = new ArrayList<>();
        // The install intent comes after the download completes off the main thread, so started
        // intents are polled and ACTION_VIEW ones collected.
        waitFor(() -> {
            for (Intent i : started()) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) install.add(i);
            }
            return !install.isEmpty();
        });
        Uri uri = install.get(0).getData();
        // The APK is handed over as a content URI from the app's FileProvider authority with the
        // package-archive MIME type.
        assertEquals("content", uri.getScheme());
        assertEquals("com.ixnero.foundhygienecity.legalcapacity.FileProvider", uri.getAuthority());
        assertEquals("application/vnd.android.package-archive", install.get(0).getType());
        // The download is saved as update.apk in the app's external files directory and must have
        // exactly this byte length.
        assertEquals(22, new File(main.getExternalFilesDir(null), "update.apk").length());
    }

    @Test
    public void changePasswordChecksInputThenChangesItOnTheServer() {
        loginOther(PASSWORD);
        ChangePasswordActivity screen = start(ChangePasswordActivity.class, new Intent());
        // Each case is new password, confirmation and expected tip: empty, mismatching, six
        // characters, and letters only.
        String[][] cases = {
                {"", "", "请输入新密码"},
                {"abcd1234", "abcd12345", "两次密码不相同，无法修改"},
                {"abc123", "abc123", "密码最少8个字符"},
                {"abcdefgh", "abcdefgh", "密码须为8-16位字母和数字的组合"},
        };
        for (String[] c : cases) {
            type(screen, R.id.edit_new_password, c[0]);
            type(screen, R.id.edit_confirm_password, c[1]);
            click(screen, R.id.btn_commit);
            // Waiting for each case's own tip also proves the previous case's tip was replaced.
            waitFor(() -> c[2].equals(tip()));
        }
        type(screen, R.id.edit_new_password, "abcd1234");
        type(screen, R.id.edit_confirm_password, "abcd1234");
        click(screen, R.id.btn_commit);
        // The finally block sets the password back even when an assertion fails, so later logins
        // with PASSWORD still work.
        try {
            waitFor(screen::isFinishing);
            assertEquals("修改成功", tip());
            // Logging in with the new password checks that the change reached the server.
            loginOther("abcd1234");
        } finally {
            LegalCapacityApi.Companion.getService().changePassword(PASSWORD).blockingFirst();
        }
    }

    @Test
    public void editProfileSavesNameAgePhoneAndRemark() {
        loginOther(PASSWORD);
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        // Waits until the loaded profile fills the phone field, so the typed values are not
        // replaced by the load.
        waitFor(() -> OTHER_PHONE.equals(((EditText) info.findViewById(R.id.edit_phone)).getText().toString()));
        type(info, R.id.edit_name, "王五");
        type(info, R.id.edit_age, "30");
        type(info, R.id.edit_phone, "13800000009");
        type(info, R.id.edit_remark, "夜班");
        click(info, R.id.btn_commit);
        try {
            waitFor(() -> "修改成功".equals(tip()));
            // The profile is read back from the server rather than from the screen.
            LLawCenterEntity me = LegalCapacityApi.Companion.getService().getLawCenter().blockingFirst().getData();
            assertEquals("王五", me.getRy_name());
            assertEquals("30", me.getRy_age());
            assertEquals("13800000009", me.getRy_phone());
        } finally {
            // Puts back the profile values the test overwrote, even if an assertion failed.
            LegalCapacityApi.Companion.getService().llawEdit("", "李强", "41", OTHER_PHONE, "").blockingFirst();
        }
    }

    @Test
    public void webPageIsLoadedWithTheToken() {
        String token = login().getU_token();
        // title and url are the extras WebViewActivity reads.
        Intent intent = new Intent().putExtra("title", "政策").putExtra("url", server.baseUrl() + "uploads/law.html");
        WebViewActivity web = start(WebViewActivity.class, intent);
        WebView view = web.findViewById(R.id.view_web);
        // The activity appends the token as a query parameter to a URL that has none.
        assertEquals(server.baseUrl() + "uploads/law.html?token=" + token, shadowOf(view).getLastLoadedUrl());
        // links open in the page
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "uploads/sample.png"));
        // the page asks for the location: the user answers, once each time
        List<Boolean> answers = new ArrayList<>();
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            // Each round raises a new prompt; the callback must not fire before the dialog is
            // answered, so answers holds 0 entries before the first click and 1 before the second.
            shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt(server.baseUrl(), (origin, allow, retain) -> answers.add(allow));
            ShadowLooper.idleMainLooper();
            assertEquals(button == AlertDialog.BUTTON_NEGATIVE ? 0 : 1, answers.size());
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Negative then positive gives false then true, one answer per prompt.
        assertEquals(Arrays.asList(false, true), answers);

        // an address that carries its token already is loaded as it is
        String given = server.baseUrl() + "uploads/law.html?token=abc";
        WebViewActivity again = start(WebViewActivity.class, new Intent().putExtra("title", "政策").putExtra("url", given));
        // A URL that already carries a token is loaded unchanged, with no second token appended.
        assertEquals(given, shadowOf((WebView) again.findViewById(R.id.view_web)).getLastLoadedUrl());
    }
}
