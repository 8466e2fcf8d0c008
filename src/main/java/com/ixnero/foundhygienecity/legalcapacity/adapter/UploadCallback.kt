/*
 * Tracks one media item through an upload request. The item is marked as uploading when the
 * request starts and as failed on error. On success, the returned URLs go to the item and the
 * local file is deleted, if there is one.
 */
package com.ixnero.foundhygienecity.legalcapacity.adapter

import zenrevia.kotlin.base.http.LoadResult
import zenrevia.kotlin.base.http.ResponseObserver
import com.ixnero.foundhygienecity.legalcapacity.entity.UploadEntity
import io.reactivex.disposables.Disposable
import java.io.File

class UploadCallback(private val item: MediaSelectorAdapter.MediaSelectorItem, private val file: File?) : ResponseObserver<Any>() {

    override fun onStart(d: Disposable) {
        item.upDateStatus(MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.UPLOAD_ING)
    }

    override fun onSuccess(data: Any?) {
        // data must be an UploadEntity or null, or this cast throws; a null result passes two
        // nulls to conversionUrl.
        val entity = data as UploadEntity?
        item.conversionUrl(entity?.full_img, entity?.img)
        try {
            file?.delete()
        } catch (e: Exception) {
            // 删除压缩副本失败时忽略
        }
    }

    override fun onError(e: LoadResult) {
        item.upDateStatus(MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.UPLOAD_FAIL)
    }
}
