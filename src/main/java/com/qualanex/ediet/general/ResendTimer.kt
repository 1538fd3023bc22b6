/*
 * Counts down in one-second ticks, keeping resend_code unclickable and showing the seconds left,
 * then makes it clickable again in the accent colour.
 */
package com.qualanex.ediet.general

import android.os.CountDownTimer

import com.qualanex.ediet.R

class ResendTimer (
    millis: Long,
    private val activity: SignInActivity
) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        activity.resend_code!!.isClickable = false
        // Shows the seconds within the current minute: 75000 ms gives 75000 % 60000 / 1000 = 15.
        activity.timer_time!!.text =
            "" + (millisUntilFinished % (1000 * 60) / 1000)
    }

    override fun onFinish() {
        activity.resend_code!!.isClickable = true
        activity.resend_code!!.setTextColor(activity.resources.getColor(R.color.colorAccent))
    }
}
