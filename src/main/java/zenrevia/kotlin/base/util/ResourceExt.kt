@file:JvmName("ResourceExt")

package zenrevia.kotlin.base.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** Colour of a colour resource, for this context's theme. */
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

@JvmName("viewColor")
fun View.color(@ColorRes id: Int): Int = context.color(id)

fun Context.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.string(@StringRes id: Int): String = getString(id)

/** A dimension resource in whole pixels, as an offset (truncated). */
@JvmName("viewDimenOffset")
fun View.dimenOffset(@DimenRes id: Int): Int = resources.getDimensionPixelOffset(id)
