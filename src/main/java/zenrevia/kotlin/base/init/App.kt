@file:JvmName("AppHolder")

package zenrevia.kotlin.base.init

import zenrevia.kotlin.base.KApplication

/** The app context, set when the [KApplication] is attached. Java: `AppHolder.app` or `AppHolder.getApp()`. */
lateinit var app: KApplication

/** The same app context as a Java field (`AppHolder.context`), set by [KApplication] when attached. */
lateinit var context: KApplication
