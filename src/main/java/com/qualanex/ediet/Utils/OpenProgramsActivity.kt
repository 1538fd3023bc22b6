/*
 * Each method delegates to a new EdietCustoms: one opens the programs screen directly, while the
 * other two just return Intents for programs or program details.
 */
package com.qualanex.ediet.Utils

import android.content.Context
import android.content.Intent
import com.qualanex.ediet.flavorUtils.EdietCustoms

class OpenProgramsActivity {

    fun openProgramsActivity(context: Context){
        EdietCustoms().openProgramsActivity(context)
    }

    fun getProgramActivityIntent(context: Context) : Intent {

        return EdietCustoms().getProgramsIntent(context)
    }

    fun getProgramDetailsIntent(context: Context) : Intent {

        return EdietCustoms().getProgramDetailsIntent(context)
    }
}
