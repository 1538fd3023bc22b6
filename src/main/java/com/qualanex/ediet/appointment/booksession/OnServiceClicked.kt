/*
 * Callback that reports which action was chosen on which list position.
 */
package com.qualanex.ediet.appointment.booksession

interface OnServiceClicked {
    fun onClick(action: Int, position: Int)
}
