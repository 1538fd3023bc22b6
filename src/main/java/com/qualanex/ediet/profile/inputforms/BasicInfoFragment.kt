/*
 * Shows and edits a user's basic profile: name, email, phone, country, city, birth date, gender,
 * height, weight, and extra fields defined by the server that are listed in a RecyclerView. When
 * the view is created, it reads the saved weight and height units, starts a fetch of the stored
 * profile, and wires picker dialogs to the fields that cannot take focus. The fetch fills the
 * fields, shows marital status and job only when the server sends them, and adds the other extra
 * fields to list. Country, phone code, city and state are linked: picking one may clear or reject
 * another, and country_code carries the chosen country id into the city lookup. Saving copies the
 * views into the string properties, turns height into a feet-dash-inches string and pounds into
 * kilograms, checks the required values, posts everything as JSON and tells the host "Saved" on
 * success.
 */
package com.qualanex.ediet.profile.inputforms

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.DecimalDigitsInputFilter
import com.qualanex.ediet.Utils.NetworkCallsUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnCountriesDataReceived
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.profile.CustomInputAdapter
import com.qualanex.ediet.profile.CustomInputModel
import com.qualanex.ediet.profile.Urls
import com.qualanex.ediet.profile.shipping.ShippingAddressActivity
import com.qualanex.ediet.selectiondialogs.CountryModel
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * A single onClick handles every picker field and the save button by switching on view id. The
 * host activity must implement OnFragmentInteractionListener, or attaching fails.
 */
class BasicInfoFragment : Fragment(), View.OnClickListener {

