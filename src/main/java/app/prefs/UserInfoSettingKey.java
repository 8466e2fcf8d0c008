package app.prefs;

import com.ixnero.foundhygienecity.legalcapacity.entity.LoginEntity;

import base.core.ObjectSettingKey;

public final class UserInfoSettingKey extends ObjectSettingKey<LoginEntity> {

    public static final UserInfoSettingKey INSTANCE = new UserInfoSettingKey();

    public UserInfoSettingKey() {
        super("userInfo", null);
    }
}
