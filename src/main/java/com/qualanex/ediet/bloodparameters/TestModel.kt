/*
 * Holds one test result row with its group, name, value, unit and remark, for display.
 */
package com.qualanex.ediet.bloodparameters

data class TestModel(
    val id: String,
    val group: String,
    var testName: String,
    var value: String,
    var unit: String,
    var remark: String
) {
}