    /**
     * Starts as a single space and is sent as the state value. A city pick or the fetch sets it,
     * and a country change clears it to an empty string.
     */
    var stateName: String? = " "
    var mListener: OnFragmentInteractionListener? = null
    lateinit var firstName_edit:EditText
    lateinit var lastname_edit:EditText
    lateinit var emailId_edit:EditText
    lateinit var phoneNo_edit:EditText
    /**
     * These string copies are filled from the views only when save is tapped, and requestSave
     * reads them, so until then they do not track what the user has typed.
     */
    var firstName: String? = ""
    var lastName: String? = ""
    var emailId: String? = ""
    var phone: String? = null
    lateinit var rootView : View
    lateinit var country : EditText
    lateinit var city : EditText
    lateinit var countryCode : EditText
    var countryName: String? = ""
    var cityName: String? = ""
    lateinit var dob:EditText
    var dobString: String? = ""
    lateinit var gender:EditText
    var genderString: String? = ""
    /**
     * Holds the extra inputs from the fetch's d_p_data entries. The adapter shows them, save
     * counts empty required ones, and requestSave sends each value under the item's name.
     */
    var list: ArrayList<CustomInputModel>? = null
    lateinit var custom_re: RecyclerView
    var adapter: CustomInputAdapter? = null
    lateinit var jobProfileLabel:TextView
    lateinit var maritalStatusLabel:TextView
    lateinit var height:EditText
    /**
     * Height in feet-dash-inches form, such as "5-7", written only by setheightInInches and sent
     * as the height parameter.
     */
    var heightString: String? = ""
    lateinit var weight:EditText
    lateinit var weightUnit: EditText
    var weightString: String? = ""
    lateinit var maritalStatus : EditText
    lateinit var job : EditText
    var countryCode_string: String? = null
    lateinit var saveBasicInfo   : TextView
    var weightUnitString: String? = ""
    lateinit var  pincode : EditText
    lateinit var address : EditText
    var unitWeight = "Kgs"
    /**
     * Selects how setheightInInches parses a height. "ft. in." means a feet-and-inches label, and
     * any other unit is read as a plain centimetre number.
     */
    var unitHeight: String? = "ft. in."
    /**
     * The only action this fragment reports is "Saved", after the server accepts a save.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(action: String)
    }
    /**
     * Binding the listener here means mListener is set before any click or network callback can
     * report a save.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Fails at once if the host cannot receive the save callback.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }
    /**
     * Dropping the reference after detach keeps the callback from reaching an activity that is
     * gone, and the ?. call in requestSave then does nothing.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every lateinit view below is assigned here, so any method that touches them must run
        // after onCreateView.
        rootView = inflater.inflate(R.layout.fragment_basic_info, container, false)
        dob = rootView.findViewById(R.id.dob)
        gender = rootView.findViewById(R.id.gender)
        country = rootView.findViewById(R.id.country)
        city = rootView.findViewById(R.id.city)
        countryCode = rootView.findViewById(R.id.countryCode)
        height = rootView.findViewById(R.id.height)
        weight = rootView.findViewById(R.id.weight)
        weightUnit = rootView.findViewById(R.id.selectWeightUnit)
        firstName_edit = rootView.findViewById(R.id.editFirstName)
        lastname_edit = rootView.findViewById(R.id.editLastName)
        emailId_edit = rootView.findViewById(R.id.email)
        phoneNo_edit = rootView.findViewById(R.id.phone_number)
        saveBasicInfo = rootView.findViewById(R.id.save_basic_button)
        custom_re = rootView.findViewById(R.id.custom_re)
        maritalStatus = rootView.findViewById(R.id.maritalStatus)
        maritalStatusLabel = rootView.findViewById(R.id.maritalStatusLabel)
        job = rootView.findViewById(R.id.job)
        jobProfileLabel = rootView.findViewById(R.id.jobProfileLabel)
        pincode = rootView.findViewById(R.id.pincode)
        address = rootView.findViewById(R.id.address)
        // Picker-backed fields are made non-focusable so a tap runs the click listener and opens a
        // dialog instead of the keyboard. The phone field gets no click listener, so it only shows
        // the fetched value.
        dob.isFocusable=false
        gender.isFocusable=false
        country.isFocusable=false
        city.isFocusable=false
        countryCode.isFocusable=false
        height.isFocusable=false
        weightUnit.isFocusable=false
        phoneNo_edit.isFocusable=false
        maritalStatus.isFocusable=false
        weight.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(4, 2)
        )

        // The weight unit comes from general shared preferences, defaulting to "Kgs". Save checks
        // this text to decide whether to convert pounds to kilograms.
        weightUnit.setText(Tools.getGeneralSharedPref(activity).getString("weight_unit","Kgs"))
        unitHeight = Tools.getGeneralSharedPref(activity).getString("height_unit", "ft. in.")
        // The fetch starts before list and adapter are assigned further down. Its response handler
        // adds to list and notifies adapter, so both must exist by the time it runs.
        requestFetch()

        dob.setOnClickListener(this)
        gender.setOnClickListener(this)
        country.setOnClickListener(this)
        city.setOnClickListener(this)
        countryCode.setOnClickListener(this)
        height.setOnClickListener(this)
        saveBasicInfo.setOnClickListener(this)
        weightUnit.setOnClickListener(this)
        maritalStatus.setOnClickListener(this)


        // A fresh empty list is created on each view creation and handed to the adapter. Items
        // added to it later become visible through notifyDataSetChanged.
        list = ArrayList<CustomInputModel>()
        unitHeight = Tools.getGeneralSharedPref(requireActivity()!!).getString("height_unit", "ft. in.")
        adapter = CustomInputAdapter(list, requireActivity()!!)
        val layoutManager: RecyclerView.LayoutManager    = LinearLayoutManager(requireActivity())
        custom_re.layoutManager = layoutManager
        custom_re.adapter = adapter


        // Both sides are string literals, so the branch is fixed: "ediet" does not equal
        // "Healthtotal_NOT", and the pincode and address rows are hidden.
        if("ediet".equals("Healthtotal_NOT",true)){
            rootView.findViewById<View>(R.id.pincodeLayout).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.addressLayout).visibility = View.VISIBLE
        }else{
            rootView.findViewById<View>(R.id.pincodeLayout).visibility = View.GONE
            rootView.findViewById<View>(R.id.addressLayout).visibility = View.GONE
        }

        // The same literal comparison fails here too, so the shipping address entry is hidden and
        // gets no click listener.
        if("ediet".equals("Healthtotal",true)){
            rootView.findViewById<View>(R.id.shippingAddress).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.shippingAddress).setOnClickListener(View.OnClickListener {
                startActivity(Intent(activity,ShippingAddressActivity::class.java))
            })
        }else{
            rootView.findViewById<View>(R.id.shippingAddress).visibility = View.GONE
        }

        return rootView
    }

    /**
     * Country id passed to getAllCities. It is replaced whenever a country is picked, chosen
     * through the phone code dialog, or matched by setupCountryFun.
     */
    var country_code :Int = 101

