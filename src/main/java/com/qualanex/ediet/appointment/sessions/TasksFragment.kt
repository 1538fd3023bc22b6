/*
 * Loads the user's booked sessions from the server into a list and shows one session's details in
 * a bottom-sheet dialog when a row is tapped. onCreateView wires the RecyclerView and adapter,
 * then getData starts a request on the fragment's coroutine scope. parseResponse turns the JSON
 * reply into TaskModel entries in the shared list and passes that list to the adapter.
 * showBottomSheet reads the same list by the position the adapter reports. onDestroyView cancels
 * any request still running.
 */
package com.qualanex.ediet.appointment.sessions

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.network.SessionsAPI
import com.qualanex.ediet.databinding.FragmentTasksBinding
import com.qualanex.ediet.databinding.SheetAllServicesDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.json.JSONObject

class TasksFragment : Fragment() {

    lateinit var binding: FragmentTasksBinding
    lateinit var adapter: TaskAdapter
    /**
     * Filled by parseResponse and indexed by showBottomSheet, so both must see the same ordering
     * the adapter displays.
     */
    lateinit var list: ArrayList<TaskModel>
    lateinit var sheetBinding: SheetAllServicesDetailsBinding
    lateinit var mBehavior : BottomSheetBehavior<*>
    /**
     * Held so the sheet's close button can dismiss it; cleared again by the dismiss listener.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Time of the last accepted row tap, on the elapsedRealtime clock; zero means no tap yet.
     */
    private var mLastClickTime: Long = 0
    private val apiJob = Job()
    /**
     * Child jobs of apiJob run on the main thread, so results can touch views directly.
     */
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTasksBinding.inflate(inflater, container, false)
        list = ArrayList()
        adapter = TaskAdapter()

        binding.re.layoutManager = LinearLayoutManager(activity)
        binding.re.adapter = adapter

        // Runs on every view creation, so a recreated view fetches fresh data.
        getData()
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        // Ignored taps do not update mLastClickTime: taps at 5000 ms, 5800 ms and 6100 ms open the
        // sheet on the first and third only.
        adapter.setClickListener{ pos ->
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                return@setClickListener
            }

            mLastClickTime = SystemClock.elapsedRealtime()
            showBottomSheet(pos)
        }

        binding.basicBtn.visibility = View.GONE
        return binding.root
    }

    override fun onDestroyView() {
        // cancelChildren leaves apiJob itself active, so the same scope can launch again when the
        // view is recreated; cancel() would make later launches fail.
        apiJob.cancelChildren()
        super.onDestroyView()
    }


    private fun showBottomSheet(pos:Int) {
        // Collapses the in-layout sheet so it does not sit expanded behind the dialog.
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED){
            mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // A new binding is inflated for every tap, so no state carries over between dialogs.
        sheetBinding = SheetAllServicesDetailsBinding.inflate(layoutInflater)
        val view : View = sheetBinding.root
        // pos must be a valid index into list, or this throws.
        val model = list[pos]

        sheetBinding.serviceName.text = model.title
        sheetBinding.typeLayout.visibility = View.GONE
        sheetBinding.packageName.visibility = View.GONE
        sheetBinding.status.text = model.status
        sheetBinding.date.text = "Date : ${model.date}"
        sheetBinding.startTime.text = model.startTime
        sheetBinding.endTime.text = model.endTime
        if (model.notes.isNullOrEmpty()){
            sheetBinding.notes.visibility = View.GONE
        }
        sheetBinding.notes.text = model.notes
        sheetBinding.amountLayout.visibility = View.GONE
        sheetBinding.reschedule.visibility = View.GONE

        sheetBinding.close.setOnClickListener { mBottomSheetDialog?.dismiss() }

        mBottomSheetDialog = BottomSheetDialog(requireActivity())
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    private fun getData() {
        coroutineScope.launch {
            activity?.runOnUiThread { binding.loading.visibility = View.VISIBLE }
            try {
                // The string arguments are passed through as the service expects them.
                val getResponse = SessionsAPI.retrofitService.getAllBookings(
                    Tools.getHeaders(activity),"4","2"
                )

                activity?.runOnUiThread { binding.loading.visibility = View.GONE }
                Log.d("Response", getResponse)
                // Parsing runs inside the try, so a malformed reply is caught below and reported
                // like a network failure.
                parseResponse(getResponse)
            } catch (e: Exception) {
                // Rethrown so cancellation from onDestroyView ends the coroutine without a network
                // error toast.
                if (e is CancellationException) throw e
                activity?.runOnUiThread { binding.loading.visibility = View.GONE }
                Tools.handleNetworkExceptions(e.localizedMessage, activity)
                Tools.initNetworkErrorToast(activity)
                e.printStackTrace()
            }
        }
    }

    private fun parseResponse(response: String) {
        val obj = JSONObject(response)
        // Only a res of 1 updates the list; any other value leaves the list and the empty-state
        // view untouched.
        val res = obj.getInt("res")
        if (res == 1){
            val jsonArray = obj.getJSONArray("data")
            // Cleared first so a repeat load replaces entries instead of appending duplicates.
            list.clear()
            for (i in 0 until jsonArray.length()){
                val jsonObject = jsonArray.getJSONObject(i)
                // Formatted as "startTime;endTime;date"
                val sessionDateAndTime = Tools.getSessionDateAndTime(jsonObject.getString("start"),jsonObject.getString("end"))
                // The pieces are taken by position: index 0 is used as the date, 1 as start time
                // and 2 as end time.
                val startTime = sessionDateAndTime.split(";")[1]
                val endTime = sessionDateAndTime.split(";")[2]
                val date = sessionDateAndTime.split(";")[0]
                val model = TaskModel(
                    jsonObject.getString("id"),
                    jsonObject.getString("title"),
                    date,
                    startTime,
                    endTime,
                    jsonObject.getString("status"),
                    jsonObject.getString("notes")
                )
                list.add(model)
            }
            adapter.setData(list)
            // An empty data array shows the empty-state view.
            if (list.size > 0){
                binding.noData.visibility = View.GONE
            }else{
                binding.noData.visibility = View.VISIBLE
            }
        }

    }

}
