/*
 * Callback that delivers a list of dietitians as one parsed JSONObject.
 */
package com.qualanex.ediet.zocochat

import org.json.JSONObject

interface OnDietitiansListReceived {
    fun onDataReceived(data: JSONObject)
}
