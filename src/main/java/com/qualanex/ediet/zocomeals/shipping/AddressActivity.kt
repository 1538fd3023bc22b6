/*
 * A form screen for adding or editing a shipping address, switched into edit mode when the
 * launching intent carries an "addressId" extra. In edit mode, fetchData loads the stored address
 * and fills the fields. It then calls setUpCountry, which looks up the country by name to recover
 * country_code and phoneCode. The country and city fields open search dialogs filled from
 * NetworkCallsUtils, and those picks set country_code, phoneCode and stateName, which are kept in
 * fields rather than shown. Save checks the fields in a fixed order, then saveClientAddress posts
 * them and returns result 99 on success. Both requests run in one Main-dispatcher scope whose Job
 * is cancelled in onDestroy.
 */
package com.qualanex.ediet.zocomeals.shipping

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkCallsUtils
import com.qualanex.ediet.Utils.OnCountriesDataReceived
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityAddressBinding
import com.qualanex.ediet.selectiondialogs.CountryModel
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import com.qualanex.ediet.zocomeals.network.ZocoMealsAPI

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

class AddressActivity : AppCompatActivity() {
    lateinit var binding: ActivityAddressBinding
    /**
     * Default country id for a new address, used until a country is picked or resolved by
     * setUpCountry; it must parse as an Int because the city handler calls toInt() on it.
     */
    var country_code = "101"
    /**
     * Dial prefix joined to the phone number with a "-" when saving.
     */
    var phoneCode = "+91"

    /**
     * Never shown in a field; it is set only by a city pick or a loaded address, and is sent as
     * the "state" parameter.
     */
    var stateName = ""

    /**
     * Both launched requests are children of this Job, so the single cancel in onDestroy stops any
     * request still in flight.
     */
    private var apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The same extra decides later whether saveClientAddress sends "address_id".
        if (intent.hasExtra("addressId")) {
            supportActionBar?.title = "Edit Address"
            fetchData()
        } else {
            supportActionBar?.title = "Add New Address"
            binding.country.setText("India")
        }
        // Without focus the keyboard cannot edit these fields, so their text comes only from the
        // dialogs or the loaded address.
        binding.country.isFocusable = false
        binding.city.isFocusable = false

        binding.country.setOnClickListener {
            // The full country list is requested again on every tap; on any flag other than 1
            // nothing happens.
            NetworkCallsUtils().getAllCountriesWithCodes(this, object : OnCountriesDataReceived {
                override fun onCountriesData(
                    flag: Int,
                    countryModel: ArrayList<CountryModel>?
                ) {
                    if (flag == 1) {
                        val countryList = ArrayList<SingleSelectionModel>()
                        for (i in countryModel!!.indices) {
                            countryList.add(
                                SingleSelectionModel(
                                    countryModel[i].id.toString(), countryModel[i].name
                                )
                            )
                            // The dial code is stored with its "+" so the selection handler can
                            // copy it straight into phoneCode, e.g. phonecode 91 gives "+91".
                            countryList[i].extraData = "+" + countryModel[i].phonecode
                        }
                        DialogUtils.getSingleSearchDialog(
                            this@AddressActivity,
                            countryList,
                            object : DialogUtils.OnSingleItemSelectedListener {
                                override fun onItemSelected(
                                    position: Int,
                                    item: SingleSelectionModel?
                                ) {
                                    // The comparison ignores case. Only a switch to a different
                                    // country clears city and stateName, because a city from the
                                    // old country would no longer match; picking the same country
                                    // again keeps them.
                                    if (!item?.label.equals(binding.country.text.toString(), true)) {
                                        binding.city.setText("")
                                        stateName = ""
                                    }
                                    binding.country.setText(item?.label)
                                    country_code = item!!.id
                                    phoneCode = item.extraData
                                }
                            })
                    }
                }
            })
        }

        binding.city.setOnClickListener {
            // Cities depend on country_code, so they are fetched only after the country field
            // passes validation.
            if (Tools.validateNormalText(binding.country)) {
                NetworkCallsUtils().getAllCities(this, country_code.toInt(), object : OnCountriesDataReceived {
                        override fun onCountriesData(flag: Int, countryModel: ArrayList<CountryModel>?) {
                            if (flag == 1) {
                                val cityList = ArrayList<SingleSelectionModel>()
                                val state = ArrayList<String>()
                                // Each name comes as "city;state"
                                for (i in countryModel!!.indices) {
                                    cityList.add(
                                        SingleSelectionModel(
                                            "${countryModel[i].id}",
                                            countryModel[i].name.split(";")[0] + ", " + countryModel[i].name.split(";")[1]
                                        )
                                    )
                                    state.add(countryModel[i].name.split(";")[1])
                                }
                                DialogUtils.getSingleSearchDialog(
                                    this@AddressActivity,
                                    cityList,
                                    DialogUtils.OnSingleItemSelectedListener { position, item ->
                                        binding.city.setText(item.label.split(",")[0])
                                        // The state is found by looking for the picked label in
                                        // cityList, so when two entries share a label the first
                                        // one's state is used. If nothing matches, index 0
                                        // remains.
                                        var index = 0
                                        for (i in cityList.indices) {
                                            if (item.label.equals(cityList[i].label, true)) {
                                                index = i
                                                break
                                            }
                                        }
                                        stateName = state[index]
                                        Log.d("state", stateName)
                                    })
                            } else {
                                Tools.initCustomToast(
                                    this@AddressActivity, "Something went wrong, Please try again!"
                                )
                            }
                        }
                    })
            } else {
                Tools.initCustomToast(
                    this@AddressActivity,
                    "Please select country first!"
                )
            }
        }

