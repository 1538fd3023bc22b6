/*
 * Once an account is picked, reruns OTP verification with an empty code.
 */
package com.qualanex.ediet.general

import com.qualanex.ediet.general.utils.OnUserSelected

class UserSelectedListener(
    private val activity: SignInActivity
) : OnUserSelected {

    override fun userSelected(userId: String) {
        activity.verifyOTP("", 1, 0)
    }
}
