/*
 * Holds one installment: amount and date from the constructor, plus status, id and mode with
 * defaults.
 */
package com.qualanex.ediet.payments

class InstallmentModel(
    var amount: String,
    var date: String
) {
    var status: Boolean = false
    var id: String = ""
    var mode: String = ""
}
