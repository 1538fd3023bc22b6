/*
 * Holds one document row; confirmation decides whether the signed date is shown and which screen
 * opens.
 */
package com.qualanex.ediet.document

data class AllDocumentModel(
    val id:String,
    var name:String?,
    var confirmation:Boolean,
    var signTimeStamp:String?,
    var timeStamp:String?
)
