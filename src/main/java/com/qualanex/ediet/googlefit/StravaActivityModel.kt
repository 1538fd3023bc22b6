/*
 * Holds one activity's values as strings. Because start_time sits outside the constructor, equals,
 * hashCode, copy and toString ignore it.
 */
package com.qualanex.ediet.googlefit

data class StravaActivityModel(
    val id: String,
    val name: String,
    val type: String,
    val distance: String,
    val time: String,
    val map_id: String,
    val avg_speed: String,
    val max_speed: String,
    val has_heartRate: Boolean,
    val avg_heartRate: String,
    val max_heartRate: String
) {
    var start_time: String = ""
}
