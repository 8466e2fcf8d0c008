package zenrevia.kotlin.base.widget

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import razerdp.basepopup.BasePopupWindow

/**
 * A drop-down list of filter options under its anchor: [FilterItem.title] as header, then the options
 * with the selected one in the accent colour. Tapping an option selects it, tells the listener
 * (option text, index) and closes the popup.
 */
class FilterPopupWindow(activity: Activity, private val filterItem: FilterItem) : BasePopupWindow(activity) {

    class FilterItem @JvmOverloads constructor(
        val title: String,
        val items: ArrayList<String>,
        var selectedIndex: Int = 0
    )

    private var listener: ((String, Int) -> Unit)? = null

    init {
        val density = activity.resources.displayMetrics.density
        val accent = TypedValue().let {
            if (activity.theme.resolveAttribute(android.R.attr.colorAccent, it, true)) it.data else Color.BLUE
        }
        val list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        fun row(text: String) = TextView(activity).apply {
            this.text = text
            gravity = Gravity.CENTER_VERTICAL
            setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
            list.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        row(filterItem.title).setTextColor(Color.GRAY)
        filterItem.items.forEachIndexed { index, text ->
            row(text).apply {
                setTextColor(if (index == filterItem.selectedIndex) accent else Color.DKGRAY)
                setOnClickListener {
                    filterItem.selectedIndex = index
                    listener?.invoke(text, index)
                    dismiss()
                }
            }
        }
        setContentView(list)
        setPopupGravity(Gravity.BOTTOM)
        setAlignBackground(true)
    }

    /** Called with the option's text and index when the user picks one. */
    fun setOnSelectListener(listener: (String, Int) -> Unit): FilterPopupWindow {
        this.listener = listener
        return this
    }
}
