package com.qualanex.ediet.profile.usernotes

// A meal name with the note saved for it.
data class MealNotesModel(var meal: String, var note: String)
