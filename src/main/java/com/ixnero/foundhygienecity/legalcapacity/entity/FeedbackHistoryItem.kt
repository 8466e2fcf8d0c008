package com.ixnero.foundhygienecity.legalcapacity.entity

/** One feedback (getFankui): what was sent and the reply. */
class FeedbackHistoryItem {
    var create_time: String? = null
    var fk_content: String? = null
    var reply_time: String? = null
    var reply_content: String? = null
}
