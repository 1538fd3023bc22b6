/*
 * Holds one selectable plan's id, name, description and date fields.
 */
package com.qualanex.ediet.diet

class SelectPlanModel(
    val id: String,
    val name: String,
    val desc: String,
    val startDate: String,
    val endDate: String,
    val startFull: String,
    val endFull: String

) {
}
