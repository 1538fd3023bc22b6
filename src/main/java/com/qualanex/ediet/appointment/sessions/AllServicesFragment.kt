/*
 * Shows the user's booked sessions in a list and, when a row is tapped, opens a bottom sheet
 * dialog with that session's details and actions. onCreateView binds a RecyclerView to a list that
 * the adapter shares, then starts getAllBookings on a main-thread coroutine scope; parseResponse
 * refills that list and notifies the adapter. A tap goes through a one-second debounce to
 * showBottomSheet, which reads the same list by position and wires buttons for calendar insertion,
 * joining a call by vcType, and rescheduling through the host. The host must implement
 * OnFragmentInteractionListener, and onDestroyView cancels any fetch still running.
 */
package com.qualanex.ediet.appointment.sessions

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.CalendarContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.booksession.AppointmentModel
import com.qualanex.ediet.appointment.booksession.BookServiceActivity
import com.qualanex.ediet.appointment.booksession.CalendarEventUtils
import com.qualanex.ediet.appointment.network.SessionsAPI
import com.qualanex.ediet.databinding.FragmentAllServicesBinding
import com.qualanex.ediet.databinding.SheetAllServicesDetailsBinding
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.videocall.StartCallActivity
import com.qualanex.ediet.videocall.VideoCallUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.jitsi.meet.sdk.JitsiMeet
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.json.JSONArray
import org.json.JSONObject

class AllServicesFragment : Fragment() {
    /**
     * Holds the currently shown details dialog; it is reset to null when the dialog is dismissed.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    lateinit var sheetBinding: SheetAllServicesDetailsBinding
    /**
     * Controls the bottom sheet inside this fragment's own layout, which is separate from the
     * dialog; it is only collapsed before a dialog opens.
     */
    lateinit var mBehavior: BottomSheetBehavior<*>
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * The adapter receives this same instance, so parseResponse edits it in place and row
     * positions from clicks index straight into it.
     */
    lateinit var list: ArrayList<AllServicesModel>
    lateinit var adapter: AllServicesAdapter
    private var mLastClickTime: Long = 0
    var isLoading: Boolean = false
    var isEnd: Boolean = false

    /**
     * Cleared whenever Add to calendar is tapped, and passed to CalendarEventUtils once both
     * permissions for request code 100 are granted.
     */
    val eventList = ArrayList<AppointmentModel>()

