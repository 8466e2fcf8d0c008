package com.ixnero.foundhygienecity.legalcapacity.entity

/** The signed-in account (lphoneLogin), kept by UserInfoSettingKey. */
class LoginEntity {
    var ry_id: String? = null
}
