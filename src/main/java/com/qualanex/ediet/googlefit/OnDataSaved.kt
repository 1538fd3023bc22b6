/*
 * Callback that reports the result of a save as one integer code.
 */
package com.qualanex.ediet.googlefit

interface OnDataSaved {
    fun onResponse(res: Int)
}
