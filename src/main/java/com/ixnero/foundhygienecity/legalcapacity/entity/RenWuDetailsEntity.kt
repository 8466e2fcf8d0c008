package com.ixnero.foundhygienecity.legalcapacity.entity

/** One task in detail (lrenwuDetail). */
class RenWuDetailsEntity {
    var seller_id: String? = null
    var rw_detail: String? = null
    var rw_status: String? = null
    var create_time: String? = null
    var get_status: String? = null
    var get_time: String? = null
    var reply_time: String? = null
    var reply_content: String? = null
    var ry_id: String? = null
    var list: List<ListEntity>? = null

    /** The task's media: picture and video URLs. */
    class ListEntity {
        var pic: List<String>? = null
        var video: List<String>? = null
    }
}
