/*
 * Logs the user out whenever it receives a value, whose number is not used: screens are closed,
 * stored token and user info removed, the chat client logged out and the login screen started.
 */
package app.main.callbacks;

import android.app.Activity;

import com.ixnero.foundhygienecity.legalcapacity.modules.account.LoginActivity;
import com.hyphenate.chat.EMClient;

import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.init.AppHolder;
import zenrevia.kotlin.base.manager.ActivityStack;
import app.prefs.TokenSettingKey;
import app.prefs.UserInfoSettingKey;
import app.tip.SettingStore;

public final class LogoutConsumer<T> implements io.reactivex.functions.Consumer<java.lang.Integer> {
    public static final LogoutConsumer INSTANCE = new LogoutConsumer<>();
    
    public LogoutConsumer() {
        super();
    }
    
    // Closes every screen but the login one, drops the saved session and opens the login screen
    @Override
    public void accept(java.lang.Integer integer) {
        for (Activity activity : ActivityStack.INSTANCE.activities()) {
            // The check is on the exact class, so a subclass of LoginActivity would still be
            // finished.
            if (!LoginActivity.class.equals(activity.getClass())) {
                activity.finish();
            }
        }
        SettingStore.INSTANCE.remove(TokenSettingKey.INSTANCE);
        SettingStore.INSTANCE.remove(UserInfoSettingKey.INSTANCE);
        EMClient.getInstance().logout(true);
        // The launch uses the application object from AppHolder rather than any of the finishing
        // activities.
        ObservableHelper.startActivity(AppHolder.getApp(), LoginActivity.class);
    }
}
