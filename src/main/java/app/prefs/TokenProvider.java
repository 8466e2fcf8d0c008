package app.prefs;

import app.tip.SettingStore;

/** The stored login token, read by the request signer and the web pages. */
public final class TokenProvider {

    private TokenProvider() {
    }

    public static String token(String defaultValue) {
        return SettingStore.INSTANCE.get(TokenSettingKey.INSTANCE, defaultValue);
    }
}
