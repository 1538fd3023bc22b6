/*
 * Holds relative endpoint paths; both constants hold the same path, and the activity selects
 * behaviour through query parameters.
 */
package com.qualanex.ediet.bloodparameters

object Urls {
    const val getBloodParameters = "dieter/v1/get_blood_data/"
    const val fetchParams = "dieter/v1/get_blood_data/"
}
