package zenrevia.kotlin.base

import android.app.Application
import android.content.Context
import zenrevia.kotlin.base.manager.ActivityStack

/**
 * Base Application: holds the app context (read through [zenrevia.kotlin.base.init.app]) and keeps
 * the activity stack.
 */
open class KApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
        zenrevia.kotlin.base.init.app = this
        zenrevia.kotlin.base.init.context = this
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityStack)
    }

    companion object {
        /** Java: `App.instance`. */
        lateinit var instance: KApplication
    }

    /** The activity on top of the stack (see [ActivityStack]). */
    fun currentActivity() = ActivityStack.currentActivity()

    /** The app context, as Java callers ask for it. */
    fun getAppContext(): Context = this
}
