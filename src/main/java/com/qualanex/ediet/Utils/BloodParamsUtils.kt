/*
 * Returns the blood-parameters screen intent by delegating to the flavor-specific EdietCustoms.
 */
package com.qualanex.ediet.Utils

import android.content.Context
import android.content.Intent
import com.qualanex.ediet.flavorUtils.EdietCustoms

object BloodParamsUtils {
    fun getBloodParamsIntent(context:Context):Intent{
        return EdietCustoms().getBloodParametersIntent(context)
    }
}
