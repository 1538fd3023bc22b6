package com.qualanex.ediet.chat

import android.content.Context
import kotlin.math.ceil

object AndroidUtils {

    // Read from the display metrics on first use, while still at its default
    private var density = 1f

    /**
     * Converts dp to pixels, rounding up. For example, density 2.75 and 10dp give 27.5, which
     * becomes 28.
     */
    fun dp(value: Float, context: Context): Int {
        // 1f also marks "not loaded", so a 1.0 screen rereads the metrics on every call.
        if (density == 1f) {
            checkDisplaySize(context)
        }
        return if (value == 0f) {
            0
        } else ceil((density * value).toDouble()).toInt()
    }

    private fun checkDisplaySize(context: Context) {
        try {
            val newDensity = context.resources.displayMetrics.density
            density = newDensity
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
