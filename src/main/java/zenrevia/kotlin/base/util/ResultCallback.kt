package zenrevia.kotlin.base.util

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/** PictureSelector result listener taking only the picked media; cancelling does nothing. */
fun interface ResultCallback : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {}
}
