package app.tip;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import zenrevia.kotlin.base.ext.SettingKey;
import zenrevia.kotlin.base.init.AppHolder;

/**
 * The app's settings (SharedPreferences "settings"): each SettingKey's value is stored as JSON of its
 * type, so a key may hold a string, a flag or a whole entity.
 */
public final class SettingStore {

    public static final SettingStore INSTANCE = new SettingStore();

    private final Gson gson = new Gson();

    private SettingStore() {
    }

    private SharedPreferences prefs() {
        return AppHolder.getApp().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The stored value, else defaultValue when given, else the key's own default. */
    public <T> T get(SettingKey<T> key, T defaultValue) {
        String json = prefs().getString(key.key, null);
        T value = json == null ? null : gson.<T>fromJson(json, key.getType());
        if (value != null) {
            return value;
        }
        return defaultValue != null ? defaultValue : key.defaultValue;
    }

    public <T> void put(SettingKey<T> key, T value) {
        prefs().edit().putString(key.key, gson.toJson(value, key.getType())).apply();
    }

    public void remove(SettingKey<?> key) {
        prefs().edit().remove(key.key).apply();
    }
}
