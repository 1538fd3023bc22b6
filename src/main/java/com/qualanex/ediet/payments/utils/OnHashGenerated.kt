/*
 * Callback that receives a hash string once it has been produced.
 */
package com.qualanex.ediet.payments.utils

interface OnHashGenerated {
    fun onDataReceived(hash: String)
}
