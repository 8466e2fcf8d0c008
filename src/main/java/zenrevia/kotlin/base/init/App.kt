@file:JvmName("AppHolder")

package zenrevia.kotlin.base.init

import zenrevia.kotlin.base.KApplication

/** The app context, set when the [KApplication] is attached. Java: `AppHolder.getApp()`. */
val app: KApplication
    get() = KApplication.instance
