package zenrevia.kotlin.base.widget.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

/** Title bar of KActivity: a Toolbar with its own title view (start-aligned), tint and actions. */
open class KTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    val titleTextView: AppCompatTextView = AppCompatTextView(context).apply {
        textSize = 18f
        maxLines = 1
    }

    @ColorInt
    private var tintColor = Color.WHITE

    init {
        addView(titleTextView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.START or Gravity.CENTER_VERTICAL))
        setTintColor(tintColor)
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun setTitle(title: CharSequence?) {
        // Toolbar's constructor may set an xml title before titleTextView exists
        if (titleTextView != null) titleTextView.text = title
    }

    override fun getTitle(): CharSequence? = titleTextView.text

    /** Colour of the title text and the navigation icon. */
    fun setTintColor(@ColorInt color: Int) {
        tintColor = color
        titleTextView.setTextColor(color)
        navigationIcon?.mutate()?.setTint(color)
    }

    /** Navigation icon with its click action. */
    fun setNavigation(@DrawableRes icon: Int, onClick: () -> Unit) {
        setNavigationIcon(icon)
        navigationIcon?.mutate()?.setTint(tintColor)
        setNavigationOnClickListener { onClick() }
    }

    /** A text action at the end of the bar. */
    fun addMenuText(text: CharSequence, onClick: () -> Unit) {
        menu.add(text).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener { onClick(); true }
        }
    }
}

/** KTitleBar with the title centred. */
open class CenterKTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KTitleBar(context, attrs) {
    init {
        (titleTextView.layoutParams as LayoutParams).gravity = Gravity.CENTER
    }
}
