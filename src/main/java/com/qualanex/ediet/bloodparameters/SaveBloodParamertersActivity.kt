/*
 * Lets the user record blood test values for a chosen date and send them to the server. On start
 * it loads the list of test names from the server and turns each into an empty numeric input row
 * shown through CustomInputAdapter, then loads any values already stored for today. Picking
 * another date clears every row's value and reloads the values stored for that date, matching them
 * to rows by test name. Saving posts the date together with a name-to-value object for all rows,
 * and is refused while every row is empty. The shared list backs the adapter, so each change to it
 * is followed by a notify call.
 */
package com.qualanex.ediet.bloodparameters

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivitySaveBloodParamertersBinding
import com.qualanex.ediet.profile.CustomInputAdapter
import com.qualanex.ediet.profile.CustomInputModel
import java.util.Calendar
import org.json.JSONObject

class SaveBloodParamertersActivity : AppCompatActivity() {

    lateinit var binding: ActivitySaveBloodParamertersBinding
    lateinit var adapter : CustomInputAdapter
    /**
     * Backing list of the adapter; it is only assigned once in onCreate and then mutated in place,
     * so the adapter always reads the same instance.
     */
    lateinit var list : ArrayList<CustomInputModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaveBloodParamertersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        list = ArrayList()
        adapter = CustomInputAdapter(list, this)
        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = adapter

        binding.dateLayout.visibility = View.GONE
        binding.date.setText(Tools.getFormattedDateToday())
        // Not focusable, so a tap reaches the click listener below and opens the date picker
        // instead of the keyboard.
        binding.date.isFocusable = false

        binding.date.setOnClickListener {
            // The picker always opens on today's date, not on the date currently shown in the
            // field.
            val calendar: Calendar = Calendar.getInstance()
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val month: Int = calendar.get(Calendar.MONTH)
            val year: Int = calendar.get(Calendar.YEAR)
            val datePickerDialog: DatePickerDialog = DatePickerDialog(
                this@SaveBloodParamertersActivity,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(
                        view: DatePicker?,
                        year: Int,
                        month: Int,
                        dayOfMonth: Int
                    ) {
                        // The month from the picker is zero-based and is passed to getPrettyDate
                        // unchanged.
                        val date = Tools.getPrettyDate(dayOfMonth, month, year)
                        binding.date.setText(date)

                        // Values are cleared first so that rows with no stored value for the new
                        // date don't keep the previous date's numbers.
                        for(i in 0 until list.size) {
                            list[i].value = ""
                        }

                        adapter.notifyDataSetChanged()

                        // The formatted date string is used both as the query parameter and as the
                        // key looked up in the response.
                        fetchDateData(date)

                    }
                }, year, month, day
            )
            // Only today and the previous 60 days can be picked
            datePickerDialog.datePicker.maxDate = calendar.timeInMillis

            // The same calendar instance is moved back 60 days after maxDate was taken from it, so
            // a picker opened on the 70th day of a year allows days 10 through 70.
            calendar.add(Calendar.DAY_OF_MONTH, -60)
            datePickerDialog.datePicker.minDate = calendar.timeInMillis


