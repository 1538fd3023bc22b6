package com.qualanex.ediet.zocochat

/**
 * Callback fired when a message deletion completes, with no arguments.
 */
interface OnMessageDeleted {
    fun onDelete()
}
