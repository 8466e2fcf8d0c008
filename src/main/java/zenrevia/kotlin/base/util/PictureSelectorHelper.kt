package zenrevia.kotlin.base.util

import android.app.Activity
import android.util.TypedValue
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle

object PictureSelectorHelper {

    /** The picker's look, with the title bar and status bar in the activity theme's colours. */
    @JvmStatic
    fun style(activity: Activity): PictureParameterStyle = PictureParameterStyle.ofDefaultStyle().apply {
        val value = TypedValue()
        if (activity.theme.resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            pictureTitleBarBackgroundColor = value.data
        }
        if (activity.theme.resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
            pictureStatusBarColor = value.data
        }
    }

    /** The picker's open/close animations. */
    @JvmStatic
    fun defaultStyle(): PictureWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()

    /**
     * Opens the gallery for [chooseMode] (`PictureMimeType.ofImage()` / `ofVideo()`), with a camera tile,
     * three columns and previews, letting the user pick up to [maxSelectNum]; the picked media go to [callback].
     */
    @JvmStatic
    fun open(activity: Activity, chooseMode: Int, maxSelectNum: Int, callback: ResultCallback) {
        PictureSelector.create(activity).openGallery(chooseMode)
            .selectionMode(if (maxSelectNum == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .setPictureStyle(style(activity))
            .setPictureWindowAnimationStyle(defaultStyle())
            .imageEngine(ImageEngine.create())
            .isCamera(true)
            .imageSpanCount(3)
            .maxSelectNum(maxSelectNum)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isZoomAnim(true)
            .forResult(callback)
    }
}
