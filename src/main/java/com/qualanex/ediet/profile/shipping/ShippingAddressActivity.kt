/*
 * Lets the user view and edit one stored address, picked by an address tag, and save it to the
 * server. onCreate reads the tag (2 when the intent carries "forStripe", otherwise 1), wires the
 * country, city and save listeners, then calls fetch to load the stored address for that tag. When
 * fetch finds a country name, setupCountry looks up its numeric id in country_code. The city
 * picker needs that id to request cities, and it also records the state part of the chosen city in
 * stateName. Saving checks the required fields, then posts every field plus the state and tag. The
 * address form and the pickers share country_code and stateName, so the order of fetch, country
 * choice and city choice decides what gets sent.
 */
package com.qualanex.ediet.profile.shipping

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.NetworkCallsUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnCountriesDataReceived
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.Utils.validate
import com.qualanex.ediet.databinding.ActivityShippingAddressBinding
import com.qualanex.ediet.selectiondialogs.CountryModel
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import org.json.JSONException
import org.json.JSONObject

class ShippingAddressActivity : AppCompatActivity() {
    lateinit var binding : ActivityShippingAddressBinding
    /**
     * Numeric id of the chosen country, passed to getAllCities; it stays -1 until a country is
     * picked in the dialog or found by setupCountry.
     */
    var country_code : Int = -1
    /**
     * State for the saved address; set from the chosen city or the fetched record, and cleared
     * when a different country is picked. When it is blank, saveShippingAddress sends the city
     * text as the state instead.
     */
    var stateName = ""
    /**
     * Tag sent as address_tag by both fetch and save, so the two always read and write the same
     * record: 1 by default, 2 for the "forStripe" launch.
     */
    var tag = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShippingAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if(supportActionBar != null)
        {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // Only the presence of the extra is checked; its value is ignored.
        if(intent.hasExtra("forStripe"))
        {
            tag = 2
        }
        if(tag == 2)
        {
            supportActionBar?.title = "Address"
        }
        else {
            supportActionBar?.title = "Shipping Address"
        }
        // Country and city can't take focus, so they are filled only through the click-opened
        // pickers below.
        binding.country.isFocusable = false
        binding.city.isFocusable = false
        binding.city.setOnClickListener {
            // The guard checks the country text, not country_code, so a country typed in by fetch
            // passes even before setupCountry has filled in its id.
            var country = getSafeText(binding.country)
            if (country.isNullOrEmpty())
                Tools.initCustomToast(this,"Please select your country first!")
            else {
                var citiesList = ArrayList<CountryModel>()
                NetworkCallsUtils().getAllCities(this@ShippingAddressActivity ,
                    country_code, object : OnCountriesDataReceived {
                        override fun onCountriesData(
                            res: Int,
                            countriesList: ArrayList<CountryModel>?
                        ) {
                            // Only res == 1 builds the picker; any other result shows a toast and
                            // changes nothing.
                            if(res == 1)
                            {
                                citiesList.addAll(countriesList!!)
                                var countrysingle = ArrayList<SingleSelectionModel>()
                                var countryState = ArrayList<String>()
                                // Builds two lists with matching indexes: display labels in
                                // countrysingle and state parts in countryState.
                                for (i in 0 until citiesList.size)
                                {
                                    var countrysingles = SingleSelectionModel()
                                    countrysingles.id = citiesList!!.get(i).id.toString() + ""
                                    var cityName = citiesList.get(i).name
                                    // Turns the raw name into a readable label, for example
                                    // "Austin;Texas" becomes "Austin, Texas".
                                    cityName = cityName.replace(";",", ")
                                    countrysingles.label = cityName
                                    countrysingle.add(countrysingles)

                                    // City entries are "city;state", keep the state part
                                    var stateName = citiesList.get(i).name
                                    countryState.add(stateName.split(";")!!.get(1))
                                }
                                DialogUtils.getSingleSearchDialog(this@ShippingAddressActivity,
                                    countrysingle) { _, singleData ->
                                            var cityName = singleData!!.label
                                            // Keeps the text before the first comma, so the label
                                            // "Austin, Texas" puts "Austin" in the city field.
                                            cityName = cityName!!.split(",")!!.get(0)
                                            binding.city.setText(cityName + "")
                                            var getPosition = 0
                                            // Finds the index of the chosen label, ignoring case,
                                            // so it can read the matching entry in countryState.
                                            // If two labels match, the first one wins; if none
                                            // match, the index stays 0.
                                            for (i in 0 until countrysingle.size)
                                            {
                                                if(singleData!!.label!!.equals(countrysingle!!.get(i).label , ignoreCase = true))
                                                {
                                                    getPosition = i
                                                    break
                                                }
                                            }
                                            // This assigns the activity field: the loop's local
                                            // stateName is out of scope inside this dialog
                                            // callback.
                                            stateName = countryState!!.get(getPosition)
                                            Log.d("state" , stateName)
                                    }
                            }
                            else
                            {
                                Tools.initCustomToast(this@ShippingAddressActivity,
                                    "Something went wrong, please try again later!")
                            }
                        }

                    })
            }
        }
        // The country list is downloaded again on every click; nothing is cached.
        binding.country.setOnClickListener {
            var citiesList = ArrayList<CountryModel>()
            NetworkCallsUtils().getAllCountriesWithCodes(this@ShippingAddressActivity,
                object : OnCountriesDataReceived {
                    override fun onCountriesData(res: Int, countriesList: ArrayList<CountryModel>?) {
                        if(res == 1)
                        {
                            citiesList.addAll(countriesList!!)
                            var countrysingle = ArrayList<SingleSelectionModel>()
                            for (i in 0 until citiesList.size)
                            {
                                var countrysingles = SingleSelectionModel()
                                countrysingles.id = citiesList!!.get(i).id.toString() + ""
                                countrysingles.label = citiesList!!.get(i).name
                                countrysingle.add(countrysingles)
                            }
                            DialogUtils.getSingleSearchDialog(this@ShippingAddressActivity!!,
                                countrysingle!!) { _, singleData ->
                                        if (!singleData!!.label.equals(getSafeText(binding.country), ignoreCase = true)) {
                                            // Picking a different country clears the city and
                                            // state, since they belonged to the old country;
                                            // picking the same one again keeps them.
                                            binding.city.setText("")
                                            stateName = ""
                                        }
                                        binding.country.setText(singleData!!.label)
                                        // The id was turned into a string for the selection model
                                        // and is turned back into an Int here.
                                        country_code = singleData!!.id!!.toInt()
                                }
                        }
                        else
                        {
                            Tools.initCustomToast(this@ShippingAddressActivity,
                                "Something went wrong, Please try again in a while!")
                        }
                    }

                })

        }
        binding.save.setOnClickListener {
            // The checks run in order and only the first failing field shows a toast; address2 is
            // optional and never checked.
            if(validate(binding.address1))
            {
                if(validate(binding.country))
                {
                    if(validate(binding.city))
                    {
                        if(validate(binding.pincode))
                        {
                            saveShippingAddress()
                        }
                        else
                        {
                            Tools.initCustomToast(this, "Please enter your zipcode!")
                        }
                    }
                    else
                    {
                        Tools.initCustomToast(this, "Please select your city!")
                    }
                }
                else
                {
                    Tools.initCustomToast(this, "Please select your country!")
                }
            }
            else
            {
                Tools.initCustomToast(this, "Please enter address line 1")
            }
        }
        // fetch runs after the listeners are set, so fetched values fill fields that already
        // respond to clicks.
        fetch()
    }

