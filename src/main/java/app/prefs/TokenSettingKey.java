package app.prefs;

import base.core.SettingKey;

public final class TokenSettingKey extends SettingKey<String> {

    public static final TokenSettingKey INSTANCE = new TokenSettingKey();

    public TokenSettingKey() {
        super("token", null);
    }
}
