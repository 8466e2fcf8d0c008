/*
 * Draws a round check box whose whole look follows one fraction from 0 to 1. setChecked stores the
 * state and then either sets the fraction at once or animates it over 300 ms, invalidating on each
 * change. onDraw fills the circle with the accent colour scaled by the fraction, blends the ring
 * from light grey to the accent, and strokes that share of the tick path built in onSizeChanged. A
 * click toggles with animation before the normal click handling runs.
 */
package zenrevia.kotlin.base.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Checkable

/** A round check box that fills with the theme's accent colour and draws a tick, animated if asked. */
class SmoothCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    /** 0 = unchecked look, 1 = checked look. */
    private var fraction = 0f
    /**
     * Kept so a new setChecked call can cancel a running animation; the new one starts from the
     * current fraction, so reversing half-way stays smooth.
     */
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tick = Path()
    private val tickPart = Path()
    private val density = resources.displayMetrics.density
    private val stroke = 2 * density
    /**
     * Falls back to a fixed colour when the theme has no colorAccent.
     */
    private val checkedColor: Int = TypedValue().let {
        if (context.theme.resolveAttribute(android.R.attr.colorAccent, it, true)) it.data else Color.parseColor("#FB4846")
    }

    init {
        isClickable = true
    }

    override fun isChecked(): Boolean = checked

    /**
     * The plain Checkable setter never animates; only toggle, and so a click, does.
     */
    override fun setChecked(checked: Boolean) = setChecked(checked, false)

    fun setChecked(checked: Boolean, animate: Boolean) {
        this.checked = checked
        animator?.cancel()
        val target = if (checked) 1f else 0f
        if (animate) {
            animator = ValueAnimator.ofFloat(fraction, target).setDuration(300).apply {
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            fraction = target
            invalidate()
        }
    }

    override fun toggle() = setChecked(!checked, true)

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (22 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The tick lives in a centred square of the shorter side; for a 60x40 view s=40 and
        // left=10, so the tick starts at (20.8, 20).
        val s = minOf(w, h).toFloat()
        val left = (w - s) / 2
        val top = (h - s) / 2
        tick.reset()
        tick.moveTo(left + s * 0.27f, top + s * 0.5f)
        tick.lineTo(left + s * 0.44f, top + s * 0.67f)
        tick.lineTo(left + s * 0.74f, top + s * 0.35f)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // Half the stroke width is taken off so the ring's outer edge stays inside the view.
        val radius = minOf(width, height) / 2f - stroke / 2
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawCircle(cx, cy, radius, paint)
        paint.color = checkedColor
        canvas.drawCircle(cx, cy, radius * fraction, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = ArgbEvaluator().evaluate(fraction, Color.LTGRAY, checkedColor) as Int
        canvas.drawCircle(cx, cy, radius, paint)
        if (fraction > 0f) {
            val measure = PathMeasure(tick, false)
            tickPart.reset()
            // Copies the first fraction of the tick's length, so the tick grows from its left end
            // as the box fills.
            measure.getSegment(0f, measure.length * fraction, tickPart, true)
            paint.color = Color.WHITE
            paint.strokeCap = Paint.Cap.ROUND
            canvas.drawPath(tickPart, paint)
        }
    }
}
