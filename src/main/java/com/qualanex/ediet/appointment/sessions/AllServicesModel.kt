/*
 * Holds one appointment entry displayed by AllServicesAdapter.
 */
package com.qualanex.ediet.appointment.sessions

data class AllServicesModel(
    val id: String,
    val sessionId: String,
    var serviceName: String,
    var packageName: String,
    var date: String,
    var startTime: String,
    var endTime: String,
    var status: String,
    var notes: String,
    var type: String,
    var price: String
) {
    /**
     * These are declared in the body, so equals, hashCode, toString and copy ignore them.
     */
    var room = false
    var vcType = "0"
    var vcLink = ""
}
