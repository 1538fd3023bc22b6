/*
 * Shows the user's payment history in a RecyclerView and drives the actions offered on each row:
 * details sheets, pending and installment checkout, extension, renewal and program freeze.
 * onCreateView builds the adapter over paymentList and calls requestFetch. RequestFetchCallback
 * fills that same list object and notifies the adapter. Extension and renewal requests go to
 * ExtensionFetchCallback and RenewInfoCallback, which call back into showBottomSheet or start
 * CheckoutActivity. A successful freeze calls requestFetch again. Each sheet dialog sets its own
 * field back to null when dismissed.
 */
package com.qualanex.ediet.payments

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.booksession.BookServiceActivity
import com.qualanex.ediet.bundles.CheckoutInclusionsAdapter
import com.qualanex.ediet.databinding.FragmentPaymentHistoryBinding
import com.qualanex.ediet.databinding.SheetBundlePaymentDetailsBinding
import com.qualanex.ediet.databinding.SheetClientPaymentDetailsBinding
import com.qualanex.ediet.databinding.SheetExtendPlanBinding
import com.qualanex.ediet.databinding.SheetFreezeProgramBinding
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.programs.DurationModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Fields are public so the callbacks in this package can reach them. RequestFetchCallback reads
 * and writes paymentList, paymentHistoryAdapter, binding and the two availability flags.
 */
class PaymentHistoryFragment : Fragment() {
    lateinit var binding: FragmentPaymentHistoryBinding
    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted tap. The details, extension
     * and freeze taps share it to drop repeated taps within a short window.
     */
    private var mLastClickTime = 0L

    /**
     * Created in onCreateView and handed to the adapter. RequestFetchCallback clears and refills
     * this same object, so replacing it would leave the adapter showing the old list.
     */
    var paymentList: ArrayList<PaymentHistoryModel>? = null
    var paymentHistoryAdapter: PaymentHistoryAdapter? = null
    /**
     * Holds whichever details, bundle or extension sheet was shown last. Its dismiss listener sets
     * it back to null, which is why some dismiss calls go through ?. or a null check.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Holds the freeze sheet. It is kept apart from mBottomSheetDialog because the details sheet
     * is dismissed, and its field cleared, just before this one opens.
     */
    var mBottomSheetDialog1: BottomSheetDialog? = null
    /**
     * Behavior of the bottomSheet view in the main layout. Each show method collapses it first if
     * it is expanded, before opening a dialog sheet.
     */
    var mBehavior: BottomSheetBehavior<*>? = null
    var sheetBinding: SheetClientPaymentDetailsBinding? = null
    lateinit var bundleSheetBinding: SheetBundlePaymentDetailsBinding
    var freezeSheetBinding : SheetFreezeProgramBinding? = null


