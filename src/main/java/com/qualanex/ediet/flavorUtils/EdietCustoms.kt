/*
 * Customizes one flavour by overriding four hooks of Customizations and inheriting everything
 * else. The plan screen goes to a different activity, and sign-up forwards an extra value. The
 * navigation menu gets its company title from shared preferences. The progress tab shows its own
 * fragment and tolerates a null action bar.
 */
package com.qualanex.ediet.flavorUtils

import android.content.Context
import android.content.Intent
import android.view.Menu

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.bottomtabs.EdietProgressFragment
import com.qualanex.ediet.diet.PlanViewActivity
import com.qualanex.ediet.general.EdietSignUpInfo

class EdietCustoms : Customizations() {

    override fun handlePlanClick(context: Context) {
        val intent = Intent(
            context,
            PlanViewActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Copies "user_ref" and "country" independently, each only when present. Only NEW_TASK is set,
     * so unlike the base version no activities are cleared above an existing instance.
     */
    override fun handleSignUpInfoIntent(intent: Intent, context: Context) {
        val signUpInfo = Intent(context, EdietSignUpInfo::class.java)
        if (intent.hasExtra("user_ref")) {
            signUpInfo.putExtra("user_ref", intent.getStringExtra("user_ref"))
        }
        if(intent.hasExtra("country")) {
            signUpInfo.putExtra("country", intent.getStringExtra("country"))
        }
        signUpInfo.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(signUpInfo)
    }

    /**
     * The menu must contain R.id.company, because findItem returns null otherwise and the title
     * assignment then fails. The title falls back to "Company" when no "clinic" value is stored.
     */
    override fun setCompanyName(nav_menu: Menu, context: Context) {
        nav_menu.findItem(R.id.company).title = "" + Tools.getGeneralSharedPref(context).getString(
                "clinic",
                "Company")
    }

    /**
     * The safe call lets a null action bar pass, whereas the base version's !! throws.
     */
    override fun handleProgressIntent(supportActionBar: ActionBar?): Fragment {
        supportActionBar?.title = "Progress"
        return EdietProgressFragment()
    }
}
