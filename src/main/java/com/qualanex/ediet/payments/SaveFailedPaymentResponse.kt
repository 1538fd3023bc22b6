/*
 * Closes the dialog and shows the stored message once a failed payment has been recorded. The same
 * happens on success and on network error, so the server's reply is never read.
 */
package com.qualanex.ediet.payments

import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager

class SaveFailedPaymentResponse(
    private val dialog: AlertDialog,
    private val activity: CheckoutActivity,
    private val message: String
) :
    NetworkManager.OnAPIResponse {
    override fun onResponse(response: String?) {
        dialog.dismiss()
        activity.showDialog(message)
    }

    override fun onError() {
        dialog.dismiss()
        activity.showDialog(message)
    }
}
