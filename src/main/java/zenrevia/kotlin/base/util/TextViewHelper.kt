package zenrevia.kotlin.base.util

import android.content.Context
import android.text.style.CharacterStyle
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.tip.SpanBuilder

/** Small helpers for building styled text views. */
object TextViewHelper {

    /** Adds a relative size span ([size] times the text size) to [spans]. */
    @JvmStatic
    fun addScale(size: Float, spans: MutableList<CharacterStyle>) {
        spans.add(RelativeSizeSpan(size))
    }

    /** A string builder starting with [label], for the text of [view] (named [viewName]; it must exist). */
    @JvmStatic
    fun prefixBuilder(view: TextView?, viewName: String, label: String): StringBuilder {
        requireNotNull(view) { "$viewName not found" }
        return StringBuilder(label)
    }

    /** Colours [span]'s own text with colour resource [colorRes] of [colorContext] ([context], named [contextName], must be set). */
    @JvmStatic
    fun applyColor(context: Context?, contextName: String, colorContext: Context, @ColorRes colorRes: Int, span: SpanBuilder) {
        requireNotNull(context) { "$contextName is null" }
        span.appendColor(ContextCompat.getColor(colorContext, colorRes))
    }

    /** A span builder starting with the segment [label], for the text of [view] (named [viewName]; it must exist). */
    @JvmStatic
    fun prefixSpan(view: TextView?, viewName: String, label: String): SpanBuilder {
        requireNotNull(view) { "$viewName not found" }
        return SpanBuilder(label)
    }
}
