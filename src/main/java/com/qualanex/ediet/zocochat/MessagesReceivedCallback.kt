/*
 * Appends a received batch to the end of the activity's list and redraws the whole adapter,
 * without sorting or removing duplicates.
 */
package com.qualanex.ediet.zocochat

class MessagesReceivedCallback(private val activity: PrivateChatActivity): OnLatestMessageReceived {
    override fun onMessagesReceived(list: ArrayList<MessageModel>) {
        activity.messagesList.addAll(list)
        activity.adapter.notifyDataSetChanged()
    }
}
