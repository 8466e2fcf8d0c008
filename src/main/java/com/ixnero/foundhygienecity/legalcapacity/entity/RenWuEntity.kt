package com.ixnero.foundhygienecity.legalcapacity.entity

/** A task of one seller, i.e. a violation record (mrenwu). */
class RenWuEntity {
    var rw_status: String? = null
    var rw_detail: String? = null
}
