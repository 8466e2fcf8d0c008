package com.ixnero.foundhygienecity.legalcapacity.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A training item (mpeixun): opened as an H5 page or as a training detail with text and video. */
class MPeiXunEntity : MultiItemEntity {
    var content_type: String? = null
    var h5_url: String? = null
    var peixun_title: String? = null
    var peixun_content: String? = null
    var video_url_full: String? = null
    var create_time: String? = null
    var rean_num: String? = null
    var zan_num: String? = null

    /** The training list has one row layout, type 0. */
    override fun getItemType() = 0
}
