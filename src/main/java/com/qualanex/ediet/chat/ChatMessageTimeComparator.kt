/*
 * Sorts chat messages in ascending order of the millisecond value that Tools.getMilliFromChatTime
 * gives for each timestamp; a null message passes a null timestamp to it.
 */
package com.qualanex.ediet.chat

import com.qualanex.ediet.Utils.Tools
import java.util.Comparator

internal class ChatMessageTimeComparator : Comparator<ChatMessageModel> {
    override fun compare(o1: ChatMessageModel?, o2: ChatMessageModel?): Int {
        return Tools.getMilliFromChatTime(o1?.timestamp).compareTo(Tools.getMilliFromChatTime(o2?.timestamp))
    }
}
