/*
 * Holds one chat message as Firebase Realtime Database stores it. The reply, deletion, unread and
 * tag fields are saved, while key and the two display flags are @Exclude and exist only in memory.
 * Data-class equality compares only data, by, at and type.
 */
package com.qualanex.ediet.zocochat

import com.google.firebase.database.Exclude

data class MessageModel(
    val data: String,
    val by: String,
    val at: Long,
    val type: String?
) {

    @get:Exclude
    var key: String? = null

    var reText: String? = null // text of message that is being replied to
    var reKey: String? = null
    var del: Boolean? = null    // deleted message
    var unread: String? = null

    var tags: ArrayList<String>? = null

    @get:Exclude
    var isHighlight: Boolean? = false

    @get:Exclude
    var isDateBanner: Boolean? = false
}
