/*
 * Orders messages oldest first by their at timestamp. Every element must be a MessageModel, or the
 * cast throws ClassCastException.
 */
package com.qualanex.ediet.zocochat

class MessageAtComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as MessageModel).at, (b as MessageModel).at)
}
