/*
 * Receives the adapter position of a chat row released past the reply threshold.
 */
package com.qualanex.ediet.chat

interface SwipeControllerActions {
    fun showReplyUI(position: Int)
}