            datePickerDialog.show()
        }

        // The request is asynchronous, so the list stays empty until its response arrives.
        fetchParams()

        binding.save.setOnClickListener {
            prepareSave()
        }
    }

    /**
     * Builds a name-to-value object from every row, empty ones included, and counts the rows whose
     * value is null or empty; with 3 rows and one filled, the count is 2, which is not 3, so
     * saving goes ahead.
     */
    private fun prepareSave() {
        val obParams: JSONObject = JSONObject()
        var count = 0

        for(i in 0 until list.size) {
            if(list[i].value.isNullOrEmpty()) {
                count++
            }
            obParams.put(list[i].name, list[i].value)

        }

        // An empty list also matches here, since 0 equals 0, so nothing is saved when no rows were
        // loaded.
        if (count == list.size) {
            Tools.initCustomToast(this, "Please enter at least 1 value to save!")
        }
        else {
            saveParams(obParams)
        }
    }

    /**
     * Posts a raw body of the form {"date": field text, "data": values} to the same path used for
     * loading; the loading dialog is dismissed in both callbacks.
     */
    private fun saveParams(ob: JSONObject) {
        val dialog = Tools.getDialog("Saving...", this)
        dialog.show()

        val sendData = JSONObject()
        sendData.put("date", Tools.getText(binding.date))
        sendData.put("data", ob)

        Log.d("params", sendData.toString())

        NetworkManager.getInstance(this)!!.sendPostRequestRaw(
            Urls.getBloodParameters, sendData.toString(), this@SaveBloodParamertersActivity,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(array: String) {
                    dialog.dismiss()

                    val response = JSONObject(array)

                    // A res of 1 means success and closes the screen; any other value shows the
                    // server's msg and keeps the entered values.
                    if (response.getInt("res") == 1) {
                        Tools.initCustomToast(
                            this@SaveBloodParamertersActivity,
                            "Data Saved!"
                        )

                        finish()
                    } else {
                        Tools.initCustomToast(
                            this@SaveBloodParamertersActivity,
                            response.getString("msg")
                        )
                    }
                }

                override fun onError() {
                    dialog.dismiss()

                    Tools.initNetworkErrorToast(this@SaveBloodParamertersActivity)
                }
            }
        )
    }

    /**
     * Fetches stored values for one date. The response's data object is keyed by the date string,
     * holding an array of {test, val} entries, and each entry's val is copied into the first row
     * whose name equals test, refreshing only that row. Entries with no matching row are ignored,
     * and a missing date key leaves the rows as they are. Parse errors are caught and printed.
     */
    fun fetchDateData(date: String) {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()

        NetworkManager.getInstance(this)!!.sendGetRequest(
            Urls.getBloodParameters + "?date=" + date,
            this@SaveBloodParamertersActivity,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(array: String) {
                    dialog.dismiss()

                    Log.d("response", array.toString())

                    try {
                        val response = JSONObject(array)

                        if (response.getInt("res") == 1) {

                            val dataArray = response.getJSONObject("data")

                            if(dataArray.has(date)) {

                                val dateArray = dataArray.getJSONArray(date)

                                for(i in 0 until dateArray.length()) {
                                    val ob = dateArray.getJSONObject(i)
                                    val name = ob.getString("test")
                                    val value = ob.getString("val")
                                    for(j in 0 until list.size) {
                                        if(list[j].name == name) {
                                            list[j].value = value
                                            adapter.notifyItemChanged(j)
                                            // Stops at the first matching row, so a duplicated
                                            // name only ever fills its first row.
                                            break
                                        }
                                    }
                                }
                            }

                        } else {
                            Tools.initCustomToast(
                                this@SaveBloodParamertersActivity,
                                response.getString("msg")
                            )
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

                override fun onError() {
                    dialog.dismiss()

                    Tools.initNetworkErrorToast(this@SaveBloodParamertersActivity)
                }
            }
        )

    }

    /**
     * Loads the test names with action=1; each entry's name becomes a row built from that name
     * twice, an empty string, false and "number".
     */
    private fun fetchParams() {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()

        NetworkManager.getInstance(this)!!.sendGetRequest(
            Urls.getBloodParameters + "?action=1",
            this@SaveBloodParamertersActivity,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(array: String) {
                    dialog.dismiss()

                    try {
                        val response = JSONObject(array)

                        if (response.getInt("res") == 1) {

                            val dataArray = response.getJSONArray("data")

                            for(i in 0 until dataArray.length()) {
                                val ob = dataArray.getJSONObject(i)
                                val model = CustomInputModel(ob.getString("name"), "", ob.getString("name"), false, "number")
                                list.add(model)
                            }

                            adapter.notifyDataSetChanged()

                            // Today's values are requested only after the rows exist, because
                            // fetchDateData can fill a value only into a row whose name is already
                            // in the list.
                            fetchDateData(Tools.getFormattedDateToday())

                        } else {
                            Tools.initCustomToast(
                                this@SaveBloodParamertersActivity,
                                response.getString("msg")
                            )
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

                override fun onError() {
                    dialog.dismiss()

                    Tools.initNetworkErrorToast(this@SaveBloodParamertersActivity)
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                // The toolbar's up arrow closes the screen; the item is still passed on to the
                // superclass.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
