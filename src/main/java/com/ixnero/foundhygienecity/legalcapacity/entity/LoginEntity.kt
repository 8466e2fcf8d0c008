package com.ixnero.foundhygienecity.legalcapacity.entity

/** The signed-in account (lphoneLogin), kept by UserInfoSettingKey. */
class LoginEntity {
    var ry_id: String? = null
    /** The session token (stored under TokenSettingKey; SignInterceptor sends it as u_token). */
    var u_token: String? = null
    /** The account on the chat service (LoginActivity logs into EMClient with it). */
    var hx_username: String? = null
}