    override fun onClick(view: View) {
        when (view.id) {

          // Fetches the country list each time and shows a searchable single-choice dialog of
          // country names keyed by country id.
          R.id.country ->{

                val countryModel  = ArrayList<CountryModel>()
                val networkCallsUtils = NetworkCallsUtils()
                networkCallsUtils.getAllCountriesWithCodes(requireActivity()!!,  object :
                    OnCountriesDataReceived {
                    override fun onCountriesData(res: Int, countryModelArrayList: ArrayList<CountryModel>?) {

                        // A res of 1 is treated as success, and the list is then assumed non-null.
                        // Any other result only shows a retry toast.
                        if (res == 1) {
                            countryModel.addAll(countryModelArrayList!!)

                            val options = ArrayList<SingleSelectionModel>()
                            for (i in 0 until countryModel.size) {
                                options.add(
                                    SingleSelectionModel(
                                        "" + countryModel[i].id,
                                        countryModel[i].name
                                    )
                                )
                            }

                            // selectedNum indexes countryModel directly, which works because
                            // options was built from countryModel in the same order.
                            DialogUtils.getSingleSearchDialog(requireActivity()!!, options) { selectedNum, model ->
                                    if(Tools.getText(countryCode).isEmpty() || Tools.getText(countryCode).equals("+" + countryModel[selectedNum].phonecode.toString(),true)) {
                                        // City and state belong to the old country, so they are
                                        // cleared only when the picked name differs (ignoring
                                        // case) from the current one.
                                        if (!model.label.equals(Tools.getText(country), true)) {
                                            city.setText("")
                                            stateName = ""
                                        }
                                        country.setText(model.label)
                                        country_code = model.id.toInt()
                                    }else{
                                        Tools.initCustomToast(requireActivity()!!,"Country and phone code cannot be different!")
                                    }
                                }

                        } else {
                            Tools.initCustomToast(
                                requireActivity()!!,
                                "Something went wrong, Please try again in a while!"
                            )
                        }
                    }
                })
            }


            R.id.city ->{

                // City lookup needs a country, because it is keyed by country_code.
                if (country.text.toString().trim().isEmpty()){
                    Tools.initCustomToast(requireActivity(),"Please select your country first!")
                    return
                }

                val countryModel  = ArrayList<CountryModel>()
                val networkCallsUtils = NetworkCallsUtils()
                // Cities are requested for the current country_code and arrive as CountryModel
                // items whose name holds "city;state".
                networkCallsUtils.getAllCities(requireActivity(),country_code,object :
                    OnCountriesDataReceived {
                      override fun onCountriesData(res: Int, countryModelArrayList: java.util.ArrayList<CountryModel>?) {
                            if (res == 1) {
                                countryModel.addAll(countryModelArrayList!!)

                                val options = ArrayList<SingleSelectionModel>()
                                var states  = ArrayList<String>()

                                for (i in 0 until countryModel.size) {
                                    val id = "" + countryModel[i].id
                                    var cityName = countryModel[i].name
                                    // For a name of "CityA;StateB", the label becomes "CityA,
                                    // StateB" and "StateB" is added to states. Index i of states
                                    // therefore matches index i of options.
                                    cityName = cityName.split(";")[0] +", "+ cityName.split(";")[1]
                                    states.add(countryModel[i].name.split(";")[1])
                                    options.add(
                                        SingleSelectionModel(
                                           id,
                                            cityName
                                        )
                                    )
                                }

                                // Only the part before the first comma goes into the city field,
                                // so "CityA, StateB" shows "CityA".
                                DialogUtils.getSingleSearchDialog(requireActivity(), options) { selectedNum, model ->
                                            city.setText(model.label.split(",")[0])

                                            // The state is found by scanning for the first option
                                            // whose label equals the picked label, ignoring case,
                                            // and reading states at that index. This keeps the
                                            // stored state paired with the chosen city.
                                            var stateInd  = 0
                                        //used to select the state
                                            for(i in 0 until options.size){
                                                if(model.label.equals(options[i].label,true)) {
                                                    stateInd = i
                                                    break
                                                }
                                            }

                                        stateName  = states[stateInd]
                                        Log.d("state",stateName!!)

                                    }

                            } else {
                                Tools.initCustomToast(
                                    requireActivity(),
                                    "Something went wrong, Please try again!"
                                )
                            }
                  }
                })
            }
            // The phone-code dialog lists each country as "+phonecode : name". Picking one sets
            // both the code and the country, so the two always come from the same record.
            R.id.countryCode -> {

                val countryModel = ArrayList<CountryModel>()
                val networkCallsUtils = NetworkCallsUtils()
                networkCallsUtils.getAllCountriesWithCodes(requireActivity()!!, object :
                    OnCountriesDataReceived {
                    override fun onCountriesData(res: Int, countryModelArrayList: java.util.ArrayList<CountryModel>?) {
                        if (res == 1) {
                            countryModel.addAll(countryModelArrayList!!)
                            val options = ArrayList<SingleSelectionModel>()
                            for (i in 0 until countryModel.size) {
                                options.add(
                                    SingleSelectionModel(
                                        "" + countryModel[i].id,
                                        "+" + countryModel[i].phonecode + " : " + countryModel[i].name
                                    )
                                )
                            }
                            DialogUtils.getSingleSearchDialog(requireActivity(), options) { selectedNum, model ->
                                        countryCode.setText(model.label.split(":")[0].trim())
                                        // As in the country picker, city and state are cleared
                                        // only when the country name actually changes.
                                        if (!model.label.split(":")[1].trim().equals(Tools.getText(country), true)) {
                                            city.setText("")
                                            stateName = ""
                                        }
                                        country.setText(model.label.split(":")[1].trim())
                                        // The option id is the country id, so city lookups after
                                        // this use the newly chosen country.
                                        country_code = model.id.toInt()

                                }
                        } else {
                            Tools.initCustomToast(
                                requireActivity(),
                                "Something went wrong, Please try again in a while!"
                            )
                        }
                    }
                })

            }
            R.id.dob -> {
                val mcurrentDate = Calendar.getInstance()
                val mYear = mcurrentDate.get(Calendar.YEAR)
                val mMonth = mcurrentDate.get(Calendar.MONTH)
                val mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH)
               val    datePicker = DatePickerDialog(requireActivity(),R.style.MyDialogTheme, DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                       val date ="$day-${month+1}-$year"

                    // The date is stored only if Tools.check5Years accepts it; otherwise the field
                    // keeps its old value and a toast is shown.
                    if(Tools.check5Years(date))
                        dob.setText(Tools.getUSDateFormat(date))
                    else
                        Tools.initCustomToast(activity, "Minimum age allowed is 5 years!")

                }, mYear, mMonth, mDay)
                // Shows spinner wheels instead of the calendar grid. The dialog opens on today's
                // date.
                datePicker.datePicker.spinnersShown = true
                datePicker.datePicker.calendarViewShown = false
                datePicker.show()
            }
            R.id.gender -> {

                // Gender options come from the R.array.gender resource, and the chosen label is
                // written as-is into the field.
                DialogUtils.getSingleSelectionDialog(
                    requireActivity(), DialogUtils.getSingleArrayListWithResource(
                        requireActivity(), R.array.gender)) { pos, model ->
                    gender.setText(model.label)
                }

            }
            R.id.height -> {

                // The picker gets the current unitHeight and returns the label, its position and
                // the unit in use. The unit is stored before conversion so setheightInInches
                // parses the label the right way.
                DialogUtils.getSimpleNumberPickerHeight(requireActivity(), "Select Your Height", unitHeight, 40
                ){value, position, unit ->
                    height.setText(value)
                    unitHeight = unit
                    Log.d("unit",unit)

                    // Converting at pick time keeps heightString in step with the field, even if
                    // save does not redo it.
                    setheightInInches(value)

                }


            }
            R.id.maritalStatus -> {

                // Marital status can only be one of these two fixed strings.
                val options  = arrayOf("Single","Married")
                DialogUtils.getCustomPicker(requireActivity(), "Select Marital Status", options) { value ->
                    maritalStatus.setText(value)
                }
            }
            R.id.save_basic_button -> {

                // Save first snapshots each view's trimmed text into the fields that requestSave
                // sends.
                firstName = firstName_edit.text.toString().trim()
                lastName = lastname_edit.text.toString().trim()
                countryCode_string = countryCode.text.toString().trim()
                phone = phoneNo_edit.text.toString().trim()
                emailId = emailId_edit.text.toString().trim()
                // The date shown in the field is converted to the server's format by Tools before
                // being checked and sent.
                dobString = Tools.getServerDateFormat(dob.text.toString().trim())
                genderString = gender.text.toString().trim()
                countryName = country.text.toString().trim()
                cityName = city.text.toString().trim()
                // Height is re-converted only when the field has text. If it is empty,
                // heightString keeps any earlier value, but the empty field still fails the check
                // below.
                if (height.text.toString().trim().isNotEmpty())
                     setheightInInches(height.text.toString().trim())

                weightUnitString = weightUnit.text.toString().trim()
                weightString =  weight.text.toString().trim()

                // Pounds are converted to kilograms at 0.453592 kg per pound and formatted with
                // five decimals in an English locale, so the decimal separator is a dot. For
                // example, "150" lbs becomes "68.03880".
                if (weightUnitString.equals("lbs", ignoreCase = true)) {
                    if (weightString!!.isNotEmpty()) {
                        val a: Double = 0.453592 * weightString!!.toFloat()
                        weightString = String.format(Locale("en", "UK"), "%.5f", a)
                    }
                }

                // These two assignments run after the trimmed ones above and replace them with
                // untrimmed text, so the untrimmed values are what is checked and sent.
                dobString =  Tools.getServerDateFormat(dob.text.toString())
                genderString = gender.text.toString()
                var hasErrors:Int = 0
                // Counts the required extra inputs that are still empty. Any count above zero
                // blocks the save.
                for (i in   list!!.indices){
                    if(list!![i].isRequired){
                        if(list!![i].value.isEmpty()) {
                            hasErrors += 1
                        }
                    }
                }
                Log.d("myTag", "$firstName  $emailId  $dobString  $genderString  $heightString  $weightString")
                // Required fields are first name, email, height text, weight, birth date and
                // gender, plus every required extra input. Last name, phone, country and city may
                // be empty.
                if ((firstName != "") && (emailId != "") && (height.text.toString() != "") && (weightString != "") && (dobString != "") && (genderString != "") && (hasErrors <=0)) {

                    // Email format is checked only after all required fields are present, and
                    // focus moves to the email field on failure.
                    if (!Tools.validateEmail(emailId_edit)) {
                        Tools.initCustomToast(requireActivity(),"Please enter valid email!")
                        emailId_edit.requestFocus()
                        return
                    }

                    // The literal comparison fails here as well, so pincode and address are not
                    // required.
                    if("ediet".equals("Healthtotal_NOT",true)){
                        if(Tools.getText(pincode).isEmpty() || Tools.getText(address).isEmpty()){
                            Tools.initCustomToast(requireActivity(),"Please enter address and pincode!")
                            return
                        }
                    }

                    requestSave()
                }
                else{
                    Toast.makeText(activity?.applicationContext,"Please fill all the data to proceed! ", Toast.LENGTH_LONG).show()
                }

            }