    lateinit var binding: FragmentAllServicesBinding
    private var apiJob: CompletableJob? = null
    /**
     * The Job created here is also stored in apiJob, so onDestroyView can cancel its children
     * while the scope itself stays usable for launches after the view is recreated.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job().also { apiJob = it })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_services, container, false)

        binding.lifecycleOwner = this

        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        list = ArrayList()
        adapter = AllServicesAdapter(requireNotNull(activity).application, list)
        val layoutManager = LinearLayoutManager(activity)
        binding.re.layoutManager = layoutManager
        binding.re.adapter = adapter

        // mLastClickTime changes only on an accepted tap. For example, taps at 5000 ms and 5600 ms
        // give a gap of 600, so the second is ignored; a tap at 6100 ms gives 1100 from 5000 and
        // opens the sheet.
        adapter.clickListener = (object : com.qualanex.ediet.Utils.OnClickListener {
            override fun onClick(position: Int) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                showBottomSheet(position)
            }

        })

        // A fetch starts each time the view is created, so returning to this fragment reloads the
        // list.
        getAllBookings()

        // Both booking buttons are hidden when booking is not allowed; their click handlers check
        // the same condition again.
        if (!Tools.showBookAppointment(activity)) {
            binding.bookService.visibility = View.GONE
            binding.basicBtn.visibility = View.GONE
        }

        binding.bookService.setOnClickListener {
            if (Tools.showBookAppointment(activity)) {
                // The host starts the activity with request code 100, the same code the reschedule
                // action uses.
                mListener?.onFragmentInteraction(
                    Intent(
                        activity,
                        BookServiceActivity::class.java
                    ),
                    100
                )
            }
        }
        binding.basicBtn.setOnClickListener {
            if (Tools.showBookAppointment(activity)) {
                mListener?.onFragmentInteraction(
                    Intent(
                        activity,
                        BookServiceActivity::class.java
                    ),
                    100
                )
            }
        }

        return binding.root
    }

    private fun getAllBookings() {
        coroutineScope.launch {
            // The scope runs on Dispatchers.Main, so this runs at once. A null activity, meaning
            // the fragment is detached, skips the update.
            activity?.runOnUiThread {
                binding.loading.visibility = View.VISIBLE
            }
            try {
                // parseResponse is also inside this try, so a JSONException from a malformed body
                // lands in the catch below and is reported like a network failure.
                val response = SessionsAPI.retrofitService.getAllBookings(
                    Tools.getHeaders(activity),
                    "4",
                    "1"
                )
                activity?.runOnUiThread {
                    binding.loading.visibility = View.GONE
                }
                Log.d("Response", response)
                parseResponse(response)


            } catch (e: java.lang.Exception) {
                activity?.runOnUiThread {
                    binding.loading.visibility = View.GONE
                }
                Tools.handleNetworkExceptions(e.localizedMessage, activity)
                Tools.initNetworkErrorToast(activity)
                e.printStackTrace()
            }
        }
    }

    private fun parseResponse(response: String) {
        val jsonResponse = JSONObject(response)
        // Only res == 1 changes the list and the empty-state view; any other value leaves the
        // previous contents shown, and a missing "res" key throws to the caller's catch.
        if (jsonResponse.getInt("res") == 1) {
            val jsonArray: JSONArray = jsonResponse.getJSONArray("data")
            // The list is cleared first so each fetch replaces the rows instead of appending to
            // them.
            list.clear()
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                // Each array element becomes an AllServicesModel via
                // VideoCallHandlingUtils.parseSessionObject, keeping the server's order.
                list.add(VideoCallHandlingUtils().parseSessionObject(jsonObject))
            }

            adapter.notifyDataSetChanged()
            if (list.size > 0) {
                binding.noData.visibility = View.GONE
            } else {
                binding.noData.visibility = View.VISIBLE
            }
        }
    }

    private fun showBottomSheet(pos: Int) {
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // A fresh binding is inflated for every open, so visibilities start from the layout
        // defaults rather than from the previous session's state.
        sheetBinding = SheetAllServicesDetailsBinding.inflate(layoutInflater)
        val view = sheetBinding.root

        val all: AllServicesModel = list[pos]


        sheetBinding.serviceName.text = all.serviceName
        sheetBinding.type.text = all.type

        // The package text is still set below even when hidden, so a hidden view reads "Package :
        // " followed by the value.
        if (all.packageName == null || all.packageName.isEmpty()) {
            sheetBinding.packageName.visibility = View.GONE
        } else {
            sheetBinding.packageName.visibility = View.VISIBLE
        }
        sheetBinding.packageName.text = "Package : ${all.packageName}"
        sheetBinding.status.text = (all.status)
        sheetBinding.date.text = "Date : ${all.date}"
        sheetBinding.startTime.text = all.startTime
        sheetBinding.endTime.text = all.endTime

        if (all.notes == null || all.notes.isEmpty()) {
            sheetBinding.notes.visibility = View.GONE
        }
        sheetBinding.notes.text = all.notes
        // The amount comes from the first space-separated token of price. For example, "25.5 X"
        // gives 25.5 > 0 and shows the amount, while "0 X" hides it; a non-numeric first token
        // throws NumberFormatException.
        if (all.price.split(" ")[0].toDouble() > 0) {
            sheetBinding.amountLayout.visibility = View.VISIBLE
            sheetBinding.amount.text = all.price
        } else {
            sheetBinding.amountLayout.visibility = View.GONE
        }

        // notesLayout is toggled on its own, separately from the notes text view above it.
        if (all.notes.isEmpty()) {
            sheetBinding.notesLayout.visibility = View.GONE
        } else {
            sheetBinding.notesLayout.visibility = View.VISIBLE
        }

        val now: Calendar = Calendar.getInstance()
        // Calendar and reschedule actions appear only when the session starts after the current
        // time and its status equals "confirmed" in any letter case; reschedule also needs
        // Tools.showReschedule.
        if (Tools.getBeginTimeInMilli(
                all.date, Tools.getUnformattedTime(all.startTime)
            ) > now.timeInMillis &&
            all.status.equals(
                "confirmed", ignoreCase = true
            )
        ) {
            if (Tools.showReschedule(activity)) {
                sheetBinding.reschedule.visibility = View.VISIBLE
            } else {
                sheetBinding.reschedule.visibility = View.GONE
            }
            sheetBinding.addToCalendar.visibility = View.VISIBLE
        } else {
            sheetBinding.reschedule.visibility = View.GONE
            sheetBinding.addToCalendar.visibility = View.GONE
        }

        sheetBinding.addToCalendar.setOnClickListener {
            eventList.clear()
            // The insert intent pre-fills the calendar app's editor, and the user saves the event
            // there. The title uses the stored dietitianName, or "Dietitian" if none is stored.
            val addIntent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(
                    CalendarContract.Events.TITLE,
                    "Session with " + Tools.getGeneralSharedPref(activity).getString(
                        "dietitianName",
                        "Dietitian"
                    )
                )
                .putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    Tools.getLocalDateTimeInMillis(all.date, all.startTime)
                )
                .putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    Tools.getLocalDateTimeInMillis(all.date, all.endTime)
                )
                .putExtra(
                    CalendarContract.Events.DESCRIPTION,
                    "Session type : ${all.type}\nNotes : ${all.notes}"
                )

            // Starting the intent only when an activity resolves it avoids
            // ActivityNotFoundException on devices with no calendar app; a null activity also
            // skips it.
            if (activity?.packageManager?.let { addIntent.resolveActivity(it) } != null) {
                startActivity(addIntent)
            }
        }
        // The join button is shown only for sessions whose room flag is true.
        if (all.room) {
            sheetBinding.joinCall.visibility = View.VISIBLE
        } else {
            sheetBinding.joinCall.visibility = View.GONE
        }
        sheetBinding.joinCall.setOnClickListener {
            // Each vcType value picks how the call opens; any value other than "1", "2" or "3"
            // makes the button do nothing.
            when (all.vcType) {
                "1" -> {
                    var serverURL: URL? = null
                    try {
                        // The Jitsi server is a fixed address, and a MalformedURLException here is
                        // rethrown as a RuntimeException.
                        serverURL = URL("https://meet.jit.si")
                    } catch (e: MalformedURLException) {
                        e.printStackTrace()
                        throw RuntimeException("Invalid server URL!")
                    }
                    val defaultOptions = JitsiMeetConferenceOptions.Builder()
                        .setServerURL(serverURL)
                        .build()
                    JitsiMeet.setDefaultConferenceOptions(defaultOptions)
                    try {
                        val notificationManager =
                            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        // Cancels the notification with this fixed id if it is showing; any
                        // failure is only printed.
                        notificationManager.cancel(998240583)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    VideoCallUtils().sendIncomingCallNotification(requireActivity(), all.id)

                    (activity as AppCompatActivity?)!!.finish()
                    val intent = Intent(activity, StartCallActivity::class.java)
                    intent.putExtra("room", all.vcLink)
                    startActivity(intent)
                }
                "2" -> {
                    // The zoom_info flag makes the first tap store 1 and show the install dialog;
                    // later taps send the notification and open vcLink directly.
                    if (Tools.getGeneralSharedPref(activity).getInt("zoom_info", 0) == 1) {
                        VideoCallUtils().sendIncomingCallZoomNotification(
                            requireActivity(),
                            all.id,
                            all.vcLink
                        )
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(all.vcLink)
                        startActivity(intent)
                        return@setOnClickListener
                    }

                    Tools.getGeneralEditor(activity).putInt("zoom_info", 1).apply()
                    DialogUtils.getZoomInstallDialog(activity, all.vcLink)
                }
                "3" -> {
                    // The link is opened by whichever app handles its URI.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(all.vcLink)
                    startActivity(intent)
                }
            }
        }

        // Rescheduling closes the dialog and sends the session's details to BookServiceActivity
        // through the host, with request code 100.
        sheetBinding.reschedule.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            val intent = Intent(activity, BookServiceActivity::class.java)
            intent.putExtra("serviceId", all.id)
                .putExtra("session", all.sessionId)
                .putExtra("serviceName", all.serviceName)
                .putExtra("packageName", all.packageName).putExtra("date", all.date)
                .putExtra("start", all.startTime).putExtra("type", all.type)
                .putExtra("note", all.notes)
            mListener?.onFragmentInteraction(intent, 100)
        }

        sheetBinding.close.setOnClickListener {
            mBottomSheetDialog?.dismiss()
        }

        // A new dialog is built on each open, and the field is reassigned to it.
        mBottomSheetDialog = BottomSheetDialog(requireActivity())
        mBottomSheetDialog?.setContentView(view)

        mBottomSheetDialog?.show()

        // Clearing the reference on dismiss lets the close and reschedule handlers' null-safe
        // dismiss calls do nothing once the dialog is gone.
        mBottomSheetDialog?.setOnDismissListener { mBottomSheetDialog = null }
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(intent: Intent, requestCode: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement the listener throws at once, so mListener
        // is non-null from attach until detach.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled; the first two results must both be granted, otherwise
        // a toast asks for calendar permission.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                val activity = activity
                if (activity != null) {
                    val utils = CalendarEventUtils()
                    utils.addEventToGoogleCalendar(eventList, activity, 100)
                }
            } else {
                Tools.initCustomToast(
                    activity,
                    "Need permission to add session to your calendar"
                )
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling the children stops an in-flight fetch before its callbacks touch a destroyed
        // binding.
        apiJob?.cancelChildren()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The listener reference is dropped on detach so it is not kept after the fragment leaves
        // the host.
        mListener = null
    }
}
