/*
 * Holds one date key and the tests parsed for it.
 */
package com.qualanex.ediet.bloodparameters

data class BloodParametersModel(
    var date: String,
    var testList: ArrayList<TestModel>
)
