/*
 * Reads a child of a Firebase snapshot as text, or gives null when that child is absent.
 */
package com.qualanex.ediet.zocochat

import com.google.firebase.database.DataSnapshot

public fun DataSnapshot.checkAndGetStringKey(key: String): String? {
    if (this.hasChild(key))
        return child(key).value.toString()
    return null;
}
