/*
 * Callback signalling that a user switch finished setting up.
 */
package com.qualanex.ediet.general.utils

interface OnUserSwitched {
    fun onComplete()
}
