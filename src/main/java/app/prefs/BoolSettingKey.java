/*
 * Singleton boolean setting stored under a fixed key; it reads false until set.
 */
package app.prefs;

import zenrevia.kotlin.base.ext.SettingKey;

public final class BoolSettingKey extends SettingKey<Boolean> {

    public static final BoolSettingKey INSTANCE = new BoolSettingKey();

    public BoolSettingKey() {
        super("隐私政策", false);
    }
}
