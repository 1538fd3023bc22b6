package com.qualanex.ediet.payments

import com.qualanex.ediet.bundles.InclusionsModel

/**
 * One purchase. Money fields hold "<value> <currency>" and programDuration "<n> Day(s)". The body
 * fields start empty and are filled from the same reply.
 */
class PaymentHistoryModel(
    val programName: String,
    val programDuration: String,
    val amount: String,
    val discount: String,
    val paymentMode: String,
    val programId: String,
    val purchaseDate: String,
    val isExtension: Boolean,
    val isRenewal: Boolean
) {
    var isStatus = false
    var paidAmount = ""
    var endDate = ""
    var transactionDate = ""
    var partialData = ArrayList<InstallmentModel>()
    var isFreeze = false
    var paymentStatus = 0
    var plan_id = ""
    var cost = ""
    var tax = ""
    var sessions = ArrayList<SessionDetails>()
    var isBundle = false
    var serviceList = ArrayList<InclusionsModel>()
}
