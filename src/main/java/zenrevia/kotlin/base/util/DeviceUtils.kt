package zenrevia.kotlin.base.util

import android.content.pm.PackageManager
import zenrevia.kotlin.base.init.app

object DeviceUtils {

    /** Whether the package is installed (on API 30+ it must be listed in the manifest's `<queries>`). */
    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = try {
        app.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** [dp] in whole pixels, rounded. */
    @JvmStatic
    fun dp2px(dp: Float): Int = Math.round(dp * app.resources.displayMetrics.density)
}
