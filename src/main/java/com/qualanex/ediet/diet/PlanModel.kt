/*
 * Plan entry with a fixed name, type and order; notes start empty and can be changed.
 */
package com.qualanex.ediet.diet

class PlanModel(val name: String, val itemType: Int, val seq: Int) {
    var notes: String = ""
}
