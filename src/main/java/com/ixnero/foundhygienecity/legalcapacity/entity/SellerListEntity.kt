/*
 * Holds a seller row for lists and the map. Coordinates and distance are nullable strings, so
 * parsing them for the map can yield null.
 */
package com.ixnero.foundhygienecity.legalcapacity.entity

/** A seller in lists and on the map (msellerList). */
class SellerListEntity {
    var seller_id: String? = null
    var seller_name: String? = null
    var seller_logo_full: String? = null
    var longitude: String? = null
    var latitude: String? = null
    var distance: String? = null
    var is_jiankong: String? = null
    var business_status: String? = null
    var weisheng: String? = null
    var seller_grade: String? = null
    var weigui_num: String? = null
    var jubao_num: String? = null
}
