/*
 * Holds one note's id, name, date and description; every field is nullable and mutable.
 */
package com.qualanex.ediet.profile.usernotes

data class NotesListModel(
    var notesId: String?,
    var notesName: String?,
    var date: String?,
    var desc: String?
 ) {
}
