/*
 * Immutable-shape record for one session row, with date and times kept as display strings.
 */
package com.qualanex.ediet.appointment.sessions

data class TaskModel(
    var id: String,
    var title: String,
    var date: String,
    var startTime: String,
    var endTime: String,
    var status: String,
    var notes: String,
)
