@file:JvmName("ViewExt")

package zenrevia.kotlin.base.ext

import android.view.View

/** Calls [block] on each click of the view. */
fun View.onClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}
