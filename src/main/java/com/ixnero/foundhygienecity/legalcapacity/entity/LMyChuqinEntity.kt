/*
 * One clock-in record: its address and creation time, both nullable strings.
 */
package com.ixnero.foundhygienecity.legalcapacity.entity

/** One clock-in (lmyChuqin). */
class LMyChuqinEntity {
    var chuqin_address: String? = null
    var create_time: String? = null
}
