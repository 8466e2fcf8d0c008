/*
 * Holds the signed-in officer's profile as received. Every field is a nullable string, counts
 * included, so callers parse them.
 */
package com.ixnero.foundhygienecity.legalcapacity.entity

/** The signed-in officer (llawCenter). */
class LLawCenterEntity {
    var ry_logo_full: String? = null
    var ry_name: String? = null
    var ry_age: String? = null
    var ry_phone: String? = null
    var weigui_num: String? = null
    var renwu_num: String? = null
    /**
     * Stays null when no unit object is present, so reading dw_name needs a safe call.
     */
    var danwei: Danwei? = null

    /** The officer's unit. */
    class Danwei {
        var dw_name: String? = null
    }
}
