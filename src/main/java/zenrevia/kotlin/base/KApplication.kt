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
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityStack)
    }

    companion object {
        @JvmStatic
        lateinit var instance: KApplication
            private set
    }
}
