package com.ixnero.foundhygienecity.legalcapacity.entity

/** A seller's rules or emergency plan (msellerZhiDu): text, or pictures when file_type is "2". */
class SellerZhiDuEntity {
    var file_type: String? = null
    var file_urls: List<String>? = null
    var f_content: String? = null
}
