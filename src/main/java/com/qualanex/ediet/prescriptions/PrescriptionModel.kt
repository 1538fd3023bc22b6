/*
 * One prescription row. pdfLink is the URL handed to the PDF viewer on tap.
 */
package com.qualanex.ediet.prescriptions

data class PrescriptionModel(
    val id: String,
    var title: String,
    var date: String,
    var pdfLink: String
)
