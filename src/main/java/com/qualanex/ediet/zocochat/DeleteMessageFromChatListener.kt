/*
 * Runs when a message delete finishes, but only if shouldUpdateOverview is true. It marks the
 * message at pos as deleted and redraws only that row. It then sends a "Message was deleted"
 * entry, stamped with the current time and attributed to did, as the new chat overview.
 */
package com.qualanex.ediet.zocochat

import java.util.Calendar

class DeleteMessageFromChatListener(private val shouldUpdateOverview: Boolean, private val activity: PrivateChatActivity, private val pos: Int, private val did: String) :
    OnMessageDeleted {
    override fun onDelete() {
        if (shouldUpdateOverview) {
            // pos must still index the same message in messagesList when the callback fires; an
            // out-of-range pos throws.
            activity.messagesList.get(pos).del = true
            activity.adapter.notifyItemChanged(pos)
            activity.updateOverview(
                MessageModel(
                    "Message was deleted",
                    did,
                    Calendar.getInstance().timeInMillis,
                    null
                )
            )
        }
    }
}
