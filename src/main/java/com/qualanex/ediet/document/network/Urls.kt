/*
 * Relative endpoint paths that callers append to a base URL.
 */
package com.qualanex.ediet.document.network

object Urls {
    const val userDocuments = "dieter/v1/user_document/"
    const val getDocumentPDF = "dieter/v1/doc_pdf/"
}
