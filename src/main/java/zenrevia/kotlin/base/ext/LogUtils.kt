package zenrevia.kotlin.base.ext

import android.util.Log

/** Debug log under one tag (set from app.tip.LogConfig through ViewUtils.initLog). */
object LogUtils {
    @JvmStatic
    var tag: String = "LogUtils"

    /** Logs the values, arrays and collections spelled out. */
    @JvmStatic
    fun log(vararg values: Any?) {
        Log.d(tag, values.joinToString(" ") { if (it is Array<*>) it.contentDeepToString() else it.toString() })
    }
}
