/*
 * Checks the OTP typed into the email dialog and, if it passes, hides the keyboard and asks
 * SignInActivity to verify it. Each failed check shows a toast instead.
 */
package com.qualanex.ediet.general

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText

import com.qualanex.ediet.Utils.Tools

class EmailOtpDialogClickListener (
    private val otp: EditText,
    private val activity: SignInActivity,
    private val agree: CheckBox,
    private val status: Int,
    private val isMultiple: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (Tools.validateNormalText(otp)) {
            // Trimming drops spaces and control characters, so " 123456 " passes while "12345" or
            // "1234567" does not.
            if (otp.text.toString().trim { it <= ' ' }.length == 6) {
                // A status of 0 skips the terms check; otherwise the agree box must be ticked.
                if (agree.isChecked || status == 0) {
                    otp.clearFocus()

                    // Hiding the keyboard is best-effort: a failure is only printed and
                    // verification still runs.
                    try {
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(otp.windowToken, 0)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // Passes 2 as the second argument, where the phone OTP listener passes 1.
                    activity.verifyOTP(otp.text.toString().trim { it <= ' ' }, 2, isMultiple)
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
