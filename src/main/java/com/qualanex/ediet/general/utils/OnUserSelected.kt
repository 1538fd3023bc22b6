/*
 * Callback carrying the id chosen in the user selection dialog.
 */
package com.qualanex.ediet.general.utils

interface OnUserSelected {
    fun userSelected(userId:String)
}