        // Home and Office fill the hidden name field with fixed text. Any other choice shows it
        // empty for typing. saveClientAddress later derives address_type from this text, not from
        // the checked button.
        binding.rg.setOnCheckedChangeListener { group, checkedId ->
            binding.addressName.visibility = View.GONE
            if (checkedId == binding.home.id) {
                binding.addressName.setText("Home")
            } else if (checkedId == binding.work.id) {
                binding.addressName.setText("Office")
            } else {
                binding.addressName.visibility = View.VISIBLE
                binding.addressName.setText("")
            }
        }

        binding.save.setOnClickListener {
            if (Tools.validateNormalText(binding.phone)) {
                // The pin code must pass validation and be exactly 6 characters long.
                if (Tools.validateNormalText(binding.pincode) && Tools.getText(binding.pincode).length == 6) {
                    if (Tools.validateNormalText(binding.adress1)) {
                        if (Tools.validateNormalText(binding.adress2)) {
                            if (Tools.validateNormalText(binding.country)) {
                                if (Tools.validateNormalText(binding.city)) {
                                    // The checks run top to bottom, and only the first failing
                                    // field gets a toast (plus focus for the typed fields).
                                    // saveClientAddress runs only when all of them pass.
                                    if (Tools.validateNormalText(binding.addressName)) {
                                        saveClientAddress()
                                    } else {
                                        Tools.initCustomToast(
                                            this@AddressActivity,
                                            "Please select address type!"
                                        )
                                    }
                                } else {
                                    Tools.initCustomToast(
                                        this@AddressActivity,
                                        "Please select your city!"
                                    )
                                }
                            } else {
                                Tools.initCustomToast(
                                    this@AddressActivity,
                                    "Please select your country!"
                                )
                            }
                        } else {
                            Tools.initCustomToast(
                                this@AddressActivity,
                                "Please enter street/locality!"
                            )
                            binding.adress2.requestFocus()
                        }
                    } else {
                        Tools.initCustomToast(
                            this@AddressActivity,
                            "Please enter house no./building!"
                        )
                        binding.adress1.requestFocus()
                    }
                } else {
                    Tools.initCustomToast(this@AddressActivity, "Please enter correct pin-code!")
                    binding.pincode.requestFocus()
                }
            } else {
                Tools.initCustomToast(this@AddressActivity, "Please enter phone number!")
                binding.phone.requestFocus()
            }

        }
    }

    /**
     * Loads the address named by the "addressId" extra and copies its JSON fields into the form; a
     * non-1 "res" means the address cannot be edited.
     */
    private fun fetchData() {
        coroutineScope.launch {
            // The dialog is dismissed on both the success path and the failure path.
            val loading = Tools.getDialog("Loading...", this@AddressActivity)
            runOnUiThread {
                loading.show()
            }
            try {
                val res = ZocoMealsAPI.retrofitService.getParticularAddress(
                    Tools.getHeaders(this@AddressActivity),
                    "1",
                    intent.getStringExtra("addressId").toString()
                )
                runOnUiThread {
                    loading.dismiss()
                }
                Log.d("response", res)
                val jsonResponse = JSONObject(res)
                // When "res" is 1 but the data array is empty, the form is left as it is.
                if (jsonResponse.getInt("res") == 1) {
                    val data = jsonResponse.getJSONArray("data")
                    if (data.length() > 0) {
                        val details = data.getJSONObject(0)
                        val phoneNum = details.getString("phone_num")
                        // Stored numbers look like "+91-9876543210", which is shown as
                        // "9876543210"; a number lacking either the "+" or the "-" is shown
                        // unchanged. Saving adds phoneCode back.
                        binding.phone.setText(
                            if (phoneNum.startsWith("+") && phoneNum.contains("-")) phoneNum.substringAfter("-") else phoneNum
                        )
                        binding.pincode.setText(details.getString("pin_code"))
                        val addType = details.getString("address_type")
                        // "0" means Home and "1" means Office; anything else selects Other.
                        // Checking a button fires the rg listener, which overwrites addressName,
                        // so the stored address_name must be set afterwards, as the following
                        // lines do.
                        if (addType == "0") {
                            binding.home.isChecked = true
                            binding.addressName.visibility = View.GONE
                        } else if (addType == "1") {
                            binding.work.isChecked = true
                            binding.addressName.visibility = View.GONE
                        } else {
                            binding.other.isChecked = true
                            binding.addressName.visibility = View.VISIBLE
                        }
                        binding.addressName.setText(details.getString("address_name"))
                        binding.adress1.setText(details.getString("house_no"))
                        binding.adress2.setText(details.getString("street"))
                        binding.landmark.setText(details.getString("landmark"))
                        binding.country.setText(details.getString("country"))
                        // This lookup is asynchronous, so country_code and phoneCode keep their
                        // previous values until it answers.
                        setUpCountry(details.getString("country"))
                        binding.city.setText(details.getString("city"))
                        // Restores the hidden state so that saving without picking a city again
                        // still sends it.
                        stateName = details.getString("state")
                    }
                } else {
                    // The dialog cannot be cancelled, so its only exit is Ok, which closes the
                    // screen.
                    val alertDialogBuilder = AlertDialog.Builder(this@AddressActivity)
                    alertDialogBuilder.setMessage("You can't edit this address since it is already in use. Please contact your support for details.")
                    alertDialogBuilder.setCancelable(false)
                    alertDialogBuilder.setTitle("Unable to Edit Address!")
                    alertDialogBuilder.setIcon(R.mipmap.ic_launcher)
                    alertDialogBuilder.setPositiveButton("Ok") { _, _ ->
                        finish()
                    }
                    alertDialogBuilder.show()
                }
            } catch (e: Exception) {
                // Cancellation from onDestroy is rethrown so it is not reported as a network
                // error.
                if (e is CancellationException) throw e
                runOnUiThread {
                    loading.dismiss()
                }
                e.printStackTrace()
                Tools.initNetworkErrorToast(this@AddressActivity)
                Tools.handleNetworkExceptions(e.localizedMessage, this@AddressActivity)
            }
        }
    }

    /**
     * Builds the request from the form and the kept fields, posts it, and on "res" 1 returns
     * result 99 and finishes.
     */
    private fun saveClientAddress() {
        coroutineScope.launch {
            val loading = Tools.getDialog("Saving...", this@AddressActivity)
            runOnUiThread {
                loading.show()
            }
            val params = HashMap<String, String>()
            params["action"] = "1"
            params["address_name"] = Tools.getText(binding.addressName)
            // The name text is compared ignoring case: "home" gives "0", "Office" gives "1", and
            // any other text gives "2". So an Other address typed as "Home" is saved as type 0.
            val type = if (Tools.getText(binding.addressName).equals("Home", true)) "0" else {
                if (Tools.getText(binding.addressName).equals("Office", true)) "1" else "2"
            }
            params["address_type"] = type
            // e.g. "+91-9876543210", the same shape fetchData splits on the "-".
            params["phone_num"] = "$phoneCode-" + Tools.getText(binding.phone)
            params["pin_code"] = Tools.getText(binding.pincode)
            params["house_no"] = Tools.getText(binding.adress1)
            params["street"] = Tools.getText(binding.adress2)
            params["landmark"] = Tools.getText(binding.landmark)
            params["country"] = Tools.getText(binding.country)
            params["state"] = stateName
            params["city"] = Tools.getText(binding.city)
            // Only edit mode sends address_id; "action" is "1" in both modes.
            if (intent.hasExtra("addressId")) {
                params["address_id"] = intent.getStringExtra("addressId").toString()
            }
            Log.d("address_params", params.toString())
            try {
                val res = ZocoMealsAPI.retrofitService.saveUserAddress(
                    Tools.getHeaders(this@AddressActivity),
                    params
                )
                runOnUiThread {
                    loading.dismiss()
                }
                Log.d("response", res)
                val response = JSONObject(res)
                // The server's "msg" is shown whatever the value of "res".
                Tools.initCustomToast(this@AddressActivity, response.getString("msg"))
                if (response.getInt("res") == 1) {
                    val i = Intent()
                    if (intent.hasExtra("mealName")) {
                        i.putExtra("mealName", intent.getStringExtra("mealName"))
                    }
                    if (intent.hasExtra("addressPos")) {
                        i.putExtra("addressPos", intent.getStringExtra("addressPos"))
                    }
                    // Result code 99 carries back the "mealName" and "addressPos" extras from the
                    // starting intent when present; when "res" is not 1, the screen stays open.
                    setResult(99, i)
                    finish()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                runOnUiThread {
                    loading.dismiss()
                }
                Tools.initNetworkErrorToast(this@AddressActivity)
                Tools.handleNetworkExceptions(e.localizedMessage, this@AddressActivity)
            }
        }
    }

    /**
     * Compares the loaded country name with the list ignoring case and takes the first match's id
     * and "+"-prefixed phonecode. On no match or a failed fetch, the current values stay.
     */
    private fun setUpCountry(country: String) {
        NetworkCallsUtils().getAllCountriesWithCodes(this, object : OnCountriesDataReceived {
                override fun onCountriesData(flag: Int, countries: ArrayList<CountryModel>?) {
                    if (flag == 1) {
                        for (i in countries!!.indices) {
                            if (country.equals(countries[i].name, true)) {
                                country_code = countries[i].id.toString()
                                phoneCode = "+" + countries[i].phonecode
                                return
                            }
                        }
                    }
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar up arrow closes the screen without saving.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no coroutine touches the binding of a destroyed
        // activity.
        apiJob.cancel()
        super.onDestroy()
    }
}
