package com.qualanex.ediet.profile

// A label with its value, shown as one row of custom details.
class CustomDetailsModel(var name: String, var label: String)
