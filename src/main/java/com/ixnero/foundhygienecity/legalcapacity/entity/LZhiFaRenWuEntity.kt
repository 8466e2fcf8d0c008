package com.ixnero.foundhygienecity.legalcapacity.entity

/** An enforcement task in the enforcement tab and my tasks (lzhifarenwu). */
class LZhiFaRenWuEntity {
    var renwu_id: String? = null
    var seller_id: String? = null
    var rw_detail: String? = null
    var rw_status: String? = null
    var create_time: String? = null
    var get_status: String? = null
    var get_time: String? = null
    var ry_id: String? = null
    var ry_name: String? = null
}
