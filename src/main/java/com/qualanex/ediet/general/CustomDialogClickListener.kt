/*
 * Closes the dialog and the sign-in screen, then hands EdietCustoms an intent holding the country
 * code as text and the country name, for sign-up info handling.
 */
package com.qualanex.ediet.general

import android.app.Dialog
import android.content.Intent
import android.view.View

import com.qualanex.ediet.flavorUtils.EdietCustoms

class CustomDialogClickListener(
    private val dialog: Dialog,
    private val activity: SignInActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()

        activity.finish()
        val intent = Intent()
        intent.putExtra("country_code", activity.country_code.toString())
        intent.putExtra("country", activity.country)
        EdietCustoms().handleSignUpInfoIntent(intent, activity)
    }
}
