/*
 * Singleton key for the stored LoginEntity under "userInfo", null by default; it is removed
 * together with the token when the session expires.
 */
package app.prefs;

import com.ixnero.foundhygienecity.legalcapacity.entity.LoginEntity;

import zenrevia.kotlin.base.ext.SettingKey;

public final class UserInfoSettingKey extends SettingKey<LoginEntity> {

    public static final UserInfoSettingKey INSTANCE = new UserInfoSettingKey();

    public UserInfoSettingKey() {
        super("userInfo", null);
    }
}
