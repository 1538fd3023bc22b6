/*
 * Sends a "Message was deleted" overview entry, timed now and attributed to did, when
 * shouldUpdateOverview is true. Unlike the delete listener, it leaves the message list and its
 * rows untouched.
 */
package com.qualanex.ediet.zocochat

import java.util.Calendar

import kotlin.jvm.internal.Lambda

/**
 * Lambda(1) sets arity one to match invoke's single parameter, which is ignored.
 */
internal class DeleteMessageOverviewCallback(
    private val shouldUpdateOverview: Boolean,
    private val activity: PrivateChatActivity,
    private val did: String
) : Lambda<Unit>(1),
    (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        if (shouldUpdateOverview) {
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