            R.id.selectWeightUnit -> {

                DialogUtils.getSingleSelectionDialog(
                    requireActivity(),  DialogUtils.getSingleArrayListWithResource(
                        requireActivity(), R.array.weightUnit)
                ){  pos,model ->
                    weightUnit.setText(model.label)
                }
            }
        }
    }

    /**
     * Builds the JSON body from the values snapshotted by the save click and posts it to
     * Urls.save_basic_info behind a progress dialog. On a res of 1, it updates the cached profile
     * preferences and notifies the host.
     */
    fun requestSave() {

        val dialog = Tools.getDialog("Requesting...", requireActivity())
        dialog.show()
        val params = JSONObject()
        try {
            params.put("firstname", firstName)
            params.put("lastname", lastName)
            params.put("gender", genderString)
            params.put("dob", dobString)
            params.put("code", countryCode_string)
            params.put("weight", weightString)
            params.put("height", heightString)
            params.put("state", stateName)
            params.put("country", countryName)
            params.put("city", cityName)
            params.put("email", emailId)
            params.put("marital_status", Tools.getText(maritalStatus))
            params.put("job_profile", Tools.getText(job))

            if("ediet".equals("Healthtotal_NOT",true)) {
                params.put("address1", Tools.getText(address))
                params.put("pincode", Tools.getText(pincode))
            }

            // Extra inputs are added by their own name. JSONObject.put replaces an existing key,
            // so an extra field named like a fixed key, such as "email", overrides the value set
            // above.
            for(i in 0 until list!!.size){
                val name = list!![i].name
                params.put(name, list!![i].value)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("params", params.toString())
        // Sends the body as a raw string rather than as form parameters.
        NetworkManager.getInstance(requireActivity()).sendPostRequestRaw(Urls.save_basic_info, params.toString(), requireActivity()!!, object :
            NetworkManager.OnAPIResponse {
            override fun onResponse(resp: String) {
                dialog.dismiss()
                // The dialog is dismissed before the isAdded check so it never stays on screen.
                // Returning when the fragment is detached keeps requireActivity from throwing.
                if (!isAdded) return
                Log.d("Response", resp)
                Log.d("myTag", "I am here")
                try {
                   val obj = JSONObject(resp)
                    // The server's msg is shown whether or not the save succeeded.
                    Tools.initCustomToast(requireActivity()!!, obj.getString("msg"))
                    if (obj.getInt("res") == 1) {
                        Tools.logEvent("Basic Info")
                        MixPanelEventUtils().logFormEvent("Basic Info", requireActivity())
                        // On success, the email, full name and lowercase gender are written to
                        // general preferences with commit, so they are stored before the host is
                        // told "Saved".
                        val gen = Tools.getGeneralEditor(requireActivity()!!)
                        gen.putString("profileEmail", emailId)
                        gen.putString("profileName", firstName +" "+lastName)
                        gen.putString("gender", genderString!!.lowercase())
                        gen.commit()
                        mListener?.onFragmentInteraction("Saved")
                    }
                } catch (e: JSONException) { e.printStackTrace() }
            }
            // A network failure only dismisses the dialog and shows a toast; no fields are
            // changed.
            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(requireActivity()!!)
            }
        }
        )
    }


    /**
     * Loads the stored profile from Urls.get_basic_info and copies it into the views, the state
     * field, the extra-input list and the country matching done by setupCountry.
     */
    fun requestFetch() {

        val dialog = Tools.getDialog(" Please Wait...", requireActivity())
        dialog.show()
        NetworkManager.getInstance(requireActivity()!!).sendPostRequestWithoutParams(Urls.get_basic_info, requireActivity()!!, object :
            NetworkManager.OnAPIResponse {
            override fun onResponse(resp: String) {
                dialog.dismiss()
                if (!isAdded) return
                Log.d("Response", resp)
                try {
                    val obj = JSONObject(resp)
                    val res = obj.getInt("res")
                    val msg = obj.getString("msg")
                    // Fixed profile keys are read with getString, so a missing key throws
                    // JSONException. That skips the rest of the update, including the extra
                    // inputs.
                    if (res == 1) {

                        val d = obj.getJSONObject("data")
                        firstName_edit.setText(d.getString("firstname"))
                        lastname_edit.setText(d.getString("lastname"))
                        emailId_edit.setText(d.getString("email"))
                        countryCode.setText(d.getString("countrycode"))
                        phoneNo_edit.setText(d.getString("phone"))
                        country.setText(d.getString("country"))
                        city.setText(d.getString("city"))
                        stateName = d.getString("state")
                        gender.setText(d.getString("gender"))
                        // An empty dob clears the field; otherwise the server date is shown in the
                        // format Tools.getUSDateFormat produces.
                        if (d.getString("dob").isNotEmpty()) dob.setText(Tools.getUSDateFormat(d.getString("dob"))) else dob.setText("")
                        // A weight of "0" or an empty weight counts as unset and leaves the field
                        // blank. Otherwise only the first space-separated token of
                        // Tools.getWeightToShow is shown, leaving out any unit after the number.
                        if (!d.getString("weight").equals("0",true) && d.getString("weight").isNotEmpty()) {
                            val weightToShow  = Tools.getWeightToShow(d.getString("weight"),requireActivity())
                            weight.setText(weightToShow.split(" ")[0])
                        }
                        if (!d.getString("height").equals("0",true) && d.getString("height").isNotEmpty()) {
                            val heightToShow  = Tools.getHeightToShow(d.getString("height"),requireActivity())
                            height.setText(heightToShow)
                        }
                        // A blank country is passed as "", which makes setupCountryFun match by
                        // phone code alone instead of by name.
                        if(d.getString("country").trim().equals("",true)){
                            setupCountry(d.getString("countrycode"), "")
                        }else {
                            setupCountry(d.getString("countrycode"), d.getString("country"))
                        }

                        pincode.setText(d.optString("pincode", ""))
                        address.setText(d.optString("address1", ""))
                        // Marital status and job start hidden and are shown only when d_p_data
                        // contains an entry with that name.
                        maritalStatus.visibility = View.GONE
                        maritalStatusLabel.visibility = View.GONE
                        job.visibility = View.GONE
                        jobProfileLabel.visibility = View.GONE
                        val array = obj.getJSONArray("d_p_data")
                        for( i in 0 until array.length()){
                            val item = array.getJSONObject(i)
                            if(item.getString("name").equals("marital_status",true)){
                                maritalStatus.setText(item.getString("val"))
                                maritalStatus.visibility = View.VISIBLE
                                maritalStatusLabel.visibility = View.VISIBLE

                            }else if(item.getString("name").equals("job_profile",true)){
                                job.setText(item.getString("val"))
                                job.visibility = View.VISIBLE
                                jobProfileLabel.visibility = View.VISIBLE
                            }else{
                                // Every other entry becomes a CustomInputModel. Missing val, name,
                                // required and type fall back to "", "", false and "text", but
                                // label and default must be present.
                                val model = CustomInputModel(item.getString("label"),item.optString("val",""),item.optString("name",""),item.optBoolean("required",false),item.optString("type","text"))
                                model.defaultVal = item.getString("default")
                                model.placeholder = item.optString("placeholder",item.getString("label"))
                                model.values = item.optString("options","")
                                //to hide fields having tag 0
                                if(item.optString("tag","1").equals("1",true)) {
                                    // This literal comparison also fails, so every entry with tag
                                    // "1" is added.
                                    if(!"ediet".equals("proteinshek",true))
                                      list!!.add(model)
                                }
                            }
                        }
                        // Redraws the extra inputs once, after all items are in list.
                        adapter!!.notifyDataSetChanged()

                    }
                    else
                        Tools.initCustomToast(activity!!.applicationContext, msg)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(requireActivity()!!)
            }
        }
        )
    }

    /**
     * Fetches the country list and passes it on so the country field can be set from the saved
     * phone code. A failed fetch leaves the country field as it is.
     */
    fun setupCountry(code:String,country:String){

        val countryModel = ArrayList<CountryModel>()
        val networkCallsUtils = NetworkCallsUtils()
        networkCallsUtils.getAllCountriesWithCodes(requireActivity(), object : OnCountriesDataReceived {
            override fun onCountriesData(res: Int, countryModelArrayList: java.util.ArrayList<CountryModel>?) {
                if (res == 1) {
                    countryModel.addAll(countryModelArrayList!!)
                    setupCountryFun(code,country,countryModel)
                }

            }
        })
    }


    /**
     * Sets the country from the phone code. When a country name is given, the first name match
     * wins and the loop stops, so reps stays at 1 or less. Without a name, every country with that
     * phone code counts. For example, a code shared by two countries gives reps 2, so the field is
     * cleared and enabled so the user can pick. With no match it is enabled too; otherwise it is disabled.
     */
    fun setupCountryFun(code:String,country:String,countryModel:ArrayList<CountryModel>){
        var reps  = 0
        for (i in 0 until countryModel.size) {
            if(code.equals("+"+countryModel[i].phonecode,true)) {
                if(country.isNotEmpty()) {
                    if (country.equals(countryModel[i].name, true)) {
                            this.country.setText(country)
                            // Storing the matched id lets the next city lookup use the country
                            // implied by the saved code.
                            country_code = countryModel[i].id
                            reps+=1
                        break
                    }
                }
                else{
                    this.country.setText(countryModel[i].name)
                    country_code = countryModel[i].id
                    reps+=1
                }
            }
        }

        if(reps>1){
            this.country.setText("")
            this.country.isEnabled = true
        }
        else{
            this.country.isEnabled = reps == 0
        }
    }


    /**
     * Turns a "feet-inches" string into a display label; for example, "5-7" becomes 5'7".
     */
    fun getHeightToDispay(height:String):String{
        return height.split("-")[0]+"'"+height.split("-")[1]+"\""
    }

    /**
     * Converts a height label into the feet-dash-inches string sent to the server, based on
     * unitHeight.
     */
    fun setheightInInches(selected: String) {

        Log.d("height",selected)
        if(this.unitHeight=="ft. in.") {
            // For the label 5'7", the text before ' gives "5". The text before " is "5'7", and its
            // part after ' gives "7", so heightString becomes "5-7".
            heightString = selected.split("'")[0] + "-" + selected.split("\"")[0].split("'")[1]
        }
        else{
            // A centimetre value is divided by 2.54 to get inches, then split into whole feet and
            // the remaining inches. For example, "170" gives 66.929… inches, which is 5 feet and
            // 6.92913 inches, formatted as "5-6.92913" with at most five decimals.
            val inchAsDouble  = selected.toDouble() / 2.54
            val inches = 12
            val feet = (inchAsDouble / inches).toInt()
            val inches2 = inchAsDouble % inches
            val numberFormat =
                NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
            numberFormat.applyPattern("##.#####")
            heightString = feet.toString() + "-" + numberFormat.format(inches2)

            Log.d("height",heightString!!)
        }



    }

}
