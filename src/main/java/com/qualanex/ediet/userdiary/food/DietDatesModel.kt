package com.qualanex.ediet.userdiary.food

// The diet dates of one month, keyed by the month's first date.
class DietDatesModel(var date: String, var dates: ArrayList<String>)
