/*
 * Holds one body-composition entry as strings; inbody always starts as "false" and customDetails
 * stays null until assigned.
 */
package com.qualanex.ediet.bodycomposition

import com.qualanex.ediet.profile.CustomDetailsModel

class CompositionModel(
    var date: String,
    var weight: String,
    var bmi: String,
    var bmr: String,
    var bf: String,
    var notes: String,
    var deviation: String
) {

    var inbody: String

    var customDetails: ArrayList<CustomDetailsModel>? = null

    init {
        this.inbody = "false"
    }
}
