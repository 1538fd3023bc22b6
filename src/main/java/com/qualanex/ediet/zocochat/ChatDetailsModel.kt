/*
 * Holds one chat entry's display fields as mutable properties.
 */
package com.qualanex.ediet.zocochat

import java.util.ArrayList

class ChatDetailsModel {
    var name: String? = null
    var img: String? = null
    var id: String? = null
    var customTags: ArrayList<String>? = null
    var data: String? = null
    var time: Long = 0
    var type = "1"
    var primary: String? = null
    var read = true

    /**
     * The empty constructor leaves type "1", read true and time 0; the full constructor never sets
     * customTags, which stays null.
     */
    constructor() {}
    constructor(name: String?, img: String?, id: String?, data: String?, time: Long, type: String, read: Boolean, primary: String?) {
        this.name = name
        this.img = img
        this.id = id
        this.data = data
        this.time = time
        this.type = type
        this.read = read
        this.primary = primary
    }
}
