package zenrevia.kotlin.base.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The activities alive in this process, oldest first; registered by KApplication. */
object ActivityStack : Application.ActivityLifecycleCallbacks {

    private val stack = ArrayList<Activity>()

    /** A copy, so callers may finish activities while iterating. */
    fun activities(): List<Activity> = ArrayList(stack)

    fun currentActivity(): Activity? = stack.lastOrNull()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        stack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
