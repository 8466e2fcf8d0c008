/*
 * Base fragment that inflates the layout from getLayoutResources, then in onViewCreated runs
 * initConfig, then initContent, sets created and reports the current visibility through onVisible
 * or onInVisible. Visibility comes from both setUserVisibleHint and onHiddenChanged, and callbacks
 * fire only while created is true, which onDestroyView resets. Loading-tip calls reach the host
 * only when it is a KActivity. Inflation, config and content failures are caught and shown, not
 * thrown.
 */
package zenrevia.kotlin.base.lower

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import zenrevia.kotlin.base.R
import zenrevia.kotlin.base.init.app
import zenrevia.kotlin.base.ext.isSpace
import zenrevia.kotlin.base.ext.layoutOf
import zenrevia.kotlin.base.ext.showError

open class KFragment : Fragment(), KInit {

    var rootView: View? = null
    /**
     * Set only after initContent returns without throwing, and gates every onVisible/onInVisible
     * call.
     */
    var created: Boolean = false
    var viewCache: HashMap<Any, Any>? = null
    /**
     * Starts true, so a fragment with no hint or hidden change gets onVisible once its view is set
     * up.
     */
    var visibility: Boolean = true

    fun showTipLoading(message: CharSequence? = null, isClickable: Boolean = false) {
        val act = activity
        if (act is KActivity) {
            act.showTipLoading(message, isClickable)
        }
    }

    fun hideTipLoading() {
        val act = activity
        if (act is KActivity) {
            act.hideTipLoading()
        }
    }

    override fun getLayoutResources(): Int {
        return layoutOf()
    }

    override fun initLayout(): Int {
        return R.layout.activity_defined
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container.
            rootView = inflater.inflate(getLayoutResources(), container, false)
            rootView
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure toast is only shown in debuggable builds
            val packageName = app.packageName
            var debuggable = false
            if (!isSpace(packageName)) {
                try {
                    debuggable = (app.packageManager.getApplicationInfo(packageName, 0).flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                } catch (e1: PackageManager.NameNotFoundException) {
                    e1.printStackTrace()
                }
            }
            if (debuggable) {
                showError(javaClass.simpleName + "\n初始化失败")
            }
            // With a null view the framework does not call onViewCreated, so initConfig and
            // initContent do not run.
            null
        }
    }

    override fun initConfig(bundle: Bundle?) {}

    override fun initContent(bundle: Bundle?) {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden changes before setup finishes are neither stored nor reported.
        if (created) {
            visibility = !hidden
        }
        if (created) {
            if (!hidden) onVisible() else onInVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (rootView != null) {
            try {
                initConfig(savedInstanceState)
                // If initConfig throws, initContent is skipped, and if initContent throws, created
                // stays false, so later hint or hidden changes trigger no callbacks.
                try {
                    initContent(savedInstanceState)
                    created = true
                    if (visibility) onVisible() else onInVisible()
                } catch (e: Exception) {
                    e.printStackTrace()
                    showError(javaClass.simpleName + "\n加载内容错误")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showError(javaClass.simpleName + "\n页面配置错误")
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Stored even before creation, unlike hidden changes, so the first callback in
        // onViewCreated uses a hint set earlier.
        visibility = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        if (created) {
            if (isVisibleToUser) onVisible() else onInVisible()
        }
    }

    open fun onVisible() {}

    open fun onInVisible() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // With no view, hint and hidden changes call no onVisible/onInVisible until the next view is set up.
        created = false
        clearViewCache()
    }

    /**
     * 删除全部存入缓存数据
     */
    open fun clearViewCache() {
        // The safe call makes this do nothing while viewCache is null.
        viewCache?.clear()
    }
}
