/*
 * Logs in by phone and password. initConfig restores and persists the agreement box and sets the
 * agreement link text. Each button press sends the trimmed phone, the raw password and the box
 * state to login. login validates the input, then calls lphoneLogin with the device's ANDROID_ID.
 * On success it stores the session, starts the chat login, opens MainActivity and finishes.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.account;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LoginEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MainActivity;

import api.legalcapacity.LegalCapacityApi;

import app.login.span.LoginAgreementAction;
import app.login.span.LoginCallback;
import app.prefs.BoolSettingKey;
import app.prefs.TokenSettingKey;
import app.prefs.UserInfoSettingKey;
import app.tip.SettingStore;

import io.reactivex.disposables.Disposable;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.annotation.TitleBar;
import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.ResponseObserver;

/**
 * Phone and password login (lphoneLogin). The agreement must be accepted (kept under BoolSettingKey).
 * On success the token and the account are stored, the chat service is logged into, and the main screen opens.
 */
@LayoutRes(R.layout.activity_login)
@TitleBar(isShow = false)
public final class LoginActivity extends BaseActivity {

    @Override
    public void initConfig(Bundle bundle) {
        CheckBox agreement = findViewById(R.id.cb_agreement);
        // Starts unchecked when nothing has been stored yet.
        agreement.setChecked(SettingStore.INSTANCE.get(BoolSettingKey.INSTANCE, false));
        // Each toggle is saved at once, so acceptance persists even when the login then fails.
        agreement.setOnCheckedChangeListener((view, checked) -> SettingStore.INSTANCE.put(BoolSettingKey.INSTANCE, checked));
        new LoginAgreementAction(this).apply((TextView) findViewById(R.id.tv_login_agreement));
        // The fields are read at click time. Only the phone is trimmed, so spaces in a password
        // count.
        findViewById(R.id.btn_login).setOnClickListener(v -> login(
                ((EditText) findViewById(R.id.edit_login_phone)).getText().toString().trim(),
                ((EditText) findViewById(R.id.edit_login_password)).getText().toString(),
                agreement.isChecked()));
    }

    private void login(String phone, String password, boolean agreed) {
        // Only the first failing check is shown. For example, an empty phone and an empty password
        // yield just the phone message.
        if (phone.isEmpty()) {
            ObservableHelper.showError("请输入手机号");
        } else if (password.isEmpty()) {
            ObservableHelper.showError("请输入密码");
        } else if (!agreed) {
            ObservableHelper.showError("请先阅读并同意《用户协议与隐私政策》");
        } else {
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().lphoneLogin(phone, password, deviceId, 1), this), new ResponseObserver<LoginEntity>() {
                @Override
                public void onStart(Disposable d) {
                    showTipLoading("登录中...");
                }

                @Override
                public void onSuccess(LoginEntity data) {
                    // If the token is null, Gson stores the JSON null. SettingStore.get then
                    // treats that as absent and returns the default.
                    SettingStore.INSTANCE.put(TokenSettingKey.INSTANCE, data.getU_token());
                    SettingStore.INSTANCE.put(UserInfoSettingKey.INSTANCE, data);
                    // The chat login reuses the typed password and reports only to LoginCallback.
                    // The next lines run without waiting for its result.
                    EMClient.getInstance().login(data.getHx_username(), password, new LoginCallback());
                    ObservableHelper.startActivity(LoginActivity.this, MainActivity.class, 2);
                    // Finishing removes the login screen, so going back from the main screen does
                    // not return here.
                    finish();
                }

                @Override
                public void onError(LoadResult e) {
                    ObservableHelper.showError(e.getErrorMessage());
                }

                @Override
                public void onFinish(LoadResult e) {
                    hideTipLoading();
                }
            });
        }
    }
}
