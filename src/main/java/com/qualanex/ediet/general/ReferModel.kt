package com.qualanex.ediet.general

// One referred user: name, image, joining date and status.
class ReferModel(var name: String, var image: String, var date: String, var status: String)
