/*
 * Gson-mapped record of one physical activity; each property is read from and written to the JSON
 * key in its SerializedName annotation, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
package com.qualanex.ediet.physicalactivity

import com.google.gson.annotations.SerializedName

data class ActivityModel (
        @SerializedName("activity")
        var title: String,
        @SerializedName("pk")
        var id: String,
        @SerializedName("note")
        var notes: String,
        @SerializedName("status")
        var status: Boolean = false,
        @SerializedName("url")
        var url: String = "",
        @SerializedName("count")
        var count : String,
        @SerializedName("unit")
        var unit: String,
        @SerializedName("reps_count")
        var reps_count: String,
        @SerializedName("reps")
        var reps: String
)
