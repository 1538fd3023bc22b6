/*
 * Holds a name and a role as plain strings; data-class equality compares both.
 */
package com.qualanex.ediet.chat.group

data class GroupUser(
    val name : String,
    val role : String,
)
