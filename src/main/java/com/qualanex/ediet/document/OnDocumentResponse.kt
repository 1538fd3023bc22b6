/*
 * Callback telling a listener whether a banner should be shown.
 */
package com.qualanex.ediet.document

interface OnDocumentResponse {
    fun onResponse(showBanner : Boolean)
}