    /**
     * Shows a progress dialog, builds the form parameters and posts them. A response with res 1
     * closes the screen; any other status shows the server's msg text.
     */
    private fun saveShippingAddress() {
        var activity = this@ShippingAddressActivity
        var dialog = Tools.getDialog("Saving..." , activity)
        dialog.show()
        var params = HashMap<String , String>()
        params.put("address1" , getSafeText(binding.address1))
        params.put("address2" , getSafeText(binding.address2))
        params.put("city" , getSafeText(binding.city))
        params.put("pincode" , getSafeText(binding.pincode))
        params.put("country" , getSafeText(binding.country))

        // Fallback when no state is known: with stateName "" and city "Austin", the request sends
        // state=Austin.
        if(stateName.trim().isEmpty())
            params.put("state" , getSafeText(binding.city))
        else
            params.put("state" , stateName)

        // Sends "1" or "2" so the server stores the address under the same tag that fetch reads.
        params.put("address_tag" , tag!!.toString() + "")

        NetworkManager.getInstance(activity).sendPostRequestWithHeader(
            "dieter/v1/shipping_address/" ,
        params , activity , object : NetworkManager.OnAPIResponse
        {
            override fun onResponse(response: String?) {
                // The dialog is dismissed before parsing, so it closes even when the JSON handling
                // below fails.
                dialog.dismiss()
                try {
                    var obj = JSONObject(response!!)
                    var status = obj.getInt("res")
                    if(status == 1)
                    {
                        Tools.initCustomToast(activity, "Address saved!")
                        finish()
                    }
                    else
                    {
                        // If msg is absent, getString throws a JSONException, which is caught
                        // below and only printed.
                        Tools.initCustomToast(activity, obj.getString("msg"))
                    }
                }
                catch (e : JSONException)
                {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(activity)
            }

        })
    }

    /**
     * Sends a GET for the address with the current tag. When res is 1 it fills the form; any other
     * status leaves the fields as they are.
     */
    fun fetch()
    {
        var activity = this@ShippingAddressActivity
        var dialog = Tools.getDialog("Fetching..." , activity)
        dialog.show()
        NetworkManager.getInstance(activity).sendGetRequest(
            "dieter/v1/shipping_address/?address_tag=" + tag,
            activity ,  object : NetworkManager.OnAPIResponse
            {
                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    try {
                        // A null response becomes the text "null", which fails to parse and ends
                        // up in the JSONException branch.
                        var obj = JSONObject(response.toString())
                        Log.d("response" , response.toString())
                        var status = obj.getInt("res")
                        if(status == 1)
                        {
                            var data = obj.getJSONObject("data")
                            // getString throws if a key is missing, which stops filling at that
                            // field; the fields set before it keep their values.
                            binding.address1.setText(data.getString("Address1"))
                            binding.address2.setText(data.getString("Address2"))
                            binding.pincode.setText(data.getString("Pincode"))
                            // The country name is shown right away, but country_code is set only
                            // later, when setupCountry's async lookup finds a match.
                            binding.country.setText(data.getString("Country"))
                            if(!data.getString("Country").isNullOrEmpty())
                                setupCountry(data.getString("Country"))
                            binding.city.setText(data.getString("City"))
                            // optString defaults to "" when State is missing, which makes save
                            // fall back to the city.
                            stateName = data.optString("State" , "")
                        }
                    }
                    catch (e : JSONException)
                    {
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(activity)
                }

            })
    }

    /**
     * Downloads the country list and finds an entry whose name matches, ignoring case, then stores
     * its id in country_code. If there is no match or the request fails, country_code stays as it
     * was and no message is shown.
     */
    fun setupCountry(country : String)
    {
        var citiesList = ArrayList<CountryModel>()
        NetworkCallsUtils().getAllCountriesWithCodes(this@ShippingAddressActivity!!,
            object : OnCountriesDataReceived {
                override fun onCountriesData(res: Int, countriesList: ArrayList<CountryModel>?) {
                    if(res == 1)
                    {
                        citiesList.addAll(countriesList!!)
                        for(i in 0 until citiesList.size)
                        {
                            if(country.equals(citiesList!!.get(i).name , ignoreCase = true))
                            {
                                // Writes the passed name back to the field and stops at the first
                                // matching entry.
                                binding.country.setText(country)
                                country_code = citiesList!!.get(i).id
                                break
                            }

                        }
                    }
                }

            })
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen; super is still called with the same item.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
