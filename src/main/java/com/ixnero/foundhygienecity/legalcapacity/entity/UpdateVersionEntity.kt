package com.ixnero.foundhygienecity.legalcapacity.entity

/** The latest app version (updateVersion). */
class UpdateVersionEntity {
    var app_name: String? = null
    var version_code: String? = null
    var is_update: String? = null
    var update_log: String? = null
    /** Full URL of the new APK (the update dialog's "立即更新" downloads it). */
    var download_url: String? = null
}
