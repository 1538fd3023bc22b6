/*
 * Holds one gallery entry's image URL, note and date as strings.
 */
package com.qualanex.ediet.transformation

class TransformationModel(val url: String,val note: String, val date: String) {
}
