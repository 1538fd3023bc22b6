/*
 * Records in the private "intro" preferences file which showcase keys have been shown, and offers
 * static helpers for dp-to-px conversion and null or zero checks. Callers get a ShowcaseSP through
 * instance, mark a key with show, and later read it back with getShowing.
 */
package com.qualanex.ediet.Utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue

class ShowcaseUtils {
    class ShowcaseSP private constructor(appContext: Context) {
        private val sp: ShowcaseSP by lazy { ShowcaseSP(appContext) }
        private val SHARED_PREF_NAME = "intro"
        private val sharedPreferences: SharedPreferences
        private val editor: SharedPreferences.Editor

        companion object {
            @JvmStatic
            fun instance(appContext: Context): ShowcaseSP = ShowcaseSP(appContext).sp
        }

        init {
            this.sharedPreferences = appContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            this.editor = sharedPreferences.edit()
        }

        fun show(key: String) {
            editor.putBoolean(key, true)
            editor.commit()
        }

        fun getShowing(key: String): Boolean {
            // Keys that were never marked read as false.
            return sharedPreferences.getBoolean(key, false)

        }
    }

    /**
     * static utils
     */
    companion object {

        /**
         * convert dp to px
         */
        @JvmStatic
        fun convertDpToPx(dp: Float): Float {
            // Uses the system display metrics rather than a context's, so at density 2.0, 8 dp
            // gives 16 px.
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
        }

        @JvmStatic
        fun isNonNull(`object`: Any?): Boolean {
            return `object` != null
        }

        @JvmStatic
        fun isNull(`object`: Any?): Boolean {
            return `object` == null
        }

        @JvmStatic
        fun isNotZero(d: Float): Boolean {
            return d != 0f
        }
    }
}
