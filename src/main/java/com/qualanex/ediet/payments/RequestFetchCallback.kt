/*
 * Turns the payment-history reply into PaymentHistoryModel entries in the fragment's shared
 * paymentList, then refreshes the adapter and the noData view. Each entry gathers amounts with the
 * currency appended, installments from partial_data, one SessionDetails row per purchased session,
 * and, for bundles, the service and miscellaneous inclusions. A JSONException ends parsing at that
 * point and skips the adapter refresh.
 */
package com.qualanex.ediet.payments

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.bundles.InclusionsModel
import org.json.JSONException
import org.json.JSONObject

class RequestFetchCallback(
    private val dialog: AlertDialog,
    private val fragment: PaymentHistoryFragment
) :
    NetworkManager.OnAPIResponse {
    /**
     * Runs after requestFetch. The dialog that requestFetch showed is dismissed before anything
     * else happens.
     */
    override fun onResponse(response: String) {
        dialog.dismiss()

        try {
            val x = JSONObject(response)
            Log.d("data", response)
            val res = x.getInt("res")
            // getString throws when msg is absent, so the list stays unchanged in that case.
            val msg = x.getString("msg")
            if (res == 1) {
                // The list is rebuilt from data when res is 1. Otherwise it is emptied and noData
                // is shown.
                fragment.paymentList!!.clear()
                val jArray = x.getJSONArray("data")
                for (i in 0 until jArray.length()) {
                    val resp1 = jArray.getJSONObject(i)
                    val programName = resp1.getString("name")
                    val programDuration = resp1.getString("duration")
                    val date = resp1.getString("start_date")
                    val amount = resp1.getString("total_amount")
                    val paidAmount = resp1.getString("paid_amount")
                    val paymentMode = resp1.getString("mode")
                    val discount = resp1.getString("discount")
                    val currency = resp1.getString("currency")
                    val serialId: String = resp1.getString("id")
                    // Becomes isStatus, which the details sheets show as Paid or Failed.
                    var status = resp1.getBoolean("payment_status")
                    // These fragment fields are overwritten for each entry and copied into this
                    // entry's model below.
                    fragment.isExtentionAvailable =
                        resp1.optBoolean(
                            "extensible",
                            false
                        )
                    fragment.isRenewalAvailable =
                        resp1.optBoolean(
                            "renewable",
                            false
                        )
                    // A duration of "1" becomes "1 Day"; anything else gets "Days", so "30"
                    // becomes "30 Days". The details sheets later read the number back as the
                    // first word.
                    val days: String =
                        if (programDuration.equals(
                                "1",
                                ignoreCase = true
                            )
                        ) "$programDuration Day" else "$programDuration Days"
                    val extension = resp1.getJSONArray("partial_data")
                    val installmentArrayList =
                        ArrayList<InstallmentModel>()
                    // isNonPending stays true only if every installment has status true. An entry
                    // without installments keeps it true.
                    var isNonPending = true
                    for (j in 0 until extension.length()) {
                        val e = extension.getJSONObject(j)
                        val ins = InstallmentModel(
                            e.getString("amount") + " " + currency,
                            e.getString("nextdate")
                        )
                        ins.id = e.optString("id", "0")
                        isNonPending = isNonPending && e.optBoolean("status", false)
                        ins.status = e.optBoolean("status", false)
                        ins.mode = e.optString("method", "")
                        installmentArrayList.add(ins)
                    }
                    // These "value currency" strings are split at the space by the fragment when
                    // it builds checkout extras.
                    val mon = "$amount $currency"
                    val disc = "$discount $currency"
                    val isExtension =
                        fragment.isExtentionAvailable
                    val isRenewal =
                        fragment.isRenewalAvailable
                    val pm = PaymentHistoryModel(
                        programName, days,
                        mon, disc, paymentMode, serialId, date, isExtension, isRenewal
                    )
                    pm.isStatus = status
                    pm.paidAmount = paidAmount + " " + currency
                    pm.endDate = resp1.getString("end_date")
                    pm.transactionDate = resp1.getString("transaction_date")
                    pm.partialData = installmentArrayList
                    pm.isFreeze = resp1.optBoolean("freeze", false)
                    // Status 4 is kept. For any other status, one unpaid installment forces 3;
                    // otherwise the server status stays. For example, status 1 with an installment
                    // whose status is false becomes 3, which shows as Pending.
                    pm.paymentStatus = resp1.optInt("status", 0)
                    if (resp1.optInt("status", 0) != 4) {
                        if (!isNonPending) pm.paymentStatus = 3 else pm.paymentStatus =
                            resp1.optInt("status", 0)
                    }
                    pm.plan_id = resp1.optString("plan_id", "0")
                    pm.cost = resp1.getString("cost") + " " + currency
                    pm.tax = resp1.optString("tax", "0.0")
                    // Each session group expands to count rows, with the first completed of them
                    // marked done: count 3 and completed 1 give true, false, false.
                    var sessionArrayList = ArrayList<SessionDetails>()
                    val sessions =
                        resp1.optJSONArray("sessiondetails")
                    if (sessions != null) {
                        for (j in 0 until sessions.length()) {
                            val y = sessions.getJSONObject(j)
                            val count = y.getInt("count")
                            var remaining = y.optInt("completed", 0)
                            for (k in 0 until count) {
                                if (remaining == 0) {
                                    val sessionId = y.getString("id")
                                    val sessionName = y.getString("name")
                                    val session =
                                        SessionDetails(
                                            sessionId,
                                            sessionName,
                                            false
                                        )
                                    sessionArrayList.add(session)
                                } else {
                                    val sessionId = y.getString("id")
                                    val sessionName = y.getString("name")
                                    val session =
                                        SessionDetails(
                                            sessionId,
                                            sessionName,
                                            true
                                        )
                                    sessionArrayList.add(session)
                                    remaining--
                                }
                            }
                        }
                    }
                    // Without the sessions_access preference the list is replaced by an empty one,
                    // which hides the sessions section in the details sheet.
                    if (!Tools.getGeneralSharedPref(fragment.activity)
                            .getBoolean("sessions_access", false)
                    )
                        sessionArrayList = ArrayList()
                    pm.sessions = sessionArrayList
                    pm.isBundle = resp1.optBoolean("is_bundle", false)
                    val serviceList = ArrayList<InclusionsModel>()
                    // Only bundles read service_list and mis_list, and both are required then.
                    // Miscellaneous items get id "0", completed true, and an empty image and
                    // duration.
                    if (pm.isBundle) {
                        val services = resp1.getJSONArray("service_list")
                        for (j in 0 until services.length()) {
                            val x1 = services.getJSONObject(j)
                            val servicename = x1.getString("servicename")
                            // amount1 carries servicetype as the second InclusionsModel argument.
                            val amount1 = x1.getString("servicetype")
                            val imgurl = x1.getString("imageurl")
                            // The unit is Minutes when servicetype is session and Days otherwise,
                            // so a duration of 45 for a session becomes "45 Minutes".
                            val durarion = x1.getString("duration") + (if (x1.getString("servicetype")
                                    .equals("session", ignoreCase = true)
                            ) " Minutes" else " Days")
                            val i = InclusionsModel(
                                servicename,
                                amount1,
                                imgurl,
                                durarion
                            )
                            i.id = x1.getString("serviceid")
                            i.completed = x1.optBoolean("Completed", false)
                            serviceList.add(i)
                        }

                        val services2 = resp1.getJSONArray("mis_list")
                        for (j in 0 until services2.length()) {
                            val x1 = services2.getJSONObject(j)
                            val servicename = x1.getString("item")
                            val amount1 = "Miscellaneous"
                            val imgurl = ""
                            val durarion = ""
                            val i = InclusionsModel(
                                servicename,
                                amount1,
                                imgurl,
                                durarion
                            )
                            i.id = "0"
                            i.completed = true
                            serviceList.add(i)
                        }
                    }
                    pm.serviceList = serviceList;
                    fragment.paymentList!!.add(pm)
                }
                // One notify after the whole loop, then noData is shown only when no entries were
                // added.
                fragment.paymentHistoryAdapter!!.notifyDataSetChanged()
                if(fragment.paymentList!!.size>0) fragment. binding.noData.visibility =
                        View.GONE else fragment.binding.noData.visibility = View.VISIBLE

            } else{
                // A res other than 1 empties the list and shows noData together with a toast.
                fragment.paymentList!!.clear()
                fragment.paymentHistoryAdapter!!.notifyDataSetChanged()
                fragment.binding.noData.visibility =
                        View.VISIBLE
                Toast.makeText(
                    fragment.requireActivity(),
                    "No Payments yet!",
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(fragment.activity)
        // On a network error the list keeps its current entries, but noData is still made visible.
        fragment.binding.noData.visibility = View.VISIBLE
    }

}
