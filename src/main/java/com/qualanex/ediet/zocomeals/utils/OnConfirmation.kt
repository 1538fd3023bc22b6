/*
 * Single-method callback with no arguments, invoked through onConfirm.
 */
package com.qualanex.ediet.zocomeals.utils

interface OnConfirmation {
    fun onConfirm()
}
