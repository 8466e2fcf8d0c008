package zenrevia.kotlin.base.util

import android.text.style.CharacterStyle
import android.text.style.RelativeSizeSpan
import android.widget.TextView

/** Small helpers for building styled text views. */
object TextViewHelper {

    /** Adds a relative size span ([size] times the text size) to [spans]. */
    @JvmStatic
    fun addSpan(size: Float, spans: MutableList<CharacterStyle>) {
        spans.add(RelativeSizeSpan(size))
    }

    /** A string builder starting with [label], for the text of [view] (named [viewName]; it must exist). */
    @JvmStatic
    fun newStringBuilder(view: TextView?, viewName: String, label: String): StringBuilder {
        requireNotNull(view) { "$viewName not found" }
        return StringBuilder(label)
    }
}
