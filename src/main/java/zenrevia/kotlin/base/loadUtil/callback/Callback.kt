package zenrevia.kotlin.base.loadUtil.callback

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * One state view of a LoadLayout (loading, empty, error, ...). By default a centred text; tapping it
 * calls the page's reload listener when [reloadable].
 */
open class Callback(private val text: CharSequence?) {

    open val reloadable: Boolean
        get() = true

    open fun onCreateView(context: Context): View = TextView(context).apply {
        gravity = Gravity.CENTER
        text = this@Callback.text
    }

    /** Shows [message], or the default text when it is null. */
    open fun setMessage(view: View, message: CharSequence?) {
        if (view is TextView) view.text = message ?: text
    }

    fun interface OnReloadListener {
        fun onReload(callback: Class<out Callback>)
    }
}

class EmptyCallback : Callback("暂无数据")

class ErrorCallback : Callback("加载失败，点击重试")

class NetworkErrorCallback : Callback("网络连接失败，请检查网络后点击重试")

class LoadingCallback : Callback(null) {
    override val reloadable: Boolean
        get() = false

    override fun onCreateView(context: Context): View = FrameLayout(context).apply {
        addView(ProgressBar(context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
