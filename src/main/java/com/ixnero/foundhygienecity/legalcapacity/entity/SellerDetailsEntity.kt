package com.ixnero.foundhygienecity.legalcapacity.entity

/** A seller in detail (msellerDetail). */
class SellerDetailsEntity {
    var seller_name: String? = null
    var seller_logo_full: String? = null
    var type_name: String? = null
    var seller_address: String? = null
    var longitude: String? = null
    var latitude: String? = null
    var weisheng: String? = null
    var seller_grade: String? = null
    var weigui_num: String? = null
    var jubao_num: String? = null
    var faren: String? = null
    var idcard_code: String? = null
    var contact_name: String? = null
    var contact_tel: String? = null
    var license_start: String? = null
    var license_end: String? = null
    var business_status: String? = null
    var work_time: String? = null
    var license_full: String? = null
    var ws_pic_full: String? = null
    var cy_pic_full: String? = null
    var hx_username: String? = null
    /**
     * Is null when no photo list is present. Each entry carries only its URL.
     */
    var photos: List<Photos>? = null

    /** A photo of the seller's premises. */
    class Photos {
        var pic_url2_full: String? = null
    }
}