    var sheet_binding: SheetExtendPlanBinding? = null
    /**
     * RequestFetchCallback writes these for each entry in turn, so after a fetch they hold the
     * last entry's flags. The per-row values are copied into each PaymentHistoryModel.
     */
    var isExtentionAvailable = false
    var isRenewalAvailable = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPaymentHistoryBinding.inflate(inflater, container, false)
        val bottomSheet = binding.bottomSheet
        mBehavior = BottomSheetBehavior.from(bottomSheet)
        // The list must exist before the adapter is built, because the adapter receives this list
        // reference.
        paymentList = ArrayList()
        paymentHistoryAdapter = PaymentHistoryAdapter(
            paymentList,
            activity,
            object : PaymentHistoryAdapter.OnItemClicked {
                override fun onDetailsClicked(pos: Int) {
                    // A tap less than 1000 ms after the last accepted tap is ignored. For example,
                    // a second tap 400 ms later opens nothing.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    // Bundle payments open the inclusions sheet; every other payment opens the
                    // plan details sheet.
                    if (!paymentList!![pos].isBundle) {
                        showDetailsSheet(pos);
                    } else {
                        showBundleDetailsSheet(pos)
                    }
                }

                // Sends a pending payment to checkout. The amount extra is the first word of
                // amount when installments exist, otherwise the first word of cost; "1200 INR"
                // gives "1200". The currency, days and discount extras are also taken by word
                // position, so these fields must keep the "value unit" form built by
                // RequestFetchCallback.
                override fun onPendingPayment(pos: Int) {
                    val model = paymentList!![pos]
                    val intent = Intent(activity, CheckoutActivity::class.java)
                    intent.putExtra("pending", "1")
                    intent.putExtra("paymentId", model.programId)
                    intent.putExtra("programId", model.plan_id)
                    intent.putExtra("partialInPending",model.partialData.size>0)
                    intent.putExtra(
                        "amount",
                        if(model.partialData.size>0)model.amount.split(" ")[0] else model.cost.split(" ")[0]
                    )
                    intent.putExtra("currency", model.amount.split(" ")[1])
                    intent.putExtra("days", model.programDuration.split(" ")[0])
                    intent.putExtra("name", model.programName)
                    intent.putExtra(
                        "discount",
                        model.discount.split(" ")[0]
                    )
                    intent.putExtra("tax", model.tax)
                    startActivity(intent)
                    // The host activity is finished after checkout is started. If the host is not
                    // an AppCompatActivity, the cast error is only logged.
                    try {
                        (activity as AppCompatActivity).finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Uses the same 1000 ms tap guard as the details tap. It then fetches the
                // extension plans for this row's programId.
                override fun onExtension(view: View, position: Int) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    fetchData(paymentList!![position].programId);
                }

                // Renewal has no tap guard, so each tap sends a new renew-info request with its
                // own progress dialog.
                override fun onRenewal(v: View, position: Int) {
                    getRenewInfo(paymentList!![position].programId)
                }

            })

        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context)
        binding.paymentHistoryRvId.layoutManager = mLayoutManager
        binding.paymentHistoryRvId.adapter = paymentHistoryAdapter
        // First load of the history. The result arrives asynchronously in RequestFetchCallback.
        requestFetch()
        // Both plan-browsing entry points are hidden when Tools.showPrograms returns false for
        // this activity.
        if (!Tools.showPrograms(requireActivity())) {
            binding.browsePlans.visibility = View.GONE
            binding.basicBtn.visibility = View.GONE
        }
        binding.browsePlans.setOnClickListener {
            EdietCustoms().openProgramsActivity(requireActivity())
        }
        binding.basicBtn.setOnClickListener {
            EdietCustoms().openProgramsActivity(requireActivity())
        }
        // This close button hides only the browsePlans button; basicBtn stays as it is.
        binding.close.setOnClickListener { binding.browsePlans.visibility = View.GONE }

