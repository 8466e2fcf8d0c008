package zenrevia.kotlin.base.loadUtil

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import zenrevia.kotlin.base.loadUtil.callback.Callback

/**
 * Load-state registry: the app registers its state views once ([builder] ... [Builder.commit]); pages
 * [register] the view whose place the states take.
 */
class LoadUtils private constructor(
    private val callbacks: List<Callback>,
    private val defaultCallback: Class<out Callback>?
) {

    /** Wraps [target] in a LoadLayout that shows the default state until told otherwise. */
    fun register(target: View, listener: Callback.OnReloadListener): LoadService<Any> {
        val layout = LoadLayout(target, callbacks, listener)
        defaultCallback?.let { layout.showCallback(it) }
        return LoadService(layout)
    }

    class Builder {
        private val callbacks = ArrayList<Callback>()
        private var defaultCallback: Class<out Callback>? = null

        fun addCallback(callback: Callback): Builder = apply { callbacks.add(callback) }

        fun setDefaultCallback(callback: Class<out Callback>): Builder = apply { defaultCallback = callback }

        /** Makes this the registry [getDefault] returns. */
        fun commit() {
            default = LoadUtils(ArrayList(callbacks), defaultCallback)
        }
    }

    companion object {
        private var default = LoadUtils(emptyList(), null)

        @JvmStatic
        fun builder() = Builder()

        @JvmStatic
        fun getDefault(): LoadUtils = default
    }
}

/** A registered page's states. */
class LoadService<T>(@JvmField val loadLayout: LoadLayout) {
    fun getLoadLayout(): LoadLayout = loadLayout

    fun showCallback(callback: Class<out Callback>) = loadLayout.showCallback(callback)

    fun showSuccess() = loadLayout.showSuccess()
}

/** Takes the target's place in its parent and shows either the target or one state view over it. */
@SuppressLint("ViewConstructor")
class LoadLayout(
    private val target: View,
    private val callbacks: List<Callback>,
    private val listener: Callback.OnReloadListener
) : FrameLayout(target.context) {

    private val views = HashMap<Class<out Callback>, View>()

    init {
        (target.parent as? android.view.ViewGroup)?.let { parent ->
            val index = parent.indexOfChild(target)
            val params = target.layoutParams
            parent.removeViewAt(index)
            parent.addView(this, index, params)
        }
        addView(target, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the registered state [callback], with [message] in place of its text when given. */
    @JvmOverloads
    fun showCallback(callback: Class<out Callback>, message: String? = null) {
        val cb = callbacks.firstOrNull { it.javaClass == callback }
            ?: throw IllegalArgumentException("${callback.simpleName} is not registered with LoadUtils")
        val view = views.getOrPut(callback) {
            cb.onCreateView(context).also { v ->
                if (cb.reloadable) v.setOnClickListener { listener.onReload(callback) }
                addView(v, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
        cb.setMessage(view, message)
        target.visibility = View.INVISIBLE
        views.forEach { (cls, v) -> v.visibility = if (cls == callback) View.VISIBLE else View.GONE }
    }

    fun showSuccess() {
        views.values.forEach { it.visibility = View.GONE }
        target.visibility = View.VISIBLE
    }
}
