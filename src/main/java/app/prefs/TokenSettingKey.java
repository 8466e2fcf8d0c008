/*
 * Singleton key for the stored token string, null by default; it is cleared when the session
 * expires.
 */
package app.prefs;

import zenrevia.kotlin.base.ext.SettingKey;

public final class TokenSettingKey extends SettingKey<String> {

    public static final TokenSettingKey INSTANCE = new TokenSettingKey();

    public TokenSettingKey() {
        super("token", null);
    }
}
