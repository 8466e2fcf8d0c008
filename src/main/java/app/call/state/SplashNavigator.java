/*
 * Finishes app launch by routing from the splash screen to the login screen or the main screen,
 * depending on whether a token is saved.
 */
package app.call.state;

import com.ixnero.foundhygienecity.legalcapacity.modules.SplashActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.account.LoginActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MainActivity;

import app.prefs.TokenSettingKey;
import app.tip.SettingStore;

import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.http.TaskCallback;

public final class SplashNavigator extends TaskCallback {
    public final SplashActivity.LaunchTask splashActivity;

    public SplashNavigator(SplashActivity.LaunchTask launchTask) {
        super();
        this.splashActivity = launchTask;
    }

    // Opens the login screen when no token is stored, otherwise the main screen.
    @Override
    public void onNext(Object value) {
        // The null default and an empty string both count as no token, so a cleared token sends
        // the user back to login.
        CharSequence token = SettingStore.INSTANCE.get(TokenSettingKey.INSTANCE, null);
        boolean noToken = true;
        if (token != null) {
            if (token.length() != 0) {
                noToken = false;
            }
        }
        if (noToken) {
            ObservableHelper.startActivity(this.splashActivity.activity, LoginActivity.class, 2);
        } else {
            ObservableHelper.startActivity(this.splashActivity.activity, MainActivity.class, 2);
        }
        // The splash activity is finished in both branches, which removes it from the back stack
        // once the next screen starts.
        this.splashActivity.activity.finish();
    }
}
