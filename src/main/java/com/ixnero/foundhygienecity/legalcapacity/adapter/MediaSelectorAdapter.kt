/*
 * Keeps a grid of picked or server-backed images and videos, with an optional trailing add tile,
 * and moves each newly picked item through video compression and upload. Tapping the add tile
 * opens the gallery picker; each result becomes a MediaSelectorItem that is added through addData
 * and sent to compress or uploadImage, and a finished compression passes its cache file on to
 * uploadImage. Each item stores its own status and progress and calls a listener that convert
 * binds to its row, so every change redraws that row's overlay. Tapping a settled item opens
 * MediaPreviewActivity, which receives the selected items as Parcelables and shows one
 * MediaPreviewFragment per item in a ViewPager. remove, setNewData and addData keep the add tile
 * after the real items while there is room below maxCount.
 */
package com.ixnero.foundhygienecity.legalcapacity.adapter

import android.app.Activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityOptionsCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import zenrevia.kotlin.base.util.ImageEngine
import app.media.selector.UploadController
import app.media.selector.UploadProgressRunnable
import zenrevia.kotlin.base.ext.hideKeyboard
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import api.legalcapacity.MessageUploadApi
import zenrevia.kotlin.base.util.PictureSelectorHelper
import zenrevia.kotlin.base.util.ResultCallback
import zenrevia.kotlin.base.annotation.LayoutRes
import zenrevia.kotlin.base.annotation.TitleBar
import zenrevia.kotlin.base.http.ProgressRequestBody
import zenrevia.kotlin.base.util.drawable
import zenrevia.kotlin.base.ext.gone
import zenrevia.kotlin.base.ext.visible
import zenrevia.kotlin.base.util.VideoCompress
import zenrevia.kotlin.base.R.anim
import zenrevia.kotlin.base.widget.SampleCoverVideo
import zenrevia.kotlin.base.widget.toolbar.CenterKTitleBar
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnero.foundhygienecity.legalcapacity.R
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity
import com.ixnero.foundhygienecity.legalcapacity.base.BaseFragment
import com.kongzue.dialog.interfaces.OnMenuItemClickListener
import com.kongzue.dialog.v3.BottomMenu
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.photoview.PhotoView
import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter.MediaSelectorItem
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import okhttp3.MultipartBody
import okhttp3.RequestBody
import zenrevia.kotlin.base.ext.request
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * selectorStyle decides what the add tile opens. maxCount is the number of real items: the add
 * tile is present only while fewer than maxCount real items are held. With isShowAdd false there
 * is no add tile, and the delete button stays hidden in the DEFAULT and UPLOAD_FAIL states.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class MediaSelectorAdapter(
    private val selectorStyle: SelectorStyle,
    private val maxCount: Int = 6,
    private val isShowAdd: Boolean = true
) :
    BaseQuickAdapter<MediaSelectorItem, BaseViewHolder>(2131427432) {

    // 数据变动监听
    private var changeListener: (() -> Unit)? = null

    // 封面图scaleType
    private var scaleType = ImageView.ScaleType.CENTER_CROP

    /**
     * setNewData(null) seeds the list, which holds only the add tile when isShowAdd is set and
     * maxCount is above zero. A click is routed by isAdd first, then by the item's type string,
     * then by its status.
     */
    init {
        setNewData(null)
        setOnItemClickListener { _, _, position ->
            if (data[position].isAdd) {
                // The picker is opened only from a BaseActivity, because both selector methods
                // cast mContext to that type.
                if (mContext is BaseActivity) {
                    when (selectorStyle) {
                        SelectorStyle.IMAGE -> startImageSelector()
                        SelectorStyle.VIDEO -> startVideoSelector()
                        SelectorStyle.IMAGE_VIDEO -> {
                            // The chosen entry is matched on its label text, so the strings in the
                            // when block must stay equal to the ones in the array.
                            BottomMenu.show(mContext as BaseActivity, arrayOf("图片", "视频"),
                                OnMenuItemClickListener { text, _ ->
                                    when (text) {
                                        "图片" -> startImageSelector()
                                        "视频" -> startVideoSelector()
                                    }
                                })
                        }
                    }
                }
            } else {
                // Types are compared with the dir strings that the pickers and constructors
                // assign. An item with any other type string does nothing when clicked.
                when (data[position].type) {
                    "vnd.android.cursor.dir/video" -> when (data[position].status) {
                        // Only settled items open the preview. A failed item retries when clicked,
                        // and clicks on items that are still compressing or uploading are ignored.
                        MediaSelectorItem.SelectorStatus.DEFAULT -> {
                            val context = mContext ?: return@setOnItemClickListener
                            val intent = Intent(context, MediaPreviewActivity::class.java).apply {
                                // getSelectorData leaves out the add tile. Because that tile is
                                // kept after the real items, position points to the same item in
                                // the passed list.
                                putParcelableArrayListExtra("extra_data", getSelectorData())
                                putExtra("extra_position", position)
                                putExtra("activity_anim_style", 2)
                            }
                            val options = ActivityOptionsCompat.makeCustomAnimation(
                                context,
                                anim.fade_in, anim.fade_out
                            )
                            if (context is Activity) {
                                hideKeyboard(context)
                            }
                            context.startActivity(intent, options.toBundle())
                        }
                        // A compression failure reruns the whole compression. An upload failure is
                        // retried with no cache file, so uploadImage falls back to getFile on the
                        // original media rather than the compressed copy.
                        MediaSelectorItem.SelectorStatus.COMPRESS_FAIL -> compress(data[position], 2)
                        MediaSelectorItem.SelectorStatus.UPLOAD_FAIL -> uploadImage(data[position], 2, null)
                        else -> {

                        }
                    }
                    "vnd.android.cursor.dir/image" -> when (data[position].status) {
                        MediaSelectorItem.SelectorStatus.DEFAULT -> {
                            val context = mContext ?: return@setOnItemClickListener
                            val intent = Intent(context, MediaPreviewActivity::class.java).apply {
                                putParcelableArrayListExtra("extra_data", getSelectorData())
                                putExtra("extra_position", position)
                                putExtra("activity_anim_style", 2)
                            }
                            val options = ActivityOptionsCompat.makeCustomAnimation(
                                context,
                                anim.fade_in, anim.fade_out
                            )
                            if (context is Activity) {
                                hideKeyboard(context)
                            }
                            context.startActivity(intent, options.toBundle())
                        }
                        // Images are never compressed in this adapter, so the only retry for them
                        // is the upload, using type 1, which selects the "image" form field.
                        MediaSelectorItem.SelectorStatus.UPLOAD_FAIL -> uploadImage(data[position], 1, null)
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * 获取已选的数据
     */
    fun getSelectorData(): ArrayList<MediaSelectorItem> {
        // When the first element is the add tile, no real items exist, because the tile always
        // follows them. The result is then empty.
        val arrayList = arrayListOf<MediaSelectorItem>()
        if (data.isNotEmpty() && !data[0].isAdd) {
            data.forEach { if (!it.isAdd) arrayList.add(it) }
        }
        return arrayList
    }


    /**
     * 是否有图片在压缩或者上传
     */
    fun isFinished(): FinishState {
        // The add tile is skipped. Each flag records whether any item is in that state, and the
        // when block below reports the first match in a fixed priority.
        var isUploadIng = false
        var isFailed = false
        var compressIng = false
        var compressFail = false
        data.forEach {
            if (!it.isAdd) {
                if (it.status == MediaSelectorItem.SelectorStatus.UPLOAD_ING) {
                    isUploadIng = true
                } else if (it.status == MediaSelectorItem.SelectorStatus.UPLOAD_FAIL) {
                    isFailed = true
                } else if (it.status == MediaSelectorItem.SelectorStatus.COMPRESS_ING) {
                    compressIng = true
                } else if (it.status == MediaSelectorItem.SelectorStatus.COMPRESS_FAIL) {
                    compressFail = true
                }
            }
        }
        // Example: with one item uploading and another in COMPRESS_FAIL, the result is UPLOAD_ING,
        // because upload states are checked before compression states.
        return when {
            isUploadIng -> FinishState.UPLOAD_ING
            isFailed -> FinishState.UPLOAD_FAIL
            compressIng -> FinishState.COMPRESS_ING
            compressFail -> FinishState.COMPRESS_FAIL
            else -> FinishState.FINISHED
        }
    }

    /**
     * 开启图片选择
     */
    private fun startImageSelector() {
        // selectNum counts the free slots; data.size includes the add tile, hence the +1. Example:
        // maxCount 6 with 2 real items plus the tile gives 6 - 3 + 1 = 4.
        val activity = mContext as BaseActivity
        val selectNum = maxCount - data.size + 1
        val selectListener = ResultCallback { result ->
            result.forEach {
                // The upload starts before the item is bound to a row. Until convert sets its
                // listener, status changes only update the item's fields.
                val item = MediaSelectorItem(it, "vnd.android.cursor.dir/image")
                uploadImage(item, 1)
                addData(item)
            }
        }
        // The picker uses single mode when exactly one slot is left and multiple mode otherwise,
        // and it is capped at selectNum.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .selectionMode(if (selectNum == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .setPictureStyle(PictureSelectorHelper.style(activity))
            .setPictureWindowAnimationStyle(PictureSelectorHelper.defaultStyle())
            .imageEngine(ImageEngine.create())
            .isCamera(true)
            .imageSpanCount(3)
            .maxSelectNum(selectNum)
            .forResult(selectListener)
    }


    /**
     * 开启视频选择
     */
    private fun startVideoSelector() {
        val activity = mContext as BaseActivity
        val selectNum = maxCount - data.size + 1
        val selectListener = ResultCallback { result ->
            result.forEach {
                // Videos are compressed first. Compression success then leads on to the upload
                // with type 2.
                val item = MediaSelectorItem(it, "vnd.android.cursor.dir/video")
                compress(item, 2)
                addData(item)
            }
        }
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
            .selectionMode(if (selectNum == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .setPictureStyle(PictureSelectorHelper.style(activity))
            .setPictureWindowAnimationStyle(PictureSelectorHelper.defaultStyle())
            .imageEngine(ImageEngine.create())
            .isCamera(true)
            .imageSpanCount(3)
            .maxSelectNum(selectNum)
            .forResult(selectListener)
    }


    /**
     * 删除时添加Add
     */
    override fun remove(position: Int) {
        // After the removal, an add tile is appended if the list became empty, or if it is below
        // maxCount and does not already end with one. Example: with maxCount 6 and 6 real items,
        // deleting one leaves 5 real items and appends the tile.
        super.remove(position)
        if (isShowAdd) {
            if (data.isEmpty()) {
                addData(MediaSelectorItem())
            } else {
                if (data.size < maxCount) {
                    if (!data.last().isAdd) {
                        addData(MediaSelectorItem())
                    }
                }
            }
        }
        changeListener?.invoke()
    }

    /**
     * 赋值数据时添加Add
     */
    override fun setNewData(data: MutableList<MediaSelectorItem>?) {
        // Copies the input into a new list, so the adapter does not hold the caller's list. The
        // add tile is appended only when there are fewer than maxCount items, and an input of
        // maxCount or more items gets no tile and is not trimmed.
        val list = arrayListOf<MediaSelectorItem>()
        data?.forEach { list += it }
        if (isShowAdd && list.size < maxCount) {
            list += MediaSelectorItem()
        }
        super.setNewData(list)
    }

    /**
     * 数据变动监听
     */
    fun setChangeListener(listener: () -> Unit) {
        changeListener = listener
    }

    /**
     * 追加数据时添加Add
     */
    override fun addData(data: MediaSelectorItem) {
        // With isShowAdd set, a real item is inserted at lastIndex, just before the trailing add
        // tile. Once the list has reached maxCount, the last element is removed after the insert.
        // Example: with maxCount 6, five real items plus the tile make size 6; the insert makes 7,
        // and removing the last drops the tile, leaving 6 real items. An add tile itself is always
        // appended at the end.
        if (isShowAdd) {
            if (!data.isAdd) {
                if (this.data.size < maxCount) {
                    super.addData(this.data.lastIndex, data)
                } else if (this.data.size >= maxCount) {
                    super.addData(this.data.lastIndex, data)
                    super.remove(this.data.lastIndex)
                }
            } else {
                super.addData(data)
            }
        } else {
            super.addData(data)
        }
        changeListener?.invoke()
    }

    /**
     * 更新状态视图
     *
     * @param helper
     * @param item
     */
    private fun itemUploadChangeStatus(helper: BaseViewHolder, item: MediaSelectorItem) {
        // In BaseViewHolder, setGone(id, true) shows a view and false hides it. The Lottie
        // animation runs only in UPLOAD_ING and is cancelled and hidden in every other state, so
        // rebinding never leaves it spinning.
        when (item.status) {
            MediaSelectorItem.SelectorStatus.DEFAULT -> {
                helper.setGone(R.id.ib_delete, isShowAdd).setGone(R.id.ll_status, false).setText(R.id.tv_status, null)
                    .setGone(R.id.iv_play_icon, item.type == "vnd.android.cursor.dir/video")
                val view = helper.getView<LottieAnimationView>(R.id.lottie_icon)
                if (view.isAnimating) {
                    view.cancelAnimation()
                }
                view.gone()
            }
            MediaSelectorItem.SelectorStatus.COMPRESS_ING -> {
                // The percentage is rounded with HALF_EVEN. For example, 42.5 shows as 42% and
                // 43.5 as 44%.
                helper.setGone(R.id.ib_delete, false).setGone(R.id.ll_status, true)
                    .setText(
                        R.id.tv_status, ("压缩中...\n" + BigDecimal(item.progress.toString())
                            .setScale(0, RoundingMode.HALF_EVEN) + '%')
                    ).setGone(R.id.iv_play_icon, false)
                val view = helper.getView<LottieAnimationView>(R.id.lottie_icon)
                if (view.isAnimating) {
                    view.cancelAnimation()
                }
                view.gone()
            }
            MediaSelectorItem.SelectorStatus.COMPRESS_FAIL -> {
                helper.setGone(R.id.ib_delete, false).setGone(R.id.ll_status, true).setText(R.id.tv_status, "压缩失败，点击重试").setGone(R.id.iv_play_icon, false)
                val view = helper.getView<LottieAnimationView>(R.id.lottie_icon)
                if (view.isAnimating) {
                    view.cancelAnimation()
                }
                view.gone()
            }
            MediaSelectorItem.SelectorStatus.UPLOAD_ING -> {
                // The upload percentage uses the same rounding as the compression percentage.
                helper.setGone(R.id.ib_delete, false).setGone(R.id.ll_status, true).setGone(R.id.iv_play_icon, false).setText(
                    R.id.tv_status,
                    BigDecimal(item.progress.toString()).setScale(0, RoundingMode.HALF_EVEN).toString() + "%"
                )
                val view = helper.getView<LottieAnimationView>(R.id.lottie_icon)
                if (!view.isAnimating) {
                    view.playAnimation()
                }
                view.visible()
            }
            MediaSelectorItem.SelectorStatus.UPLOAD_FAIL -> {
                // Unlike the other states, UPLOAD_FAIL leaves iv_play_icon as it was.
                helper.setGone(R.id.ib_delete, isShowAdd).setGone(R.id.ll_status, true).setText(R.id.tv_status, "上传失败，点击重试")
                val view = helper.getView<LottieAnimationView>(R.id.lottie_icon)
                if (view.isAnimating) {
                    view.cancelAnimation()
                }
                view.gone()
            }
        }
    }

    /**
     * 压缩视频
     * @param type 类型
     */
    private fun compress(item: MediaSelectorItem, type: Int) {
        // A missing media path or a non-AppCompatActivity context marks the item COMPRESS_FAIL at
        // once, with no compression started.
        val file = getFile(item.media)
        if (file == null) {
            item.upDateStatus(MediaSelectorItem.SelectorStatus.COMPRESS_FAIL)
            return
        }
        if (mContext is AppCompatActivity && file.exists()) {
            // 视频压缩部分
            val outDirPath = (mContext.externalCacheDir?.absolutePath
                ?: mContext.cacheDir.absolutePath) + File.separator + "cacheVideo"
            val file1 = File(outDirPath)
            file1.mkdirs()
            val videoPath = file1.absolutePath + File.separator + "Video_" + System.currentTimeMillis() + "." + getExtensionName(file.absolutePath)
            val videoFile = File(videoPath)
            // Each callback updates the item, and that runs its row listener. Only compressFinish
            // moves on to the upload, and it passes the compressed file so that the upload sends
            // it instead of the source.
            VideoCompress.compress(file.absolutePath, videoFile.absolutePath, object : VideoCompress.CompressProgressListener() {
                override fun compressStart() {
                    item.upDateStatusCompressProgress(0.0)
                }

                override fun compressFail() {
                    item.upDateStatus(MediaSelectorItem.SelectorStatus.COMPRESS_FAIL)
                }

                override fun compressProgress(progress: Double) {
                    item.upDateStatusCompressProgress(progress)
                }

                override fun compressFinish() {
                    uploadImage(item, type, videoFile)
                }
            })
        } else {
            item.upDateStatus(MediaSelectorItem.SelectorStatus.COMPRESS_FAIL)
        }
    }


    /**
     * 上传数据
     *
     * @param type 类型
     */
    private fun uploadImage(item: MediaSelectorItem, type: Int, cacheFile: File? = null) {
        // An explicit cacheFile takes priority over the media's own path.
        val file = cacheFile ?: getFile(item.media)
        if (file == null) {
            item.upDateStatus(MediaSelectorItem.SelectorStatus.UPLOAD_FAIL)
            return
        }
        if (mContext is AppCompatActivity) {
            val body = RequestBody.create(MultipartBody.FORM, file)
            // Upload percentages are posted to the activity's UI thread, wrapped in an
            // UploadController for this item.
            val progressBody = ProgressRequestBody(body) { percentage, _, _ ->
                (mContext as AppCompatActivity).runOnUiThread(UploadProgressRunnable(UploadController(item, mContext as AppCompatActivity), percentage))
            }
            // Type 1 sends the file under the "image" field; any other type uses "file". The same
            // type is also passed to uploadSingle.
            val part = MultipartBody.Part.createFormData(
                if (type == 1) "image" else "file", file.name,
                progressBody
            )
            // bindToLifecycle ties the request to the activity's lifecycle. UploadCallback
            // receives the item and the cache file, if there is one.
            MessageUploadApi.Companion.INSTANCE.service.uploadSingle(part, type)
                .bindToLifecycle(mContext as AppCompatActivity)
                .request(UploadCallback(item, cacheFile))
        } else {
            item.upDateStatus(MediaSelectorItem.SelectorStatus.UPLOAD_FAIL)
        }
    }

    /**
     * 获取文件
     */
    private fun getFile(media: LocalMedia?): File? {
        // Paths are tried in order: compressPath, androidQToPath, realPath, path. The first
        // non-empty one wins, and a null media gives null. Example: with compressPath and
        // androidQToPath empty and realPath set, realPath is used. The file is not checked for
        // existence here.
        val path = when {
            !media?.compressPath.isNullOrEmpty() -> {
                media?.compressPath
            }
            !media?.androidQToPath.isNullOrEmpty() -> {
                media?.androidQToPath
            }
            !media?.realPath.isNullOrEmpty() -> {
                media?.realPath
            }
            !media?.path.isNullOrEmpty() -> {
                media?.path
            }
            else -> {
                null
            }
        }
        return if (path == null) null else File(path)
    }


    /**
     * 绘制
     */
    override fun convert(helper: BaseViewHolder, item: MediaSelectorItem) {
        // The position is read at click time through adapterPosition, so it stays correct after
        // earlier rows have been removed.
        helper.getView<AppCompatImageView>(R.id.ib_delete).setOnClickListener { remove(helper.adapterPosition) }
        if (item.isAdd) {
            // The add tile has no status to track, so any listener left on it is cleared.
            item.setChangeListener(null)
            val imageView = helper.getView<AppCompatImageView>(R.id.iv_image)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // The theme's selectableItemBackground is resolved by hand. An unresolved value, a
            // reference to another attribute, a resource id of 0 or a failed load all leave the
            // tile with no background. The TypedArray is recycled once it has been read.
            val typedArray = mContext.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
            val peekValue = typedArray.peekValue(0)
            helper.itemView.background = if (peekValue == null || peekValue.type == TypedValue.TYPE_ATTRIBUTE) {
                null
            } else {
                val resourceId = peekValue.resourceId
                try {
                    if (resourceId == 0) null else mContext.drawable(resourceId)
                } catch (e: Exception) {
                    null
                }
            }
            typedArray.recycle()
            helper.setGone(R.id.ib_delete, false).setGone(R.id.iv_play_icon, false).setGone(R.id.lottie_icon, false).setGone(R.id.ll_status, false)
                .setImageResource(R.id.iv_image, 2131558415).setText(R.id.tv_status, null)
        } else {
            when (item.type) {
                "vnd.android.cursor.dir/image" -> {
                    // Clears any background left on this recycled holder by an add tile or a video
                    // row.
                    helper.itemView.background = null
                    helper.setGone(R.id.iv_play_icon, false)
                    itemUploadChangeStatus(helper, item)
                    // The listener redraws the overlay on the holder captured at bind time, so
                    // status updates reach the row without notifying the adapter.
                    item.setChangeListener {
                        itemUploadChangeStatus(helper, item)
                    }
                    val imageView = helper.getView<AppCompatImageView>(R.id.iv_image)
                    imageView.scaleType = scaleType
                    loadMedia(helper, item, false)
                }
                "vnd.android.cursor.dir/video" -> {
                    // Video rows get a fixed background and the play icon. Their listener goes
                    // through ItemRefreshAction, with this adapter, the holder and the item.
                    helper.itemView.setBackgroundResource(2131034167)
                    helper.setGone(R.id.iv_play_icon, true)
                    itemUploadChangeStatus(helper, item)
                    item.setChangeListener {
                        ItemRefreshAction(1, this, helper, item)()
                    }
                    val imageView = helper.getView<AppCompatImageView>(R.id.iv_image)
                    imageView.scaleType = scaleType
                    loadMedia(helper, item, true)
                }
            }
        }

    }

    /**
     * 加载图片
     *
     * @param helper helper
     */
    private fun loadMedia(helper: BaseViewHolder, item: MediaSelectorItem, isVideo: Boolean) {
        // Picked media is loaded from the path chosen by getFile, and nothing is loaded if no path
        // exists. Items without media load their server url.
        if (item.media != null) {
            val path = getFile(item.media)
            if (path != null) {
                val request = Glide.with(mContext).load(path).placeholder(2131034238)

                // For video rows, frame(0) is requested so that a still frame from the video is
                // shown as the cover.
                @Suppress("CheckResult") if (isVideo) request.frame(0)
                request.into(helper.getView<ImageView>(R.id.iv_image))
            }
        } else {
            val request = Glide.with(mContext).load(item.url).placeholder(2131034167)

            @Suppress("CheckResult") if (isVideo) request.frame(0)
            request.into(helper.getView<ImageView>(R.id.iv_image))
        }
    }

    /**
     * 取文件扩展名，没有扩展名时返回原字符串
     */
    fun getExtensionName(filename: String?): String? {
        // Returns the text after the last dot. Example: clip.mp4 gives mp4. Names with no dot or a
        // trailing dot, such as clip and clip., come back unchanged, and so do null and the empty
        // string.
        if (filename != null && filename.isNotEmpty()) {
            val dot = filename.lastIndexOf('.')
            if (dot > -1 && dot < filename.length - 1) {
                return filename.substring(dot + 1)
            }
        }
        return filename
    }

    companion object {
        /** [itemUploadChangeStatus] of [adapter], for ItemRefreshAction. */
        fun updateStatusViewFor(adapter: MediaSelectorAdapter, helper: BaseViewHolder, item: MediaSelectorItem) =
            adapter.itemUploadChangeStatus(helper, item)
    }

    /**
     * 视频模块资源状态
     */
    enum class SelectorStyle { IMAGE, VIDEO, IMAGE_VIDEO }

    /**
     * 进度状态
     */
    enum class FinishState {
        /**
         * 全部上传过
         */
        FINISHED,

        /**
         * 正在上传
         */
        UPLOAD_ING,

        /**
         * 有上传失败
         */
        UPLOAD_FAIL,

        /**
         * 正在压缩
         */
        COMPRESS_ING,

        /**
         * 有压缩失败
         */
        COMPRESS_FAIL
    }

    /**
     * The listener is declared in the body, not in the primary constructor. It is therefore left
     * out of equals, hashCode, copy and the parcel, so preview copies carry no row listener.
     */
    @Keep
    data class MediaSelectorItem(
        var url: String?,
        var urlHalf: String?,
        var type: String = "vnd.android.cursor.dir/image",
        var isAdd: Boolean = false,
        var status: SelectorStatus = SelectorStatus.DEFAULT,
        var progress: Double = 0.0,
        val media: LocalMedia?
    ) : Parcelable {

        /**
         * The no-argument constructor builds the add tile: isAdd is true and there is no url or
         * media.
         */
        constructor() : this(null, null, "vnd.android.cursor.dir/image", true, SelectorStatus.DEFAULT, 0.0, null)

        /**
         * Builds an already-uploaded item from a server url.
         */
        constructor(url: String?, type: String, urlHalf: String? = null) : this(url, urlHalf, type, false, SelectorStatus.DEFAULT, 0.0, null)

        /**
         * Wraps a freshly picked item. Its media is what getFile and loadMedia read.
         */
        constructor(media: LocalMedia, type: String) : this(null, null, type, false, SelectorStatus.DEFAULT, 0.0, media)

        var listener: (() -> Unit)? = null

        /**
         * The write order must match the read order in CREATOR: url, urlHalf, type, isAdd as 0 or
         * 1, the status name, progress, then media.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(urlHalf)
            parcel.writeString(type)
            parcel.writeInt(if (isAdd) 1 else 0)
            parcel.writeString(status.name)
            parcel.writeDouble(progress)
            parcel.writeParcelable(media, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MediaSelectorItem> {
                // A null type falls back to the image type and a null status name to DEFAULT. A
                // status name that is not an enum constant makes valueOf throw.
                override fun createFromParcel(parcel: Parcel) = MediaSelectorItem(
                    parcel.readString(), parcel.readString(), parcel.readString() ?: "vnd.android.cursor.dir/image",
                    parcel.readInt() != 0, SelectorStatus.valueOf(parcel.readString() ?: "DEFAULT"), parcel.readDouble(),
                    parcel.readParcelable(LocalMedia::class.java.classLoader)
                )

                override fun newArray(size: Int) = arrayOfNulls<MediaSelectorItem>(size)
            }
        }

        /**
         * 转换路径
         * @param url 服务器路径
         * @param urlHalf 半路径
         */
        fun conversionUrl(url: String?, urlHalf: String?) {
            // Marks the item settled with its server paths and redraws the row. media is left as
            // it is, so loadMedia keeps showing the local file.
            this.status = SelectorStatus.DEFAULT
            this.url = url
            this.urlHalf = urlHalf
            this.listener?.invoke()
        }

        /**
         * 设置刷新监听
         * @param listener 刷新监听
         */
        fun setChangeListener(listener: (() -> Unit)?) {
            this.listener = listener
        }

        /**
         * 更新状态
         * @param status 当前状态
         */
        fun upDateStatus(status: SelectorStatus) {
            // Each updater sets the fields first and then runs the listener, so the redraw sees
            // the new values.
            this.status = status
            this.listener?.invoke()
        }

        /**
         * 更新压缩进度
         */
        fun upDateStatusCompressProgress(progress: Double) {
            // Always forces COMPRESS_ING, whatever the previous status was.
            this.status = SelectorStatus.COMPRESS_ING
            this.progress = progress
            this.listener?.invoke()
        }

        /**
         * 更新上传进度
         */
        fun upDateStatusUploadProgress(progress: Double) {
            // Always forces UPLOAD_ING, so a progress report also moves the item out of a failed
            // state.
            this.status = SelectorStatus.UPLOAD_ING
            this.progress = progress
            this.listener?.invoke()
        }

        /**
         * 状态列表
         */
        enum class SelectorStatus { DEFAULT, COMPRESS_ING, COMPRESS_FAIL, UPLOAD_ING, UPLOAD_FAIL }

    }

    /**
     * 预览界面
     */
    @LayoutRes(2131427368)
    @TitleBar(isShow = false)
    class MediaPreviewActivity : BaseActivity() {

        /**
         * Builds one fragment per received item in index order. Only the fragment at the starting
         * position is marked to play.
         */
        override fun initConfig(bundle: Bundle?) {
            findViewById<CenterKTitleBar>(R.id.title_bar).setNavigation(2131165360) { onBackPressed() }
            val data = intent.getParcelableArrayListExtra<MediaSelectorItem>("extra_data")
            val position = intent.getIntExtra("extra_position", 0)
            val fragments = arrayListOf<MediaPreviewFragment>()
            data?.forEachIndexed { index, item ->
                val fragment = MediaPreviewFragment()
                fragments += fragment.setData(item).isPlay(position == index).setPosition(index)
            }
            val viewPager = findViewById<ViewPager>(R.id.view_pager)
            viewPager.apply {
                adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
                    override fun getCount(): Int = fragments.size

                    override fun getItem(i: Int): Fragment = fragments[i]
                }
            }
            // Jumps to the tapped item without the page animation.
            viewPager.setCurrentItem(position, false)
            viewPager.addOnPageChangeListener(com.ixnero.foundhygienecity.legalcapacity.adapter.PageChangeListener(fragments))
        }

        /**
         * Every callback is empty, so page changes reach no fragment through this class.
         */
        internal class PageChangeListener(private val fragments: ArrayList<MediaPreviewFragment>) : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        }
    }

    /**
     * 图片预览
     */
    @LayoutRes(2131427414)
    class MediaPreviewFragment : BaseFragment() {
        /**
         * isPlay controls whether initConfig starts video playback, and hide and show toggle it.
         * position is passed to the player as its play position.
         */
        private var mediaSelectorItem: MediaSelectorItem? = null
        private var isPlay = false
        private var position = -1
        fun setData(data: MediaSelectorItem): MediaPreviewFragment {
            this.mediaSelectorItem = data
            // Kept in the arguments too, so a page the pager restores after recreation shows its item.
            arguments = Bundle().apply { putParcelable("extra_item", data) }
            return this
        }

        fun isPlay(play: Boolean): MediaPreviewFragment {
            this.isPlay = play
            return this
        }

        fun setPosition(position: Int): MediaPreviewFragment {
            this.position = position
            return this
        }

        /**
         * hide and show act only when isPlay actually changes, and only video items touch the
         * player. view!! requires the fragment's view to exist when they are called.
         */
        fun hide() {
            if (isPlay) {
                isPlay = false
                if (mediaSelectorItem?.type == "vnd.android.cursor.dir/video") {
                    view!!.findViewById<SampleCoverVideo>(R.id.video_view).onVideoPause()
                }
            }
        }

        fun show() {
            if (!isPlay) {
                isPlay = true
                if (mediaSelectorItem?.type == "vnd.android.cursor.dir/video") {
                    view!!.findViewById<SampleCoverVideo>(R.id.video_view).startPlayLogic()
                }
            }
        }

        override fun initConfig(bundle: Bundle?) {
            // Falls back to the item saved in the arguments when this instance did not receive it
            // through setData.
            if (mediaSelectorItem == null) mediaSelectorItem = arguments?.getParcelable("extra_item")
            val videoView = view!!.findViewById<SampleCoverVideo>(R.id.video_view)
            val ivImage = view!!.findViewById<PhotoView>(R.id.iv_image)
            if (mediaSelectorItem?.type == "vnd.android.cursor.dir/video") {
                videoView.visible()
                ivImage.gone()

                // For video, the server url wins, then compressPath, androidQToPath, realPath and
                // path, then an empty string. The image branch below is the other way round,
                // trying local paths first and the url last. Example: an item with both a url and
                // media plays the url but shows the local file.
                val path = if (!mediaSelectorItem?.url.isNullOrEmpty()) {
                    mediaSelectorItem?.url ?: ""
                } else {
                    if (mediaSelectorItem?.media?.compressPath.isNullOrEmpty()) {
                        if (mediaSelectorItem?.media?.androidQToPath.isNullOrEmpty()) {
                            if (mediaSelectorItem?.media?.realPath.isNullOrEmpty()) {
                                if (mediaSelectorItem?.media?.path.isNullOrEmpty()) {
                                    ""
                                } else {
                                    mediaSelectorItem?.media?.path
                                }
                            } else {
                                mediaSelectorItem?.media?.realPath
                            }
                        } else {
                            mediaSelectorItem?.media?.androidQToPath
                        }
                    } else {
                        mediaSelectorItem?.media?.compressPath
                    }
                }
                // The player's title and back button are hidden, along with the full-screen
                // animation and touch gestures. Playback starts only for the page marked to play.
                videoView.setUp(path, true, "")
                videoView.titleTextView.gone()
                videoView.backButton.gone()
                videoView.setPlayTag("mediaAdapter")
                videoView.setShowFullAnimation(false)
                videoView.setPlayPosition(position)
                videoView.setIsTouchWiget(false)
                if (isPlay) {
                    videoView.startPlayLogic()
                }
            } else {
                videoView.gone()
                ivImage.visible()
                // Images are loaded into a PhotoView; the video view stays gone for image pages.
                Glide.with(this).load(
                    when {
                        mediaSelectorItem?.media?.compressPath.isNullOrEmpty() -> {
                            if (mediaSelectorItem?.media?.androidQToPath.isNullOrEmpty()) {
                                if (mediaSelectorItem?.media?.realPath.isNullOrEmpty()) {
                                    if (mediaSelectorItem?.media?.path.isNullOrEmpty()) {
                                        mediaSelectorItem?.url ?: ""
                                    } else {
                                        mediaSelectorItem?.media?.path
                                    }
                                } else {
                                    mediaSelectorItem?.media?.realPath
                                }
                            } else {
                                mediaSelectorItem?.media?.androidQToPath
                            }
                        }
                        else -> {
                            mediaSelectorItem?.media?.compressPath
                        }
                    }
                ).into(ivImage)
            }
        }


        /**
         * Releases the player when the view is torn down. The video view is in the layout for both
         * types, so this also runs for image pages.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            view!!.findViewById<SampleCoverVideo>(R.id.video_view).release()
        }

        /**
         * Pauses playback whenever this fragment is paused, and resumes it in onResume.
         */
        override fun onPause() {
            super.onPause()
            view!!.findViewById<SampleCoverVideo>(R.id.video_view).onVideoPause()
        }

        override fun onResume() {
            super.onResume()
            view!!.findViewById<SampleCoverVideo>(R.id.video_view).onVideoResume()
        }
    }

}
