package com.qualanex.ediet.zocochat

/**
 * Orders messages by their push key, oldest first. A date banner carries the key of the message
 * it precedes, and the stable sort keeps it in front of that message.
 */
class ScrollKeyComparator : Comparator<MessageModel> {
    override fun compare(a: MessageModel, b: MessageModel): Int = compareValues(a.key, b.key)
}
