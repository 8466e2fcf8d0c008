package zenrevia.kotlin.base.ext

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A stored setting: its preference name, its value when nothing is stored, and (from the subclass's
 * type argument, e.g. `TokenSettingKey extends SettingKey<String>`) the type it is stored as.
 * Read and written by app.tip.SettingStore.
 */
open class SettingKey<T>(@JvmField val key: String, @JvmField val defaultValue: T?) {
    val type: Type
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    /** The stored value (app.tip.SettingStore), else the default. */
    fun getSetting(): T? = app.tip.SettingStore.INSTANCE.get(this, null)
}
