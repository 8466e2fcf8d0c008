/*
 * One notice: its creation time, title and content, each nullable.
 */
package com.ixnero.foundhygienecity.legalcapacity.entity

/** One notice (mtonzhiList). */
class MessageItem {
    var create_time: String? = null
    var tz_title: String? = null
    var tz_content: String? = null
}
