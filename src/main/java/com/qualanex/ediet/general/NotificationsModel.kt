package com.qualanex.ediet.general

import org.json.JSONObject

// One notification row: its type tag, body, title, date and time, with the server's full entry.
class NotificationsModel(var tag: String, var text: String, var title: String, var date: String, var time: String) {
    var fullData = JSONObject()
}
