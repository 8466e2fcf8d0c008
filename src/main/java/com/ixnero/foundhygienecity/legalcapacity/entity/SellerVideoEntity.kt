package com.ixnero.foundhygienecity.legalcapacity.entity

/** A monitoring camera of a seller (sellerVideo). */
class SellerVideoEntity {
    var cam_name: String? = null
    var video_url_full: String? = null
}
