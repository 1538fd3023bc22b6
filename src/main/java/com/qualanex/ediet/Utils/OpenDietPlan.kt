/*
 * Delegates to a fresh EdietCustoms on each call, either opening the diet plan or returning its
 * Intent.
 */
package com.qualanex.ediet.Utils

import android.content.Context
import android.content.Intent
import com.qualanex.ediet.flavorUtils.EdietCustoms

class OpenDietPlan {

    fun openDietPlan(context: Context){
        EdietCustoms().openDietPlan(context)
    }

    fun getDietPlanIntent(context: Context) : Intent{

        return EdietCustoms().getDietPlanIntent(context)
    }

}
