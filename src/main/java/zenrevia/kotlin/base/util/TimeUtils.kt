package zenrevia.kotlin.base.util

import java.text.ParseException
import java.text.SimpleDateFormat

object TimeUtils {

    /** Milliseconds of [time] read with [format], or -1 when it can't be read. */
    @JvmStatic
    fun parse(time: String, format: SimpleDateFormat): Long = try {
        format.parse(time)?.time ?: -1L
    } catch (e: ParseException) {
        -1L
    }

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
