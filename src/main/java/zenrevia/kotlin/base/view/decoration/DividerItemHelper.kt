package zenrevia.kotlin.base.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * List divider: draws [Builder.setDrawableRes] under every item but the last, [Builder.setSizeRes] high.
 */
class DividerItemHelper(builder: Builder) : RecyclerView.ItemDecoration() {

    private val size: Int =
        if (builder.size != 0) builder.context.resources.getDimensionPixelSize(builder.size) else 1
    private val divider: Drawable? =
        if (builder.drawable != 0) ContextCompat.getDrawable(builder.context, builder.drawable) else null

    class Builder(internal val context: Context) {
        internal var size = 0
        internal var drawable = 0

        fun setSizeRes(@DimenRes res: Int): Builder = apply { size = res }

        fun setDrawableRes(@DrawableRes res: Int): Builder = apply { drawable = res }
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (isLast(view, parent)) 0 else size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin + Math.round(child.translationY)
            drawable.setBounds(left, top, right, top + size)
            drawable.draw(c)
        }
    }
}
