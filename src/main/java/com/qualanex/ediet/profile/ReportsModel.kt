package com.qualanex.ediet.profile

import android.net.Uri

// One uploaded report: its URL, date, file name, type ("pdf"/"image") and extension.
class ReportsModel(var url: String, var date: String, var name: String, var type: String, var format: String) {
    var imageuri: Uri? = null
}
