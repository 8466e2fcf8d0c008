/*
 * One employee of a seller with photo URLs. All eight fields are nullable strings, dates included.
 */
package com.ixnero.foundhygienecity.legalcapacity.entity

/** A seller's employee (sellerYuanGong). */
class SellerYuanGongEntity {
    var emp_name: String? = null
    var emp_sex: String? = null
    var emp_work: String? = null
    var emp_phone: String? = null
    var emp_idcard: String? = null
    var emp_photo_full: String? = null
    var jk_end: String? = null
    var jk_pic_full: String? = null
}
