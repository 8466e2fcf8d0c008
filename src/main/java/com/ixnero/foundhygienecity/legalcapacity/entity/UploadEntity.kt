package com.ixnero.foundhygienecity.legalcapacity.entity

/** One uploaded file (msingleUpload): its full URL and its server path. */
class UploadEntity {
    var full_img: String? = null
    var img: String? = null
}
