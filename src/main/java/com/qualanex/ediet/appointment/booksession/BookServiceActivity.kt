/*
 * Books a new session or reschedules an existing one. The user picks a date, session, time slot
 * and appointment type, and then either books directly, pays through Razorpay checkout or a Stripe
 * card sheet, or sends a reschedule request. onCreate reads the intent extras to choose the mode
 * and calls getSessionDetails. That call fills in the price, the package date range,
 * max_week/max_month and the allowed types, which the later pickers and requests read from shared
 * fields. Coroutine requests run in coroutineScope on the main dispatcher and end when onDestroy
 * cancels apiJob; other requests go through NetworkManager with response handler objects. Results
 * from the session picker (100), document agreement (201) and Stripe (any other code) all arrive
 * in onActivityResult.
 */
package com.qualanex.ediet.appointment.booksession

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.ChatIntentUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.Tools.getDialog
import com.qualanex.ediet.Utils.Tools.getFormattedDateToday
import com.qualanex.ediet.Utils.Tools.getGeneralEditor
import com.qualanex.ediet.Utils.Tools.getGeneralSharedPref
import com.qualanex.ediet.Utils.Tools.getHeaders
import com.qualanex.ediet.Utils.Tools.getServerDateFormat
import com.qualanex.ediet.Utils.Tools.getTimeInMillis
import com.qualanex.ediet.Utils.Tools.getUSDateFormat
import com.qualanex.ediet.Utils.Tools.handleNetworkExceptions
import com.qualanex.ediet.Utils.Tools.initNetworkErrorToast
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.Utils.validate
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.appointment.AppointModel
import com.qualanex.ediet.appointment.AppointModel.ChildListAppoint
import com.qualanex.ediet.appointment.AppointParentAdapter
import com.qualanex.ediet.appointment.network.SessionsAPI
import com.qualanex.ediet.databinding.ActivityBookServiceBinding
import com.qualanex.ediet.databinding.ActivityStripePaymentBinding
import com.qualanex.ediet.document.EditDocumentActivity
import com.qualanex.ediet.payments.Urls
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements PaymentResultListener so Razorpay checkout results come back through onPaymentSuccess
 * and onPaymentError.
 */
class BookServiceActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Slot length. It starts at 15 until getSessionDetails reads "duration"; it is saved as
     * "slot_period" when slots load and is sent in the Stripe init request.
     */
    private var duration: Int = 15
    lateinit var binding: ActivityBookServiceBinding
    /**
     * Bound to the layout's bottomSheet view. It is only used to collapse that sheet before the
     * Stripe card dialog opens.
     */
    lateinit var mBehavior: BottomSheetBehavior<*>
    lateinit var sheetBinding: ActivityStripePaymentBinding
    /**
     * Non-null only while the Stripe card dialog is open; the dialog's dismiss listener sets it
     * back to null.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    var adapter: AppointParentAdapter? = null
    /**
     * Holds the no-credits dialog so that its close and chat buttons can dismiss it.
     */
    var alertDialog1: AlertDialog? = null
    /**
     * Hour buckets filled by timeDta. The AppointModel entries hold these same lists, so clearing
     * or refilling them changes what the slot adapter shows.
     */
    lateinit var morning: ArrayList<ChildListAppoint>
    lateinit var afternoon: ArrayList<ChildListAppoint>
    lateinit var evening: ArrayList<ChildListAppoint>
    lateinit var night: ArrayList<ChildListAppoint>
    /**
     * This same list instance is given to AppointParentAdapter in showSlots, so timeDta refills it
     * in place and then notifies the adapter.
     */
    lateinit var parentData: ArrayList<AppointModel>
    /**
     * Slots from the latest fetch after local-time conversion; showSlots uses its size to decide
     * whether to show the empty view.
     */
    lateinit var allSlots: ArrayList<ChildListAppoint>
    /**
     * Created only when the card pay button is tapped, and used in onActivityResult for any
     * request code other than 100 and 201.
     */
    lateinit var stripe: Stripe
    /**
     * "Receiving..." progress dialog. It is shown while Stripe confirms a payment and dismissed in
     * both Stripe callbacks.
     */
    lateinit var ad: AlertDialog
    /**
     * Limits from session details, "0" when absent; they are passed through unchanged to the slot
     * query.
     */
    private var max_week: String = "0"
    private var max_month: String = "0"
    /**
     * When true, the date picker is limited to the package's startDate..endDate. It is set to true
     * only in reschedule mode when a package name was passed.
     */
    private var blockDate = false
    /**
     * Booking and rescheduling both require this to be true. Unchecking the agree box sets it to
     * false, and only finishing every document in onActivityResult sets it to true again.
     */
    var agreeFlag: Boolean = true
    /**
     * In reschedule mode this holds the "serviceId" extra, which is sent as "bookingId" in the
     * reschedule request.
     */
    private var serviceId = "0"
    /**
     * Passed to Checkout.setKeyID when startPayment opens Razorpay.
     */
    var RAZOR_PAY_API_KEY = ""
    /**
     * "-1" means no session has been chosen yet; the type picker refuses to open in that state.
     */
    private var sessionId = "-1"
    /**
     * "-1" is sent to the server as "0"; getSessionDetails sets it to "0" when the session has no
     * package count.
     */
    var packageId = "-1"
    /**
     * Date part (the text before the first space) of the package start and end. These bound the
     * date picker when blockDate is set and fill the "free from" label.
     */
    var startDate = ""
    var endDate = ""
    private var inclusive = false
    /**
     * Parent job of every coroutine launched in coroutineScope, so the single cancel in onDestroy
     * stops all pending requests.
     */
    private val apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    /**
     * Types the server allows for the chosen slot. showAppointmentTypes intersects them with
     * sessionAvailability.
     */
    var typeArray = ArrayList<String>()
    var sessionAvailability = ArrayList<String>()
    /**
     * Passed as the flag to getSessionDetails whenever the date changes: 1 initially, 0 for a
     * preselected session, -1 for a reschedule.
     */
    var sessionSelectionFlag = 1
    /**
     * Holds the "packageName" extra; a non-empty value turns on blockDate.
     */
    private var reschedulePackage = ""
    var availabe = true
    /**
     * Sent as "payment_type". "1" sends the payment id as "transactionId"; "2" parses it as JSON
     * into "resp".
     */
    var tag = "1"
    /**
     * Documents the user must accept. Each entry's isSelected becomes true once
     * EditDocumentActivity reports it done.
     */
    var documentList: ArrayList<MultipleSelectionModel>? = null
    /**
     * Passed as the Stripe account id when the Stripe client is built for confirmation.
     */
    var accountKey = ""
    /**
     * Client secret of the PaymentIntent that the card confirmation is made against.
     */
    var clientSecret = ""
    var documentName = ""
    var documentId = ""
    /**
     * The "total" string from paid session details. Razorpay converts it to minor units, and it is
     * sent as "amount" when Stripe payment starts.
     */
    var total = ""
    /**
     * "-1" means no bundle: session details use the plain endpoint and booking sends "0" as
     * bundleId.
     */
    var bundleId = "-1"
    /**
     * Builds the form, wires every picker and the book button, and chooses the mode. A
     * "session_id" extra preselects a session, a "serviceId" extra opens a reschedule, and with
     * neither the user picks a session from the date first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // Non-focusable fields turn a tap into a click that opens a picker instead of starting
        // text entry; the same is done for type, date and time.
        binding.serviceName.isFocusable = false
        binding.serviceName.setOnClickListener {
            if (binding.date.validate()) {
                val i = Intent(this, SelectServiceActivity::class.java)
                // The selected date is passed in server format so the session list matches that
                // day; the result comes back to onActivityResult under code 100.
                i.putExtra("date", getServerDateFormat(binding.date.getSafeText()))
                startActivityForResult(i, 100)
            } else {
                Tools.initCustomToast(this@BookServiceActivity, "Please select date first!")
            }
        }
        // Amount text keeps the form "<number> <currency>". The booking, Stripe and Razorpay code
        // split it on the space and read parts [0] and [1].
        binding.amount.setText("0 INR")
        binding.tax.setText("0")
        binding.amount.isEnabled = false
        binding.tax.isEnabled = false
        binding.amountLayout.visibility = View.GONE
        // Collapsed later by showStripeBottomSheet if the sheet is expanded.
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        ad = getDialog("Receiving...", this)
        parentData = ArrayList()
        morning = ArrayList()
        afternoon = ArrayList()
        evening = ArrayList()
        night = ArrayList()
        allSlots = ArrayList()
        // The date defaults to today; the reschedule branch below overwrites it with the booking's
        // own date.
        binding.date.setText(Tools.getUSDateFormat(Tools.getFormattedDateToday()))
        // Preselected session: the session field is locked, and flag 0 loads its price and package
        // range for today's date.
        if (intent.hasExtra("session_id")) {
            sessionId = intent.getStringExtra("session_id").toString()
            binding.time.setText("")
            binding.type.setText("")
            sessionSelectionFlag = 0
            if (intent.hasExtra("bundleId")) {
                bundleId = intent.getStringExtra("bundleId").toString()
            }
            binding.serviceName.isEnabled = false
            blockDate = false
            getSessionDetails(0, false)
        } else if (intent.hasExtra("serviceId")) {
            serviceId = intent.getStringExtra("serviceId").toString()
            sessionId = intent.getStringExtra("session").toString()
            binding.serviceName.isEnabled = false
            binding.serviceName.setText(intent.getStringExtra("serviceName"))
            binding.date.setText(Tools.getUSDateFormat(intent.getStringExtra("date")))
            binding.time.setText(intent.getStringExtra("start"))
            binding.type.setText(intent.getStringExtra("type"))
            binding.note.setText(intent.getStringExtra("note"))
            reschedulePackage = intent.getStringExtra("packageName").toString()
            // With a package name, getSessionDetails clears the date so that a new one must be
            // picked inside the package range.
            blockDate = reschedulePackage.isNotEmpty()
            binding.book.text = "Reschedule"
            // -1 makes getSessionDetails zero the price and keep the Reschedule label, both now
            // and on every later date change.
            sessionSelectionFlag = -1
            getSessionDetails(-1, blockDate)
        }
        binding.type.isFocusable = false
        // Types depend on the chosen slot, so this needs a session, a date and a time first.
        binding.type.setOnClickListener {
            if (sessionId == "-1") {
                Tools.initCustomToast(this@BookServiceActivity, "Please select session first!")
            } else {
                if (binding.date.validate() && binding.time.validate()) getAppointmentTypes() else Tools.initCustomToast(
                    this@BookServiceActivity, "Please select date and time first!"
                )
            }
        }
        binding.date.isFocusable = false
        // Opens a date picker whose range depends on blockDate, and reloads session details for
        // the picked date.
        binding.date.setOnClickListener {
            var today = Calendar.getInstance()
            val end = Calendar.getInstance()
            // Package-limited range: it starts at startDate, or at today when startDate has
            // already passed, and ends at endDate.
            if (blockDate) {
                if (startDate.isNotEmpty()) {
                    today.timeInMillis = getTimeInMillis(startDate)
                }
                // The package start date only counts while it is not in the past
                if (today.timeInMillis < getTimeInMillis(getFormattedDateToday())) today =
                    Calendar.getInstance()
                if (endDate.isNotEmpty()) {
                    end.timeInMillis = getTimeInMillis(endDate)
                }
                // With blockDate set but no package dates known yet, there is no range to offer.
                if (startDate.isEmpty() && endDate.isEmpty()) {
                    Tools.initCustomToast(
                        this@BookServiceActivity,
                        "Booking date is out of package duration!"
                    )
                    return@setOnClickListener
                }
            } else {
                // Without a package, dates run from today to one month ahead.
                end.add(Calendar.MONTH, 1)
            }
            // Start after end means the package period is over, so no date can be offered.
            if (today.compareTo(end) > 0) {
                Tools.initCustomToast(this@BookServiceActivity, "No available dates for this session!")
                return@setOnClickListener
            }
            val datePickerDialog = DatePickerDialog.newInstance(
                { view, year, monthOfYear, dayOfMonth ->
                    val c = Calendar.getInstance()
                    // The picked day is formatted as dd-MM-yyyy and then converted to the US
                    // display format used by the field.
                    c[Calendar.YEAR] = year
                    c[Calendar.MONTH] = monthOfYear
                    c[Calendar.DAY_OF_MONTH] = dayOfMonth
                    val lc = c.timeInMillis
                    val tf = SimpleDateFormat("dd-MM-yyyy")
                    val date = tf.format(c.time)
                    val dob = date.split("-").toTypedArray()
                    val day = dob[2].toInt()
                    Log.d("date", date)
                    binding.date.setText(Tools.getUSDateFormat(tf.format(lc)))
                    // Session details are reloaded for the new date only when a session is chosen;
                    // the time is cleared because a slot from the old date no longer applies.
                    if (binding.serviceName.validate()) getSessionDetails(sessionSelectionFlag, false)
                    binding.time.setText("")
                }, today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DATE]
            )
            datePickerDialog.setThemeDark(false)
            datePickerDialog.accentColor = resources.getColor(R.color.textColorLight)
            // The bounds computed above become the picker's limits.
            datePickerDialog.minDate = today
            datePickerDialog.maxDate = end
            datePickerDialog.show(
                fragmentManager,
                "Date"
            )
        }
        binding.time.isFocusable = false
        binding.time.setOnClickListener {
            // Slots need the date for the query and a selected session for sessionId.
            if (Tools.validateNormalText(binding.date) && Tools.validateNormalText(binding.serviceName)) {
                getAppointmentSlots()
            } else {
                Tools.initCustomToast(this@BookServiceActivity, "Please select date and session first!")
            }
        }
        // The button label decides between the reschedule path and the booking path.
        binding.book.setOnClickListener {
            if (binding.book.text.toString().equals("Reschedule", ignoreCase = true)) {
                if (binding.serviceName.validate() && binding.date.validate() && binding.time.validate() &&
                    binding.type.validate()
                ) {
                    // The field's US-format date is converted back to server format so that it can
                    // be compared with the "date" extra of the booking being moved.
                    if (getServerDateFormat(Tools.getText(binding.date)) == intent.getStringExtra("date") && Tools.getText(
                            binding.time
                        ) == intent.getStringExtra("start")
                    ) {
                        Tools.initCustomToast(
                            this@BookServiceActivity,
                            "Can't reschedule to same date and time!"
                        )
                        return@setOnClickListener
                    }
                    // Agreement is required for reschedules as well as new bookings.
                    if (agreeFlag) sendRescheduleRequest() else Tools.initCustomToast(
                        this@BookServiceActivity, "Please accept the terms and conditions!"
                    )
                } else {
                    Tools.initCustomToast(
                        this@BookServiceActivity,
                        "Select all data to reschedule session!"
                    )
                }
            } else {
                if (binding.serviceName.validate() && binding.date.validate() && binding.time.validate() &&
                    binding.type.validate()
                ) {
                    if (agreeFlag) {
                        // A visible amount layout means a payment is due (set by getSessionDetails
                        // when the amount is above zero with no package count), so payment starts;
                        // otherwise the booking is made with "0" as the payment id.
                        if (binding.amountLayout.visibility == View.VISIBLE) getRazorPayKey() else bookAppointment(
                            "0"
                        )
                    } else Tools.initCustomToast(
                        this@BookServiceActivity, "Please accept the terms and conditions!"
                    )
                } else Tools.initCustomToast(
                    this@BookServiceActivity, "Select all data to book session!"
                )
            }
        }
        binding.checkAgree.visibility = View.GONE
        // Opens the first document not yet accepted.
        binding.terms.setOnClickListener { v: View? ->
            checkDocumentsAgreement()
        }
        // Checking the box before agreement is undone and opens the documents instead. When
        // onActivityResult later sets agreeFlag to true and checks the box, this listener sees z
        // true and agreeFlag true, so it does not loop.
        binding.agree.setOnCheckedChangeListener { o: CompoundButton?, z: Boolean ->
            if (z && !agreeFlag) {
                binding.agree.isChecked = false
                binding.terms.callOnClick()
            }
            // Any uncheck withdraws agreement, so the documents must be accepted again through
            // onActivityResult.
            if (!z) agreeFlag = false
        }
    }

    /**
     * Opens only the first unaccepted document under request code 201. onActivityResult calls this
     * again until none are left. A null or empty list does nothing.
     */
    private fun checkDocumentsAgreement() {
        if (documentList != null && documentList!!.isNotEmpty()) {
            for (model in documentList!!) {
                if (!model.isSelected) {
                    val intent = Intent(this@BookServiceActivity, EditDocumentActivity::class.java)
                    intent.putExtra("documentId", model.id)
                    intent.putExtra("documentName", model.label)
                    startActivityForResult(intent, 201)
                    break
                }
            }
        }
    }

    /**
     * Shows only the types that appear in both lists, in sessionAvailability's order. For example,
     * availability ["Call","Video"] and typeArray ["Call","In Person"] give ["Call"].
     */
    private fun showAppointmentTypes() {
        val sessionTypes = ArrayList<String>()
        for (service in sessionAvailability) {
            if (typeArray.contains(service)) {
                sessionTypes.add(service)
            }
        }
        // An empty intersection means the slot allows none of this session's types.
        if (sessionTypes.size > 0) {
            DialogUtils.getCustomPicker(
                this@BookServiceActivity,
                "Select Session Type",
                sessionTypes.toTypedArray()
            ) { selectedItem: String? ->
                binding.type.setText(
                    selectedItem
                )
            }
        } else {
            Tools.initCustomToast(this@BookServiceActivity, "This session can't be booked!")
        }
    }

    /**
     * Posts the reschedule with action "1" and the existing booking id, then offers the calendar
     * dialog on success. Every field is read from the form at send time.
     */
    private fun sendRescheduleRequest() {
        coroutineScope.launch {
            val dial = Tools.getDialog("Booking...", this@BookServiceActivity)
            runOnUiThread { dial.show() }
            try {
                val slot = Tools.getUnformattedTime(Tools.getText(binding.time))
                val params = HashMap<String, String>()
                // "transactionId" is "0" because no payment is made here.
                params["action"] = "1"
                params["bookingId"] = serviceId
                params["package_id"] = if (packageId != "-1") packageId else "0"
                params["session_id"] = sessionId
                // getUTCSlot returns text whose first space-separated part is the date and whose
                // second part is the time; both fields call it with the same inputs.
                params["date"] = Tools.getUTCSlot(
                    getServerDateFormat(Tools.getText(binding.date)),
                    slot
                ).split(" ")
                    .toTypedArray()[0]
                params["time"] = Tools.getUTCSlot(
                    getServerDateFormat(Tools.getText(binding.date)),
                    slot
                ).split(" ").toTypedArray()[1]
                params["timezone"] = TimeZone.getDefault().id
                // In reschedule mode the amount and tax fields were reset to "0 INR" and "0", so
                // this sends amount "0", tax "0" and currency "INR".
                params["amount"] =
                    Tools.getText(binding.amount).split(" ").toTypedArray()[0]
                params["tax"] =
                    Tools.getText(binding.tax).split(" ").toTypedArray()[0]
                params["currency"] =
                    Tools.getText(binding.amount).split(" ").toTypedArray()[1]
                params["type"] = Tools.getText(binding.type)
                params["transactionId"] = 0.toString()
                params["notes"] = Tools.getText(binding.note)
                Log.d("params", params.toString())
                // The call suspends on the main-dispatcher scope; the progress dialog is dismissed
                // after it returns or in the catch block.
                val responseBody = SessionsAPI.retrofitService.bookSession(
                    Tools.getHeaders(this@BookServiceActivity),
                    params
                )
                runOnUiThread { dial.dismiss() }
                Log.d("Response", responseBody)
                val obj = JSONObject(responseBody)
                // "res" 1 means success; in both cases the server's "msg" is shown.
                if (obj.getInt("res") == 1) {
                    Tools.initCustomToast(this@BookServiceActivity, obj.getString("msg"))
                    showCalendarDialog(
                        Tools.getBeginTimeInMilli(
                            getServerDateFormat(Tools.getText(binding.date)),
                            slot
                        ),
                        Tools.getEndTimeInMilli(
                            getServerDateFormat(Tools.getText(binding.date)),
                            slot,
                            this@BookServiceActivity
                        )
                    )
                } else {
                    Tools.initCustomToast(this@BookServiceActivity, obj.getString("msg"))
                }
            } catch (e: Exception) {
                // Cancellation from onDestroy is rethrown so that it is not reported as a network
                // error.
                if (e is CancellationException) throw e
                runOnUiThread { dial.dismiss() }
                e.printStackTrace()
                handleNetworkExceptions(e.localizedMessage, this@BookServiceActivity)
                initNetworkErrorToast(this@BookServiceActivity)
            }
        }
    }

    /**
     * Fetches the payment types with a blocking dialog; RazorPayKeyResponse receives both the
     * dialog and this activity.
     */
    private fun getRazorPayKey() {
        val dial = getDialog("Loading...", this@BookServiceActivity)
        dial.show()
        NetworkManager.getInstance(this@BookServiceActivity).sendGetRequest(
            Urls.getPaymentTypes,
            this@BookServiceActivity, RazorPayKeyResponse(dial, this@BookServiceActivity)
        )
    }

    /**
     * Non-cancellable dialog for missing credits. The close button dismisses it; the other button
     * finishes this screen and starts the chat intent. alertDialog1 is assigned by builder.show()
     * before either button can be tapped.
     */
    fun getDialogCredits(context: Context) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_no_credits, null)
        builder.setView(view)
        builder.setCancelable(false)
        val close = view.findViewById<ImageView>(R.id.close)
        close.setOnClickListener { v: View? -> alertDialog1!!.dismiss() }
        val login = view.findViewById<TextView>(R.id.login)
        login.setOnClickListener { v: View? ->
            alertDialog1?.dismiss()
            finish()
            val i: Intent = ChatIntentUtils.getChatIntent(context)
            startActivity(i)
        }
        alertDialog1 = null
        alertDialog1 = builder.show()
        val window = alertDialog1!!.window
        window!!.setBackgroundDrawable(
            context.resources.getDrawable(R.drawable.dialog_background_drawable)
        )
    }

    /**
     * Starts a Stripe payment by posting the session, duration, total and currency;
     * StripeRequestResponse gets the dialog and this activity.
     */
    internal fun sendStripeRequest() {
        val dial = Tools.getDialog("Initiating...", this@BookServiceActivity)
        dial.show()
        val params = HashMap<String, String>()
        params["sessionId"] = sessionId
        params["duration"] = duration.toString()
        // "total", not the amount field, is what is sent as the charge.
        params["amount"] = total
        params["currency"] =
            Tools.getText(binding.amount).split(" ").toTypedArray()[1]
        params["action"] = "1"
        Log.d("ee", params.toString())
        NetworkManager.getInstance(this@BookServiceActivity).sendPostRequestWithHeader(
            Urls.initStripePayment,
            params, this@BookServiceActivity, StripeRequestResponse(dial, this@BookServiceActivity)
        )
    }

    /**
     * Shows a fresh card-entry sheet on each call. Paying confirms the PaymentIntent for
     * clientSecret, and the result arrives in onActivityResult.
     */
    fun showStripeBottomSheet() {
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Reinflated on each call, so card details are never kept between openings.
        sheetBinding = ActivityStripePaymentBinding.inflate(layoutInflater)
        val view: View = sheetBinding.root
        sheetBinding.cardInputWidget.postalCodeEnabled = false
        // paymentMethodCreateParams is null while the card input is incomplete, and the tap then
        // does nothing.
        sheetBinding.pay.setOnClickListener { v: View? ->
            val params =
                sheetBinding.cardInputWidget.paymentMethodCreateParams ?: return@setOnClickListener
            val confirmParams =
                ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                    params,
                    clientSecret
                )
            // The publishable key is read from PaymentConfiguration, so that configuration must be
            // initialized before the pay button is used.
            stripe = Stripe(
                applicationContext,
                PaymentConfiguration.getInstance(applicationContext).publishableKey,
                accountKey,
                false
            )
            // The "Receiving..." dialog stays up until the Stripe callback in onActivityResult
            // dismisses it.
            stripe.confirmPayment(this, confirmParams)
            ad.show()
            mBottomSheetDialog?.dismiss()
        }
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Opens Razorpay checkout with the clinic name, service name, currency, prefilled contact
     * details, booking notes and the amount in minor units; the result comes back to
     * onPaymentSuccess or onPaymentError.
     */
    internal fun startPayment() {
        val activity: Activity = this
        val co = Checkout()
        co.setKeyID(RAZOR_PAY_API_KEY)
        co.setImage(R.mipmap.ic_launcher)
        try {
            val options = JSONObject()
            // The clinic name comes from general preferences, with a fixed default when none is
            // stored.
            options.put(
                "name",
                getGeneralSharedPref(activity).getString("clinic", "Qualanex")
            )
            options.put("description", Tools.getText(binding.serviceName))
            // Currency is the second space-separated part of the amount text, as in "499 INR".
            options.put(
                "currency",
                Tools.getText(binding.amount).split(" ").toTypedArray()[1]
            )
            val preFill = JSONObject()
            preFill.put(
                "email", getGeneralSharedPref(activity)
                    .getString("profileEmail", "")
            )
            preFill.put(
                "contact", getGeneralSharedPref(activity)
                    .getString("phone", "")
            )
            options.put("prefill", preFill)
            // Plain text lines that are sent to checkout as the "notes" array.
            val notificationServices = JSONArray()
            notificationServices.put(
                "Clinic name : " + getGeneralSharedPref(activity)
                    .getString("clinic", "-")
            )
            notificationServices.put("Session :" + Tools.getText(binding.serviceName))
            notificationServices.put(
                "Date : " + getServerDateFormat(Tools.getText(binding.date)) + " "
                        + Tools.getText(binding.time)
            )
            notificationServices.put(
                "practiceId : " + getGeneralSharedPref(activity)
                    .getString("clinicId", "0")
            )
            options.put("notes", notificationServices)
            val format: NumberFormat = DecimalFormat.getNumberInstance(
                Locale(
                    "en",
                    "UK"
                )
            )
            val decimalFormat: DecimalFormat = format as DecimalFormat
            decimalFormat.applyPattern("#.##")
            val amount = total.toDouble()
            // Razorpay takes the amount in the smallest currency unit, so a total of "499.5"
            // becomes 49950. The result is rounded to the nearest unit.
            val final = Math.round(amount * 100)
            options.put("amount", final.toString() + "")
            Log.d("amount final", amount.toString() + "")
            Log.d("amount razor pay", final.toString() + "")
            co.setFullScreenDisable(true)
            co.open(activity, options)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a new booking (bookingId "0") as raw JSON. How paymentId is used depends on tag; the
     * response goes to BookAppointmentResponse together with the dialog and the unformatted slot.
     */
    private fun bookAppointment(paymentId: String) {
        val activity: Activity = this
        val dial = getDialog("Booking...", activity)
        dial.show()
        val slot = Tools.getUnformattedTime(Tools.getText(binding.time))
        val params = JSONObject()
        params.put("action", "1")
        // "0" marks a new booking; the reschedule path sends the real booking id instead.
        params.put("bookingId", "0")
        // "-1" means no bundle, which is sent as "0".
        params.put("bundleId", if (bundleId != "-1") bundleId else "0")
        params.put("session_id", sessionId)
        params.put("date", Tools.getUTCSlot(
                getServerDateFormat(Tools.getText(binding.date)),
                slot
            ).split(" ")
            .toTypedArray()[0])
        params.put("time", Tools.getUTCSlot(
                getServerDateFormat(Tools.getText(binding.date)),
                slot
            ).split(" ")
            .toTypedArray()[1])
        params.put("timezone", TimeZone.getDefault().id)
        params.put("amount", Tools.getText(binding.amount).split(" ").toTypedArray()[0])
        params.put("tax", Tools.getText(binding.tax).split(" ").toTypedArray()[0])
        params.put("currency", Tools.getText(binding.amount).split(" ").toTypedArray()[1])
        params.put("type", Tools.getText(binding.type))
        // For the free path the id is "0"; for Razorpay it is the payment id from
        // onPaymentSuccess.
        if (tag == "1") {
            params.put("transactionId", paymentId)
        }
        // Here paymentId must be JSON text, such as the Gson-serialized PaymentIntent from the
        // Stripe success callback; other text makes the JSONObject constructor throw.
        if (tag == "2") {
            params.put("resp", JSONObject(paymentId))
        }
        // The server receives tag as "payment_type" so that it can tell which of the two payment
        // fields to read.
        params.put("payment_type", tag)
        params.put("notes", Tools.getText(binding.note))
        // The raw payment response carries the client secret, so it stays out of the log
        val logParams = JSONObject(params.toString())
        logParams.remove("resp")
        Log.d("params", logParams.toString())
        // NetworkManager sends the whole object as a raw POST body.
        NetworkManager.getInstance(activity).sendPostRequestRaw(
            "appointment/v1/session/", params.toString(), activity, BookAppointmentResponse(
                dial, this, slot
            )
        )
    }

    /**
     * Records a "Purchase" analytics event with service type "Session" and purchase type "New".
     */
    internal fun mixpanel_event() {
        val params = JSONObject()
        try {
            params.put("service_type", "Session")
            params.put("purchase_type", "New")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MixPanelEventUtils().trackEvent(this, "Purchase", params)
    }

    /**
     * Non-cancellable prompt shown after a successful booking or reschedule. Both choices finish
     * this screen with a result: 100 with booking details for Yes, 99 for Cancel.
     */
    fun showCalendarDialog(begin: Long, end: Long) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Session Booked!")
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)
        builder.setMessage("Do you want to add this session to your calendar?")
        // The begin time in milliseconds is returned as the "id" extra alongside the form values.
        builder.setPositiveButton("Yes") { dialog: DialogInterface?, which: Int ->
            val returnIntent = Intent()
            returnIntent.putExtra("id", begin.toString() + "")
            returnIntent.putExtra("date", getServerDateFormat(Tools.getText(binding.date)))
            returnIntent.putExtra("time", Tools.getText(binding.time) + "")
            returnIntent.putExtra("note", Tools.getText(binding.note) + "")
            returnIntent.putExtra("status", "Confirmed")
            returnIntent.putExtra("type", Tools.getText(binding.type) + "")
            // The calling screen reads result code 100 together with these extras.
            setResult(100, returnIntent)
            finish()
        }
        // Cancel returns 99 with no extras.
        builder.setNeutralButton("Cancel") { dialog: DialogInterface?, which: Int ->
            setResult(99)
            finish()
        }
        builder.show()
    }

    /**
     * Loads the slots for the selected date and session, converts them to local time and shows the
     * picker dialog.
     */
    private fun getAppointmentSlots() {
        coroutineScope.launch {
            var dial = getDialog("Loading...", this@BookServiceActivity)
            runOnUiThread { dial.show() }
            try {
                // Returns at least two strings, used as the start and end of the query window.
                val range = Tools.getDateTimeRange(
                    getServerDateFormat(
                        Tools.getText(
                            binding.date
                        )
                    )
                )
                Log.d(
                    "Range",
                    range[0] + "   " + range[1] + "     " + TimeZone.getDefault().id
                )
                // Mirrors the query arguments only for the log lines below.
                var params: MutableList<String?> = ArrayList()
                params.add(
                    getServerDateFormat(
                        Tools.getText(
                            binding.date
                        )
                    )
                )
                params.add(
                    getGeneralSharedPref(this@BookServiceActivity).getString("dietitianId", "0")
                )
                params.add(range[0])
                params.add(range[1])
                params.add(sessionId)
                params.add(max_week)
                params.add(max_month)
                // Same "-1" to "0" mapping as in the other requests.
                params.add(if (packageId == "-1") "0" else packageId)
                // In reschedule mode the existing booking id is sent; otherwise "0".
                params.add(
                    if (intent.hasExtra("serviceId")) intent.getStringExtra("serviceId")
                        .toString() else "0"
                )
                Log.d(
                    "params",
                    params[0] + "  DietitianID " + params[1] + "  start " + params[2] + " end  " + params[3] + " sessionId  " + params[4] + " maxMonth  " + params[5] + "  maxWeek " + params[6] + "  packageId " + params[7]
                )
                Log.d("params", " bookingId  " + params[8])
                var responseBody = SessionsAPI.retrofitService.getAppointmentSlots(
                    getHeaders(this@BookServiceActivity),
                    getServerDateFormat(Tools.getText(binding.date)),
                    getGeneralSharedPref(this@BookServiceActivity).getString("dietitianId", "0")
                        .toString(),
                    range[0],
                    range[1],
                    sessionId,
                    max_week,
                    max_month,
                    if (packageId == "-1") "0" else packageId,
                    if (intent.hasExtra("serviceId")) intent.getStringExtra("serviceId")
                        .toString() else "0"
                )
                runOnUiThread { dial.dismiss() }
                Log.d("response", responseBody)
                var slotsObj = JSONObject(responseBody)
                // When "res" is not 1, the server's "msg" is shown and no dialog opens.
                if (slotsObj.getInt("res") == 1) {
                    // commit() writes the slot length synchronously before the slots are parsed.
                    getGeneralEditor(this@BookServiceActivity).putInt("slot_period", duration)
                        .commit()
                    allSlots.clear()
                    val array = slotsObj.getJSONArray("data")
                    val slots: MutableList<ChildListAppoint> = ArrayList()
                    for (i in 0 until array.length()) {
                        val `object` = array.getJSONObject(i)
                        val time = `object`.getString("slot")
                        // Status 1 marks the slot as available; any other value marks it
                        // unavailable.
                        val availabity: Boolean = `object`.getInt("status") == 1
                        slots.add(ChildListAppoint(time, availabity))
                    }
                    slots.sortedWith(CompareDates)
                    allSlots.clear()
                    // Each slot time goes through Tools.getLocalSlot, and timeDta reads the hour
                    // from the converted text.
                    for (i in slots.indices) {
                        allSlots.add(
                            ChildListAppoint(
                                Tools.getLocalSlot(
                                    slots[i].time
                                ), slots[i].isAvailabilty
                            )
                        )
                    }
                    showSlots()
                } else {
                    Tools.initCustomToast(this@BookServiceActivity, slotsObj.getString("msg"))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                runOnUiThread { dial.dismiss() }
                e.printStackTrace()
                handleNetworkExceptions(e.localizedMessage, this@BookServiceActivity)
                initNetworkErrorToast(this@BookServiceActivity)
            }
        }
    }

    /**
     * Builds the slot dialog around an adapter bound to parentData, then fills parentData with
     * timeDta. Picking a slot writes the formatted time to the time field and closes the dialog.
     */
    private fun showSlots() {
        val builder = AlertDialog.Builder(
            this@BookServiceActivity
        )
        val inflater = LayoutInflater.from(this@BookServiceActivity)
        val view = inflater.inflate(R.layout.activity_appointment_new, null)
        val appointRecyclerView: RecyclerView = view.findViewById(R.id.recAppointment)
        appointRecyclerView.layoutManager = LinearLayoutManager(this@BookServiceActivity)
        // The adapter is created while parentData may still hold an earlier day's groups; timeDta
        // replaces them and notifies this adapter.
        adapter = AppointParentAdapter(this@BookServiceActivity, parentData)
        appointRecyclerView.adapter = adapter
        // The empty view depends on the whole day's slots, not on individual groups.
        if (allSlots.size == 0) {
            view.findViewById<View>(R.id.noData).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.noData).visibility = View.GONE
        }
        builder.setView(view)
        val dialog = builder.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Tools.getTime formats the chosen slot for display; getUnformattedTime turns it back when
        // requests are sent.
        adapter!!.setOnSlotSelected { s: String ->
            binding.time.setText(Tools.getTime(s))
            dialog.dismiss()
        }
        // Runs after show(), so the dialog opens and then receives the grouped data through
        // notifyDataSetChanged.
        timeDta(allSlots)
    }

    /**
     * Splits the slots into four hour groups, sorts each with CompareTimes and adds only non-empty
     * groups to parentData in a fixed order: morning, afternoon, evening, night.
     */
    private fun timeDta(time: ArrayList<ChildListAppoint>) {
        parentData.clear()
        morning.clear()
        afternoon.clear()
        evening.clear()
        night.clear()
        for (i in time.indices) {
            val data = time[i].time
            // The hour is the integer before the first ':'. For example, "09:30" is 9 (morning),
            // "14:00" afternoon, "17:30" evening and "19:00" night.
            val h = data.split(":").toTypedArray()[0].toInt()
            // The four ranges together cover every non-negative hour with no overlap, so each slot
            // lands in exactly one group.
            if (h <= 11) {
                morning.add(time[i])
            }
            if (h in 12..15) {
                afternoon.add(time[i])
            }
            if (h in 16..18) {
                evening.add(time[i])
            }
            if (h >= 19) {
                night.add(time[i])
            }
        }
        morning.sortWith(CompareTimes)
        afternoon.sortWith(CompareTimes)
        evening.sortWith(CompareTimes)
        night.sortWith(CompareTimes)

        // Groups without slots get no header.
        if (morning.isNotEmpty()) {
            parentData.add(
                AppointModel(
                    "Morning",
                    resources.getDrawable(R.drawable.ic_morning),
                    morning
                )
            )
        }
        if (afternoon.isNotEmpty()) {
            parentData.add(
                AppointModel(
                    "Afternoon",
                    resources.getDrawable(R.drawable.ic_afternoon),
                    afternoon
                )
            )
        }
        if (evening.isNotEmpty()) {
            parentData.add(
                AppointModel(
                    "Evening",
                    resources.getDrawable(R.drawable.ic_evening),
                    evening
                )
            )
        }

        if (night.isNotEmpty()) {
            parentData.add(
                AppointModel(
                    "Night",
                    resources.getDrawable(R.drawable.ic_night),
                    night
                )
            )
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Asks the server which types are allowed for the chosen slot, then shows the intersection
     * picker.
     */
    private fun getAppointmentTypes() {
        coroutineScope.launch {
            val dial = getDialog("Loading...", this@BookServiceActivity)
            runOnUiThread { dial.show() }
            try {
                // The date and time are converted together, so the UTC date can differ from the
                // local date near midnight.
                val slot = Tools.getUTCSlot(
                    getServerDateFormat(
                        Tools.getText(
                            binding.date
                        )
                    ),
                    Tools.getUnformattedTime(Tools.getText(binding.time))
                )
                // Arguments are the dietitian id, UTC date, UTC time, session id and the fixed
                // value "5".
                val responseBody: String = SessionsAPI.retrofitService
                    .getAppointmentTypes(
                        getHeaders(this@BookServiceActivity), getGeneralSharedPref(this@BookServiceActivity).getString(
                            "dietitianId",
                            "0"
                        )
                            .toString(), slot.split(" ")[0], slot.split(" ")[1], sessionId, "5")
                runOnUiThread { dial.dismiss() }
                val obj = JSONObject(responseBody)
                Log.d("Response", responseBody + "")
                // On success the previous types are replaced.
                if (obj.getInt("res") == 1) {
                    typeArray.clear()
                    val jsonArray = obj.getJSONArray("data")
                    for (i in 0 until jsonArray.length()) {
                        typeArray.add(jsonArray.getString(i))
                    }
                    showAppointmentTypes()
                } else {
                    Tools.initCustomToast(this@BookServiceActivity, obj.getString("msg"))
                }
            } catch (e: Exception) {
                // Cancellation is rethrown as in the other requests.
                if (e is CancellationException) throw e
                runOnUiThread { dial.dismiss() }
                e.printStackTrace()
                handleNetworkExceptions(e.localizedMessage, this@BookServiceActivity)
                // After a failure, "Call" and "In Person" are appended to typeArray; no picker is
                // shown here.
                typeArray.add("Call")
                typeArray.add("In Person")
            }
        }
    }

    /**
     * Cancelling the job stops coroutines that would otherwise update this activity's views after
     * destruction.
     */
    override fun onDestroy() {
        apiJob.cancel()
        super.onDestroy()
    }

    /**
     * The toolbar up arrow closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Routes results by request code. 100 is a session choice, 201 an accepted document, and
     * anything else is handed to Stripe.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The session picker reports a choice with result code 99.
        if (requestCode == 100 && resultCode == 99) {
            sessionId = data?.getStringExtra("session_id").toString()
            // data!! requires the picker to return data with this code; a missing "bundleId"
            // resets to "-1".
            bundleId = if (data!!.hasExtra("bundleId")) {
                data.getStringExtra("bundleId").toString()
            } else {
                "-1"
            }
            binding.time.setText("")
            binding.type.setText("")
            // Flag 1 loads the newly chosen session's price for the current date.
            getSessionDetails(1, false)
        } else if (requestCode == 201 && resultCode == 100) {
            // Counts the documents still unaccepted, excluding the one just returned. For example,
            // with three documents and the first one returned, count is 2, so the next one opens.
            var count = 0
            for (model in documentList!!) {
                if (model.id == data?.getStringExtra("documentId")) {
                    model.isSelected = true
                } else if (!model.isSelected) count++
            }
            // When none are left, agreement is granted and the box is checked; the check listener
            // then sees agreeFlag true and does nothing.
            if (count > 0) {
                checkDocumentsAgreement()
            } else {
                agreeFlag = true
                binding.agree.isChecked = true
            }
        } else if (requestCode != 100 && requestCode != 201) {
            stripe.onPaymentResult(
                requestCode, data,
                object : ApiResultCallback<PaymentIntentResult> {
                    override fun onSuccess(result: PaymentIntentResult) {
                        ad.dismiss()
                        val paymentIntent: PaymentIntent = result.intent
                        // Only a Succeeded intent books the session; any other status shows the
                        // error toast.
                        if (paymentIntent.status == StripeIntent.Status.Succeeded) {
                            // The intent is serialized with snake_case names and passed to
                            // bookAppointment, which nests it under "resp" when tag is "2".
                            val gson = GsonBuilder()
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create()
                            val json = gson.toJson(paymentIntent)
                            bookAppointment(json)
                        } else {
                            // lastPaymentError may be null; its message is only logged.
                            val error = paymentIntent.lastPaymentError?.message ?: ""
                            Log.d("Failed", error)
                            Tools.initCustomToast(
                                this@BookServiceActivity,
                                "There was an error processing your payment!"
                            )
                        }
                    }

                    // The progress dialog is dismissed on error too, so the screen is not left
                    // blocked.
                    override fun onError(e: Exception) {
                        ad.dismiss()
                        Tools.initCustomToast(
                            this@BookServiceActivity,
                            "There was an error processing your payment!"
                        )
                        Log.d("Fail", e.localizedMessage)
                    }
                })
        }
    }

    /**
     * Loads the name, price, package range, limits, duration and allowed types for sessionId on
     * the current date. clearDate empties the date field; flag -1 then forces the zero-price
     * reschedule state.
     */
    private fun getSessionDetails(flag: Int, clearDate: Boolean) {
        coroutineScope.launch {
            val dial = getDialog("Loading...", this@BookServiceActivity)
            runOnUiThread { dial.show() }
            try {
                // A bundle id selects the endpoint that also takes bundleId; both endpoints get
                // action "3", the session, the date and the booking id or "0".
                val responseBody: String = if (bundleId == "-1") {
                    SessionsAPI.retrofitService
                        .getServiceDetails(
                            getHeaders(this@BookServiceActivity),
                            "3",
                            sessionId,
                            getServerDateFormat(binding.date.getSafeText()),
                            if (intent.hasExtra("serviceId")) intent.getStringExtra("serviceId")
                                .toString() else "0"
                        )
                } else {
                    SessionsAPI.retrofitService
                        .getServiceDetailsWithBundle(
                            getHeaders(this@BookServiceActivity),
                            "3",
                            sessionId,
                            getServerDateFormat(binding.date.getSafeText()),
                            if (intent.hasExtra("serviceId")) intent.getStringExtra("serviceId")
                                .toString() else "0",
                            bundleId
                        )
                }
                runOnUiThread { dial.dismiss() }
                Log.d("response", responseBody)
                val jsonObject = JSONObject(responseBody)
                // When "res" is not 1, only the dialog is dismissed and the fields stay as they
                // were.
                if (jsonObject.getInt("res") == 1) {
                    val obj = jsonObject.getJSONObject("data")
                    binding.serviceName.setText(obj.getString("name"))
                    if (clearDate) binding.date.setText("")
                    // A count other than "0" shows the price but keeps the amount layout hidden,
                    // so the book button books directly with "0".
                    if (obj.getString("count") != "0") {
                        binding.amountLayout.visibility = View.GONE
                        binding.amount.setText(obj.getString("amount") + " " + obj.getString("currency"))
                        binding.tax.setText(obj.getString("tax") + " " + obj.getString("currency"))
                        binding.book.text = "Book Now"
                        startDate = obj.getJSONObject("package")
                            .getString("start")
                            .split(" ")
                            .toTypedArray()[0]
                        endDate = obj.getJSONObject("package")
                            .getString("end")
                            .split(" ")
                            .toTypedArray()[0]
                        binding.dateLabel.visibility = View.VISIBLE
                    } else {
                        // No count and an amount of zero or less means a free booking with no date
                        // label; a non-numeric amount throws and is caught below.
                        if (obj.getString("amount").toDouble() <= 0) {
                            packageId = "0"
                            binding.amountLayout.visibility = View.GONE
                            binding.book.text = "Book Now"
                            binding.dateLabel.visibility = View.GONE
                        } else {
                            // A positive amount shows the payment section; its visibility is what
                            // sends the book button into payment.
                            packageId = "0"
                            binding.amountLayout.visibility = View.VISIBLE
                            binding.amount.setText(obj.getString("amount") + " " + obj.getString("currency"))
                            total = obj.getString("total")
                            binding.tax.setText(obj.getString("tax") + " " + obj.getString("currency"))
                            binding.book.text = "Proceed To Payment"
                            startDate = obj.getJSONObject("package")
                                .getString("start")
                                .split(" ")
                                .toTypedArray()[0]
                            endDate = obj.getJSONObject("package")
                                .getString("end")
                                .split(" ")
                                .toTypedArray()[0]
                            binding.dateLabel.visibility = View.GONE
                        }
                    }
                    // The label appears whenever package dates exist, e.g. "This session is free
                    // from <start> to <end>".
                    if (startDate.isNotEmpty()) {
                        binding.dateLabel.text = "This session is free from " + getUSDateFormat(
                            startDate
                        ) + " to " + getUSDateFormat(
                            endDate
                        )
                    } else {
                        binding.dateLabel.visibility = View.GONE
                    }
                    // optString keeps "0" when the server omits these limits.
                    max_week = obj.optString("max_week", "0")
                    max_month = obj.optString("max_month", "0")
                    // Applied after the price branches so that a reschedule always ends at "0
                    // INR", with no payment section and the Reschedule label.
                    if (flag == -1) {
                        binding.amount.setText("0 INR")
                        binding.tax.setText("0")
                        binding.amountLayout.visibility = View.GONE
                        binding.book.text = "Reschedule"
                        binding.dateLabel.visibility = View.GONE
                    }
                    // getInt throws if "duration" is missing, which sends the whole response to
                    // the catch block.
                    duration = obj.getInt("duration")
                    binding.taxLabel.text = "Tax : "
                    // Cleared before refilling so that types from a previous session do not carry
                    // over.
                    sessionAvailability.clear()
                    val availability = obj.getJSONArray("service_availability")
                    for (i in 0 until availability.length()) {
                        sessionAvailability.add(availability.getString(i))
                    }
                    // Terms are loaded only for new bookings, not reschedules.
                    if (!intent.hasExtra("serviceId")) getTermsAndConditions()
                }
            } catch (e: Exception) {
                // Cancellation is rethrown; other failures dismiss the dialog and show the network
                // error.
                if (e is CancellationException) throw e
                runOnUiThread { dial.dismiss() }
                e.printStackTrace()
                handleNetworkExceptions(e.localizedMessage, this@BookServiceActivity)
                initNetworkErrorToast(this@BookServiceActivity)
            }
        }
    }

    /**
     * The Razorpay payment id becomes "transactionId" through the tag "1" path in bookAppointment.
     */
    override fun onPaymentSuccess(s: String) {
        bookAppointment(s)
    }

    /**
     * Shows a message chosen by Razorpay's error code; every unlisted code gets the generic
     * message. The error dialog's Try Again restarts payment.
     */
    override fun onPaymentError(i: Int, s: String?) {
        Log.d("Response Error", s + "")
        showDialog(
            when (i) {
                0 -> "Payment cancelled! Please try again later!"
                2 -> "Payment was cancelled due to network error! Please check your internet connection and try again."
                3 -> "Some unknown error occurred! Please try again later!"
                else -> "Something went wrong. Please contact your dietitian."
            }
        )
    }

    /**
     * Fetches the terms for the session with flag 2; TermsAndConditionsResponse receives the
     * dialog and this activity.
     */
    private fun getTermsAndConditions() {
        val dial = getDialog("Loading...", this@BookServiceActivity)
        dial.show()
        // sessionId goes straight into the query string as p_id.
        NetworkManager.getInstance(this@BookServiceActivity).sendGetRequest(
            "home/v2/programs/tnc/?p_id=" + sessionId + "&flag=2",
            this@BookServiceActivity, TermsAndConditionsResponse(dial, this@BookServiceActivity)
        )
    }

    /**
     * Non-cancellable payment error dialog. Try Again fetches the payment key again to restart
     * payment; Cancel only closes the dialog.
     */
    fun showDialog(message: String?) {
        val builder = AlertDialog.Builder(this@BookServiceActivity)
        builder.setTitle("Error!")
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)
        builder.setMessage(message)
        // Retrying begins at the key fetch rather than reopening checkout directly.
        builder.setPositiveButton("Try Again") { dialog: DialogInterface?, which: Int ->
            getRazorPayKey()
        }
        builder.setNeutralButton("Cancel") { dialog: DialogInterface?, which: Int -> }
        builder.show()
    }
}
