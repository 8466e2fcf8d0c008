/*
 * Clips the image view's drawing to a circle: onSizeChanged rebuilds a circular Path from the size
 * minus padding, and onDraw clips the canvas to that path around the normal image drawing.
 */
package zenrevia.kotlin.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view showing its image cropped to the largest centred circle. */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clip = Path()

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clip.reset()
        val cx = (paddingLeft + w - paddingRight) / 2f
        val cy = (paddingTop + h - paddingBottom) / 2f
        // Half the shorter padded side, so the circle fits the content box; a 200x100 view with no
        // padding gives radius 50 centred at (100, 50).
        val radius = minOf(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom) / 2f
        clip.addCircle(cx, cy, radius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }
}
