/*
 * Callback for fetched activities: onError on failure, or onReceive with a JSON array that may
 * throw parse errors.
 */
package com.qualanex.ediet.googlefit

import java.text.ParseException

import org.json.JSONArray
import org.json.JSONException

interface OnActivitiesReceived {
    fun onError()

    @Throws(ParseException::class, JSONException::class)
    fun onReceive(data: JSONArray)
}
