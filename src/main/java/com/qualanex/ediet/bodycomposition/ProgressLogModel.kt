package com.qualanex.ediet.bodycomposition

import com.qualanex.ediet.profile.CustomDetailsModel

// One progress log entry: date, weight, BMI, BMR, body fat, deviation and the custom measurements.
class ProgressLogModel(
    var date: String,
    var weight: String,
    var bmi: String,
    var bmr: String,
    var bf: String,
    var deviation: String,
    var customDetails: ArrayList<CustomDetailsModel>
)
