package zenrevia.kotlin.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.R
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.luck.picture.lib.engine.ImageEngine as PictureImageEngine

/** PictureSelector's image loading, done with Glide. */
class ImageEngine private constructor() : PictureImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** Preview: a long image goes to [longImageView] (zoomable), any other to [imageView]. */
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            override fun setResource(resource: Bitmap?) {
                callback?.onHideLoading()
                if (resource == null) return
                val long = longImageView != null && MediaUtils.isLongImg(resource.width, resource.height)
                imageView.visibility = if (long) View.GONE else View.VISIBLE
                longImageView?.visibility = if (long) View.VISIBLE else View.GONE
                if (long) {
                    longImageView!!.setImage(ImageSource.cachedBitmap(resource), ImageViewState(0f, PointF(0f, 0f), 0))
                } else {
                    imageView.setImageBitmap(resource)
                }
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
            .placeholder(R.drawable.picture_image_placeholder).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop()
            .placeholder(R.drawable.picture_image_placeholder).into(imageView)
    }

    companion object {
        private val instance by lazy { ImageEngine() }

        @JvmStatic
        fun create(): ImageEngine = instance
    }
}
