/*
 * Checks four rules on their own. SignInterceptor's added form fields and MD5 signature,
 * ApiResponseObserver's mapping of response codes to success, error, empty or forced logout,
 * SpecialCharInputFilter's accepted characters, and when UpdateVersionCallback shows its dialog.
 * Each test builds its inputs directly: a client whose last interceptor records the request
 * instead of sending it, a Recorder listing the observer calls, or a bare UpdateVersionEntity. It
 * then compares the exact outcome.
 */
package com.ixnero.foundhygienecity.legalcapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;

import com.ixnero.foundhygienecity.legalcapacity.entity.UpdateVersionEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.account.ChangePasswordActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.account.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import api.legalcapacity.SignInterceptor;
import app.common.ApiResponseObserver;
import app.common.SpecialCharInputFilter;
import app.common.UpdateVersionCallback;
import app.prefs.TokenSettingKey;
import app.tip.SettingStore;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zenrevia.kotlin.base.http.BaseResponse;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.ResponseObserver;

/** The rules the jobs rest on: request signing, response codes, the input filter, the version check. */
public class RulesTest extends AppTestSupport {

    @Test
    public void signInterceptorAddsTokenVersionTypeAndMd5OfSortedSignString() throws Exception {
        // The interceptor Base64-encodes this stored token into u_token.
        SettingStore.INSTANCE.put(TokenSettingKey.INSTANCE, "tok");
        List<Request> sent = new ArrayList<>();
        // SignInterceptor runs first. The second interceptor captures the rewritten request and
        // answers with an empty 200, so no network is used.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
        }).build();
        String base = "http://127.0.0.1:12345/";   // 23 characters: the signer signs what follows them
        client.newCall(new Request.Builder().url(base + "llawEdit").post(new FormBody.Builder().add("ry_name", "li").build()).build()).execute();

        FormBody body = (FormBody) sent.get(0).body();
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < body.size(); i++) fields.add(body.name(i) + "=" + body.value(i));
        String uToken = Base64.getEncoder().encodeToString("tok".getBytes(StandardCharsets.UTF_8));
        // The expected signing input concatenates, with no separators, the literal prefix cw1.0,
        // the added fields, the path after the base URL, and the original form pair. Its
        // characters are sorted, and the MD5 of that sorted string is formatted as 32 hex digits
        // with leading zeros kept.
        char[] signed = ("cw1.0u_token" + uToken + "version7app_version_typezfbllawEditry_nameli").toCharArray();
        Arrays.sort(signed);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(new String(signed).getBytes(StandardCharsets.UTF_8))));
        // The original field stays first, and the four added fields follow in this order, with
        // api_token last.
        assertEquals(Arrays.asList("ry_name=li", "u_token=" + uToken, "version=7", "app_version_type=zfb", "api_token=" + md5), fields);
    }

    /** Records what the observer was told. */
    private static final class Recorder extends ResponseObserver<Object> {
        final List<String> calls = new ArrayList<>();

        @Override public void onSuccess(Object data) { calls.add("success " + data); }
        @Override public void onError(LoadResult e) { calls.add("error " + e.status + " " + e.getCode() + " " + e.getErrorMessage()); }
        @Override public void onFinish(LoadResult e) { calls.add("finish"); }
    }

    private static List<String> answer(int code) {
        Recorder recorder = new Recorder();
        // Wraps the Recorder and feeds it one response with the given code, the message "msg
        // <code>" and the data "data".
        new ApiResponseObserver(recorder).onNext(new BaseResponse<>(code, "msg " + code, "data"));
        return recorder.calls;
    }

    @Test
    public void apiResponseObserverSplitsSuccessEmptyErrorAndForcedLogout() {
        // The tested boundaries: 10000 and 19999 succeed, while 9999 and 20000 on either side are
        // errors. 20021 is reported as EMPTY with code -1 and its own message.
        assertEquals(Arrays.asList("success data"), answer(10000));
        assertEquals(Arrays.asList("success data"), answer(19999));
        assertEquals(Arrays.asList("error ERROR 9999 msg 9999", "finish"), answer(9999));
        assertEquals(Arrays.asList("error ERROR 20000 msg 20000", "finish"), answer(20000));
        assertEquals(Arrays.asList("error EMPTY -1 暂无数据", "finish"), answer(20021));
        // For 27 and 28 the observer hears nothing; instead the token is cleared, the current
        // activity finishes and LoginActivity starts. The token is stored again each round so its
        // clearing is checked for both codes.
        for (int code : new int[]{27, 28}) {
            SettingStore.INSTANCE.put(TokenSettingKey.INSTANCE, "tok");
            ChangePasswordActivity screen = start(ChangePasswordActivity.class, new Intent());
            assertEquals(Arrays.asList(), answer(code));
            assertTrue(screen.isFinishing());
            assertNull(SettingStore.INSTANCE.get(TokenSettingKey.INSTANCE, null));
            assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        }
    }

    @Test
    public void specialCharFilterKeepsTextAndPunctuationButDropsEmojiAndSymbols() {
        // The pattern allows ASCII letters and digits, two listed code points, the CJK unified
        // ideograph range and Unicode punctuation.
        SpecialCharInputFilter filter = new SpecialCharInputFilter("[A-Za-z0-9\\u203c\\u303d\\u4e00-\\u9fa5\\p{P}]+", "不支持输入表情或者特殊符号");
        for (String kept : new String[]{"后厨地面积水", "abc123", "，。"}) {
            // A null return from InputFilter.filter keeps the input as typed.
            assertNull(kept, filter.filter(kept, 0, kept.length(), new SpannableString(""), 0, 0));
        }
        // An empty-string return drops the input whole, so one rejected character rejects the
        // entire chunk; for example, a@b yields "" rather than "ab".
        for (String dropped : new String[]{"\ud83d\ude00", "a@b", "价格￥", "（注）", " "}) {
            assertEquals(dropped, "", filter.filter(dropped, 0, dropped.length(), new SpannableString(""), 0, 0));
        }
    }

    private static AlertDialog versionDialog(String code, String forced) {
        // Resetting first makes getLatestAlertDialog return null unless this call showed a dialog.
        ShadowAlertDialog.reset();
        UpdateVersionEntity version = new UpdateVersionEntity();
        version.setVersion_code(code);
        version.set_update(forced);
        version.setApp_name("执法端");
        // Hands the entity to the callback as if the version request had succeeded, on a freshly
        // started activity.
        new UpdateVersionCallback(start(ChangePasswordActivity.class, new Intent())).onSuccess(version);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void updateDialogOnlyForNewerVersionAndForcedOneCannotBeCancelled() {
        // Going by these cases, codes 7 and 6 show no dialog even when forced, while 8 does.
        assertNull(versionDialog("7", "0"));
        assertNull(versionDialog("6", "1"));
        AlertDialog optional = versionDialog("8", "0");
        assertTrue(optional.isShowing());
        assertEquals("取消", optional.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // A forced update hides the neutral cancel button, labels the negative button 立即更新, and
        // cannot be cancelled.
        AlertDialog forced = versionDialog("8", "1");
        assertTrue(forced.isShowing());
        assertEquals(android.view.View.GONE, forced.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        assertEquals("立即更新", forced.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(!shadowOf(forced).isCancelable());
    }
}
