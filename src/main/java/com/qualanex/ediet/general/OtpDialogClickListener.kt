/*
 * Phone counterpart of the email OTP dialog. It checks that the code is present and six characters
 * long after trimming, and checks the terms box held by the activity. It then hides the keyboard
 * and calls verifyOTP with 1.
 */
package com.qualanex.ediet.general

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.qualanex.ediet.Utils.Tools

class OtpDialogClickListener (
    private val otp: EditText,
    private val activity: SignInActivity,
    private val status: Int,
    private val isMultiple: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (Tools.validateNormalText(otp)) {
            if (otp.text.toString().trim { it <= ' ' }.length == 6) {

                // The checkbox is read from the activity, not passed in, so activity.agree must be
                // set before this runs or the !! throws; status 0 skips the check.
                if (activity.agree!!.isChecked || status == 0) {

                    otp.clearFocus()

                    // A keyboard-hiding failure is only printed, so verification still proceeds.
                    try {
                        val imm = activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                        imm.hideSoftInputFromWindow(otp.windowToken, 0)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }


                    activity.verifyOTP(otp.text.toString().trim { it <= ' ' }, 1, isMultiple)

                } else {
                    Tools.initCustomToast(
                        activity,
                        "Please agree to the terms and conditions before continuing!"
                    )
                }
            } else {
                Tools.initCustomToast(activity, "Please enter valid otp!")
            }
        } else {
            Tools.initCustomToast(activity, "Please enter the otp!")
        }
    }
}