        return binding.root
    }

    /**
     * Shows a bundle purchase with its inclusions. Tapping an inclusion dismisses the sheet and
     * finishes the host activity. It then opens BookServiceActivity with that service id as
     * session_id and the bundle's programId as bundleId.
     */
    private fun showBundleDetailsSheet(pos: Int) {
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) mBehavior!!.setState(
            BottomSheetBehavior.STATE_COLLAPSED
        )
        bundleSheetBinding = SheetBundlePaymentDetailsBinding.inflate(getLayoutInflater())
        val view = bundleSheetBinding.getRoot()
        val data = paymentList!![pos]
        bundleSheetBinding.program.setText(data.programName)
        bundleSheetBinding.txndate.setText(data.transactionDate)
        bundleSheetBinding.mode.setText(data.paymentMode.uppercase(Locale.getDefault()))
        bundleSheetBinding.amount.setText(data.paidAmount)

        if (data.isStatus) bundleSheetBinding.status.text = "Paid" else bundleSheetBinding.status.text =
            "Failed"
        bundleSheetBinding.inclusionsRe.setLayoutManager(LinearLayoutManager(getActivity()))
        // The adapter is null when the fragment has no activity, and then the inclusions list
        // stays empty.
        val adapter =
            activity?.let { CheckoutInclusionsAdapter(true, it) }
        bundleSheetBinding.inclusionsRe.setAdapter(adapter)
        adapter?.data = data.serviceList
        adapter?.clickListener = com.qualanex.ediet.Utils.OnClickListener { position ->
            mBottomSheetDialog?.dismiss()
            try {
                (getActivity() as AppCompatActivity).finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val intent = Intent(getActivity(), BookServiceActivity::class.java)
            intent.putExtra(
                "session_id",
                paymentList!![pos].serviceList[position].id
            )
            intent.putExtra(
                "bundleId",
                paymentList!![pos].programId
            )
            startActivity(intent)
        }
        bundleSheetBinding.close.setOnClickListener { mBottomSheetDialog?.dismiss() }

        mBottomSheetDialog = BottomSheetDialog(requireActivity())
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.show()
        // The listener clears the field, so the next show call creates a fresh dialog, and later
        // taps on a closed sheet find null.
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Fills the plan details sheet from paymentList[pos] and wires the installment, freeze and
     * session actions. Each of these works on the same captured entry, data.
     */
    private fun showDetailsSheet(pos: Int) {
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) mBehavior!!.setState(
            BottomSheetBehavior.STATE_COLLAPSED
        )
        sheetBinding = SheetClientPaymentDetailsBinding.inflate(getLayoutInflater())
        val view = sheetBinding!!.getRoot()
        val data = paymentList!![pos]
        sheetBinding!!.program.setText(data.programName)
        sheetBinding!!.duration.text = "Duration : " + data.programDuration
        sheetBinding!!.txndate.text = data.transactionDate
        sheetBinding!!.mode.text = data.paymentMode.uppercase(Locale.getDefault())
        sheetBinding!!.startDate.text = data.purchaseDate
        sheetBinding!!.endDate.text = data.endDate
        sheetBinding!!.amount.text = data.paidAmount
        // The freeze button appears only when both the entry's isFreeze flag and the
        // access_view_freeze preference are true.
        if (data.isFreeze && Tools.getGeneralSharedPref(activity).getBoolean("access_view_freeze",false)) sheetBinding!!.freeze.visibility = View.VISIBLE else sheetBinding!!.freeze.visibility = View.GONE

        if (data.isStatus) {
            sheetBinding!!.status.setText("Paid")
            sheetBinding!!.status.setTextColor(requireActivity().getColor(R.color.green_700))
        } else {
            sheetBinding!!.status.setText("Failed")
            sheetBinding!!.status.setTextColor(requireActivity().getColor(R.color.red_500))
        }
        // Status codes 3 and 4 replace the Paid or Failed text with Pending. RequestFetchCallback
        // sets 3 when any installment is unpaid.
        if (data.paymentStatus == 4 || data.paymentStatus == 3) {
            sheetBinding!!.status.setText("Pending")
            sheetBinding!!.status.setTextColor(requireActivity().getColor(R.color.yellow_800))
        }
        if (data.partialData.size == 0) {
            sheetBinding!!.installmentCard.visibility = View.GONE
        } else {
            sheetBinding!!.installmentCard.visibility = View.VISIBLE
        }
        // The adapter is attached even when partialData is empty; only the card is hidden in that
        // case.
        val adapter = InstallmentViewAdapter(data.partialData, activity)
        sheetBinding!!.installmentRe.setLayoutManager(LinearLayoutManager(getActivity()))
        sheetBinding!!.installmentRe.setAdapter(adapter)

        // Installment checkout sends the installment id and that installment's own amount, for
        // example "500 INR" split into "500" and "INR". Discount and tax are fixed at "0.0".
        adapter.setOnClickListener { position ->
            val intent = Intent(getActivity(), CheckoutActivity::class.java)
            intent.putExtra("installment", data.partialData[position].id)
            intent.putExtra("paymentId", data.programId)
            intent.putExtra("programId", data.plan_id)
            intent.putExtra("amount", data.partialData[position].amount.split(" ")[0])
            intent.putExtra("currency", data.partialData[position].amount.split(" ")[1])
            intent.putExtra("days", data.programDuration.split(" ")[0])
            intent.putExtra("name", data.programName)
            intent.putExtra("discount", "0.0")
            intent.putExtra("tax", "0.0")
            startActivity(intent)
            if (mBottomSheetDialog != null) mBottomSheetDialog!!.dismiss()
        }


        sheetBinding!!.close.setOnClickListener{ mBottomSheetDialog!!.dismiss() }
        // Dismissing first clears mBottomSheetDialog through its listener. A tap less than 500 ms
        // after the last accepted tap is then dropped before the freeze sheet opens.
        sheetBinding!!.freeze.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            showFreezeScreen(data)
        }

        // isFuture is true when midnight today is on or before midnight of endDate, so a plan
        // ending today still counts as current. SessionAdapter receives this flag.
        if (data.sessions.size > 0) {
            sheetBinding!!.sessions.visibility = View.VISIBLE
            val isFuture = (Tools.getDateTimeInMilli(
                Tools.getFormattedDateToday(),
                "00:00:00"
            ) <= Tools.getDateTimeInMilli(
                data.endDate,
                "00:00:00"
            ))
            val sessionAdapter = SessionAdapter(
                requireActivity(),
                isFuture
            )
            sessionAdapter.data = data.sessions
            sheetBinding!!.sessionsRe.setLayoutManager(LinearLayoutManager(getActivity()))
            sheetBinding!!.sessionsRe.setAdapter(sessionAdapter)
            // The host activity is finished before BookServiceActivity is started with the tapped
            // session's id.
            sessionAdapter.clickListener = com.qualanex.ediet.Utils.OnClickListener { position: Int ->
                mBottomSheetDialog!!.dismiss()
                val intent = Intent(getActivity(), BookServiceActivity::class.java)
                intent.putExtra(
                    "session_id",
                    data.sessions[position].id
                )
                (getActivity() as AppCompatActivity).finish()
                startActivity(intent)
            }
        } else sheetBinding!!.sessions.visibility = View.GONE
        mBottomSheetDialog = BottomSheetDialog(requireActivity())
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Lets the user pick a freeze period and sends it through freezeRequest once the checks in
     * confirm pass.
     */
    private fun showFreezeScreen(data: PaymentHistoryModel) {
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) mBehavior!!.setState(
            BottomSheetBehavior.STATE_COLLAPSED
        )
        freezeSheetBinding = SheetFreezeProgramBinding.inflate(getLayoutInflater())
        val view = freezeSheetBinding!!.root
        // The fields are not focusable, so a tap opens the date picker instead of the keyboard.
        freezeSheetBinding!!.startDate.isFocusable = false
        freezeSheetBinding!!.endDate.isFocusable = false
        freezeSheetBinding!!.startDate.setOnClickListener {
            // The picker opens on today. The chosen date is written as dd-MM-yyyy, and monthOfYear
            // is 0-based: day 5 with monthOfYear 2 is written "05-03-" followed by the year.
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(requireActivity(),R.style.MyDialogTheme,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, monthOfYear)
                    cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                    val milliSeconds: Long = cal.timeInMillis
                    val formatter = SimpleDateFormat("dd-MM-yyyy")
                    val date = formatter.format(cal.time)
                    date.split("-").toTypedArray()[2].toInt()
                    Log.d("date", date.toString() + "")
                    freezeSheetBinding!!.startDate.setText(formatter.format(milliSeconds))
                },
                year,
                month,
                day
            )
            datePickerDialog.datePicker.spinnersShown = true
            datePickerDialog.datePicker.calendarViewShown = false
            datePickerDialog.show()

        }
        // Same picker as for the start date, but writing into endDate.
        freezeSheetBinding!!.endDate.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(requireActivity(),R.style.MyDialogTheme,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, monthOfYear)
                    cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                    val milliSeconds: Long = cal.timeInMillis
                    val formatter = SimpleDateFormat("dd-MM-yyyy")
                    val date = formatter.format(cal.time)
                    date.split("-").toTypedArray()[2].toInt()
                    Log.d("date", date.toString() + "")
                    freezeSheetBinding!!.endDate.setText(formatter.format(milliSeconds))
                },
                year,
                month,
                day
            )
            datePickerDialog.datePicker.spinnersShown = true
            datePickerDialog.datePicker.calendarViewShown = false
            datePickerDialog.show()

        }


        freezeSheetBinding!!.confirm.setOnClickListener {
            // Checks run in order: both fields filled, then access_freeze_days above 0, then start
            // not after end. The dd-MM-yyyy pattern the pickers write is parsed back here.
            if(Tools.validateNormalText(freezeSheetBinding!!.startDate) && Tools.validateNormalText(freezeSheetBinding!!.endDate)){
                // Only the sign of freezeDays is used: 0, or a missing key, stops the request with
                // a toast.
                val freezeDays : Int = Tools.getGeneralSharedPref(activity).getInt("access_freeze_days",0)
                if(freezeDays>0){
                    val sdf = SimpleDateFormat("dd-MM-yyyy")
                    var dateInMilli : Long = 0
                    var dateInMilli2 : Long = 0
                    try{
                        dateInMilli = sdf.parse(Tools.getText(freezeSheetBinding!!.startDate)).time
                        dateInMilli2 = sdf.parse(Tools.getText(freezeSheetBinding!!.endDate)).time
                        // Equal dates pass this check, so a freeze with the same start and end
                        // date is sent.
                        if(dateInMilli>dateInMilli2){
                            Tools.initCustomToast(activity,"Start date cannot be greater than end date!")
                        }
                        else {
                            mBottomSheetDialog1!!.dismiss()
                            freezeRequest(data.programId,Tools.getText(freezeSheetBinding!!.startDate) , Tools.getText(freezeSheetBinding!!.endDate))
                        }

                    }catch (e : ParseException){
                        e.printStackTrace()
                    }
                }
                else Tools.initCustomToast(activity,"No more freeze requests available")
            }
            else Tools.initCustomToast(activity,"Please select start and end dates")
        }



        mBottomSheetDialog1 = BottomSheetDialog(requireActivity())
        mBottomSheetDialog1!!.setContentView(view)
        mBottomSheetDialog1!!.show()
        mBottomSheetDialog1!!.setOnDismissListener { mBottomSheetDialog1 = null }
    }

    /**
     * Posts payment_id with startdate and enddate as dd-MM-yyyy strings. FreezeRequestCallback
     * dismisses this dialog and reloads the history on success.
     */
    private fun freezeRequest(programId: String, start: String, end: String) {
        val dialog = Tools.getDialog("Requesting...", activity)
        dialog.show()
        val params = HashMap<String, String>()
        params["payment_id"] = programId
        params["startdate"] = start
        params["enddate"] = end

        NetworkManager.getInstance(activity).sendPostRequestWithHeader(
            Urls.freezePackage,
            params,
            activity,
            FreezeRequestCallback(dialog, this)
        )
    }

    /**
     * BottomSheet frame to show the extension plans
     * Once the user choose a plan , it will navigate to checkout activity
     */
    fun showBottomSheet(
        model: ArrayList<DurationModel>,
        programId: String,
        paymentId: String
    ) {
        // Called by ExtensionFetchCallback. programId is the id of the last plan in that reply,
        // and paymentId is the id the extension was fetched for; each goes to checkout under the
        // extra of the same name.
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) mBehavior!!.setState(
            BottomSheetBehavior.STATE_COLLAPSED
        )
        sheet_binding = SheetExtendPlanBinding.inflate(getLayoutInflater())
        val view = sheet_binding!!.getRoot()
        val adapter = DurationAdapter(model, activity)
        // The amount is split at the space, so "999 INR" gives amount "999" and currency "INR".
        // The ref_id and discountId extras are left out when they are "-1".
        adapter.setOnClickListener { position: Int ->
            val m = model[position]
            val intent = Intent(activity, CheckoutActivity::class.java)
            intent.putExtra("paymentId", paymentId)
            intent.putExtra("name", m.name)
            intent.putExtra("duration", m.getDuration())
            intent.putExtra("days", m.getDays())
            intent.putExtra("is_extended", "1")
            intent.putExtra("amount", m.amount.split(" ")[0])
            intent.putExtra("currency", m.amount.split(" ")[1])
            intent.putExtra("discount", m.discount)
            intent.putExtra("has_discount", m.isHas_discount)
            intent.putExtra("gst_info", m.gst_info.toString())
            intent.putExtra("programId", programId)
            intent.putExtra("has_offer", m.isHas_offer)
            intent.putExtra("best_price", m.isBest_price)
            intent.putExtra("offer_discount", m.offer_discount)
            if (!m.ref_id.equals("-1", ignoreCase = true)) intent.putExtra(
                "ref_id",
                m.ref_id
            )
            if (!m.discountId.equals("-1", ignoreCase = true)) intent.putExtra(
                "discountId",
                m.discountId
            )
            startActivity(intent)
            // Here mBottomSheetDialog is this sheet, because it is assigned below before any row
            // can be tapped.
            mBottomSheetDialog!!.dismiss()
        }
        sheet_binding!!.re.setLayoutManager(LinearLayoutManager(getActivity()))
        sheet_binding!!.re.setAdapter(adapter)
        mBottomSheetDialog = BottomSheetDialog(requireActivity())
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Appends program_id as the pid query parameter. The reply goes to ExtensionFetchCallback,
     * which dismisses the dialog.
     */
    fun fetchData(program_id: String) {
        val dialog = Tools.getDialog("Fetching data...", activity)
        dialog.show()
        var url: String? = Urls.get_extensible_plans
        url = url + "?pid=" + program_id
        NetworkManager.getInstance(activity).sendGetRequest(
            url,
            activity,
            ExtensionFetchCallback(dialog, this, program_id)
        )
    }

    /**
     * Loads the whole history. It is called on first view creation and again by
     * FreezeRequestCallback, and each call shows its own progress dialog.
     */
    fun requestFetch() {
        val dialog = Tools.getDialog("Requesting ..", activity)
        dialog.show()
        NetworkManager.getInstance(activity)
            .sendGetRequest(Urls.payment_history, activity, RequestFetchCallback(dialog, this))
    }

    /**
     * Appends paymentId as a query parameter. RenewInfoCallback opens checkout directly, with no
     * plan sheet in between.
     */
    fun getRenewInfo(paymentId: String) {
        val dialog = Tools.getDialog("Requesting...", activity)
        dialog.show()
        var url: String? = Urls.get_renew_info
        url = "$url?paymentId=$paymentId"
        NetworkManager.getInstance(activity).sendGetRequest(
            url,
            activity,
            RenewInfoCallback(dialog, this, paymentId)
        )
    }

}
