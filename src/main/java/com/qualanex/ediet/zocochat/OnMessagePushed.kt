package com.qualanex.ediet.zocochat

/**
 * Reports a push result: the new entry's key on success, or onError with no details.
 */
interface OnMessagePushed {
    fun onPushSuccess(key : String)
    fun onError()
}
