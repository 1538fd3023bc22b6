/*
 * Callback that delivers a batch of chat messages in one ArrayList.
 */
package com.qualanex.ediet.zocochat

interface OnLatestMessageReceived {
    fun onMessagesReceived(list : ArrayList<MessageModel>)
}
