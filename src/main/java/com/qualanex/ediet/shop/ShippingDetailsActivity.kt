/*
 * Lets the user choose a saved address for a shop order. On creation it loads the user's saved
 * addresses into a list. Tapping edit on an entry does one of two things: an incomplete address is
 * sent to AddressActivity to be finished, and a complete one is posted as the shipping address,
 * after which ShopCheckoutActivity opens with a one-line summary. Every network call runs in
 * coroutineScope, which is tied to apiJob on the main dispatcher and is cancelled in onDestroy.
 * When AddressActivity returns result 99 for request 1, the list reloads. fetchData and
 * setupCountry fill form fields from a saved shipping address and resolve its country.
 */
package com.qualanex.ediet.shop

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.NetworkCallsUtils
import com.qualanex.ediet.Utils.OnCountriesDataReceived
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityShippingDetailsBinding
import com.qualanex.ediet.selectiondialogs.CountryModel
import com.qualanex.ediet.shop.network.ShopAPI
import com.qualanex.ediet.zocomeals.network.ZocoMealsAPI
import com.qualanex.ediet.zocomeals.shipping.AddressActivity
import com.qualanex.ediet.zocomeals.shipping.AddressModel
import com.qualanex.ediet.zocomeals.shipping.ManageAddressAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class ShippingDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityShippingDetailsBinding
    lateinit var addressList: ArrayList<AddressModel>
    lateinit var addressAdapter: ManageAddressAdapter
    /**
     * Parent job of every coroutine launched here. Cancelling it in onDestroy stops pending
     * requests before they touch the views of a destroyed activity.
     */
    private val apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    /**
     * Set by fetchData from the "State" field, or empty when that field is absent.
     */
    var stateName=""
    /**
     * Stays -1 until setupCountry finds a country whose name matches. It then holds that country's
     * id, not its phone code.
     */
    var country_code=-1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShippingDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        addressList = ArrayList()
        addressAdapter = ManageAddressAdapter(1)
        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = addressAdapter
        // Positions from the adapter index straight into addressList. This works because
        // fetchAddresses hands the same list object to the adapter.
        addressAdapter.onAddressAction = (object : ManageAddressAdapter.OnAddressAction {
            override fun onDelete(pos: Int) {

            }

            override fun onEdit(pos: Int) {
                val address = addressList[pos]
                // The address counts as incomplete if any of pincode, address1, phone, city or
                // country is null or empty; address2 and landmark are not checked. Request code 1
                // makes onActivityResult reload the list once the address is saved.
                if (address.pincode.isNullOrEmpty() || address.address1.isNullOrEmpty() || address.phone.isNullOrEmpty() || address.city.isNullOrEmpty() || address.country.isNullOrEmpty()) {
                    Tools.initCustomToast(this@ShippingDetailsActivity,"Please enter the complete address")
                    val intent = Intent(this@ShippingDetailsActivity, AddressActivity::class.java)
                    intent.putExtra("addressId", address.id)
                    startActivityForResult(intent, 1)
                }else{
                    saveShippingDetails(address)
                }
            }

            override fun onMakeDefault(pos: Int) {

            }

        })

        fetchAddresses()


        // A new address is prefilled with the profile name and phone from the general shared
        // preferences, and the country is fixed to India with code "101".
        binding.addAddress.setOnClickListener {
            val intent = Intent(this, AddressActivity::class.java)
                intent.putExtra(
                    "name",
                    Tools.getGeneralSharedPref(this).getString("profileName", "")
                )
                intent.putExtra(
                    "phone",
                    Tools.getGeneralSharedPref(this).getString("phone", "")
                )
                intent.putExtra("country", "India")
                intent.putExtra("country_code", "101")
                intent.putExtra("city", "")
                intent.putExtra("state", "")
                intent.putExtra("mealName", "0")
                startActivityForResult(intent, 1)
        }

        binding.basicBtn.setOnClickListener {
            // Reuses the add-address click handler, so both buttons open the same prefilled form.
            binding.addAddress.callOnClick()
        }
    }

    private fun fetchAddresses() {
        coroutineScope.launch {
            val dialog=Tools.getDialog("Loading...",this@ShippingDetailsActivity)
            runOnUiThread { dialog.show() }
            try {

                val headers=Tools.getHeaders(this@ShippingDetailsActivity)
                val response = ZocoMealsAPI.retrofitService.getAllAddresses(headers,"1")
                Log.d("response",response)
                runOnUiThread { dialog.dismiss() }
                val obj=JSONObject(response)
                // Only res == 1 counts as success. Any other value shows the empty state but does
                // not clear addressList, so earlier entries stay.
                if(obj.getInt("res")==1){
                    val data=obj.getJSONArray("data")
                    addressList.clear()
                    for (j in 0 until data.length()){
                        val add=data.getJSONObject(j)
                        // Each key is read with getString, so a missing key throws a
                        // JSONException. The catch below handles it and shows the network error
                        // toast.
                        val address=AddressModel(add.getString("id"),add.getString("address_name"),add.getString("phone_num"),add.getString("pin_code"),add.getString("house_no"),add.getString("street"),add.getString("landmark"),add.getString("city"),add.getString("state"),add.getString("country"),add.getString("address_type"),false)
                        // A missing key or "0" gives false, and any other string, such as "1",
                        // gives true.
                        address.default = add.optString("default","0")!="0"
                        addressList.add(address)
                    }
                    if(addressList.size>0){
                        addressAdapter.data = addressList
                        binding.noData.visibility=View.GONE
                    }else{
                        binding.noData.visibility=View.VISIBLE
                    }
                }else{
                    binding.noData.visibility=View.VISIBLE
                }
            }catch (e:Exception){
                // CancellationException is rethrown so that cancellation from onDestroy ends the
                // coroutine instead of showing an error toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                runOnUiThread {
                    dialog.dismiss()
                }
                Tools.initNetworkErrorToast(this@ShippingDetailsActivity)
                Tools.handleNetworkExceptions(e.localizedMessage,this@ShippingDetailsActivity)
            }
        }
    }

    private fun fetchData(){
        coroutineScope.launch {
            val dialog=Tools.getDialog("Loading...",this@ShippingDetailsActivity)
            runOnUiThread { dialog.show() }
            try {

                val headers=Tools.getHeaders(this@ShippingDetailsActivity)
                val response = ShopAPI.retrofitService.getShippingAddress(headers,"4")
                runOnUiThread { dialog.dismiss() }
                Log.d("response",response)
                val obj=JSONObject(response)
                if(obj.getInt("res")==1){
                    val data=obj.getJSONObject("data")
                    binding.address1.setText(data.getString("Address1"))
                    binding.address2.setText(data.getString("Address2"))
                    binding.pincode.setText(data.getString("Pincode"))
                    val countryName=data.getString("Country")
                    binding.country.setText(countryName)
                    // The lookup runs only for a non-empty country name. Its callback may
                    // overwrite the pin field set below with "+" and the matched phone code,
                    // depending on when it runs.
                    if(!countryName.isNullOrEmpty()){
                        setupCountry(countryName)
                    }
                    binding.city.setText(data.getString("City"))
                    stateName=data.optString("State","")
                    binding.name.setText(data.optString("name"))
                    binding.phone.setText(data.optString("phone"))
                    binding.pin.setText(data.optString("country_code"))
                }
            }catch (e:Exception){
                if (e is CancellationException) throw e
                e.printStackTrace()
                runOnUiThread {
                    dialog.dismiss()
                }
                Tools.initNetworkErrorToast(this@ShippingDetailsActivity)
                Tools.handleNetworkExceptions(e.localizedMessage,this@ShippingDetailsActivity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1 with result 99 reloads the list. Any other result, such as the user
        // backing out, leaves the list as it is.
        if (requestCode == 1 && resultCode == 99) {
            fetchAddresses()
        }
    }

    private fun saveShippingDetails(model: AddressModel) {
        coroutineScope.launch {
            val dialog=Tools.getDialog("Saving...",this@ShippingDetailsActivity)
            runOnUiThread { dialog.show() }
            try {
                var map=HashMap<String,String>()
                map.put("action","4")
                map.put("address1","${model.address1}")
                map.put("address2","${model.address2}")
                var phone="${model.phone}"
                // Splits the stored phone on "-". For "+91-9876543210" the posted phone is
                // "9876543210" and the country code is "+91". For "9876543210", index 1 does not
                // exist, so the exception keeps the whole number and the country code falls back
                // to "+91". A null phone becomes the text "null".
                phone=try{phone.split("-")[1]}catch (e:Exception){"${model.phone}"}
                map.put("phone",phone)
                var countryCode="${model.phone}"
                countryCode=if(countryCode.contains("-")) countryCode.split("-")[0] else "+91"
                map.put("country_code",countryCode)

                // Uses the profile name from preferences, and model.name only when that key is
                // absent.
                map.put("name","${Tools.getGeneralSharedPref(this@ShippingDetailsActivity).getString("profileName",model.name)}")
                map.put("country","${model.country}")
                map.put("city","${model.city}")
                map.put("state","${model.state}")
                map.put("pincode","${model.pincode}")
                val headers=Tools.getHeaders(this@ShippingDetailsActivity)
                val response = ShopAPI.retrofitService.saveShippingAddress(headers,map)
                runOnUiThread { dialog.dismiss() }
                val obj=JSONObject(response)
                // On success the summary starts with the full phone, including any prefix. It then
                // adds address1, address2, landmark and pincode only when non-empty, and always
                // adds city and country. Example: phone "+91-98", address1 "12 Main St", other
                // parts empty, city "Pune", country "India" gives "+91-98, 12 Main St, Pune,
                // India".
                if(obj.getInt("res")==1){
                    Tools.initCustomToast(this@ShippingDetailsActivity,obj.getString("msg"))
                    val intent=Intent(this@ShippingDetailsActivity,ShopCheckoutActivity::class.java)
                    var addressFullText: String = "" + model.phone
                    if (model.address1!!.isNotEmpty()) {
                        addressFullText += ", " + model.address1
                    }
                    if (model.address2!!.isNotEmpty()) {
                        addressFullText += ", " + model.address2
                    }
                    if (model.landmark!!.isNotEmpty()) {
                        addressFullText += ", " + model.landmark
                    }
                    if (model.pincode!!.isNotEmpty()) {
                        addressFullText += ", " + model.pincode
                    }

                    addressFullText += ", " + model.city
                    addressFullText += ", " + model.country

                    intent.putExtra("address",addressFullText)
                    intent.putExtra("addressName",model.name)
                    startActivity(intent)
                    // Finishing removes this screen, so going back from checkout does not return
                    // here.
                    finish()
                }else{
                    // The server's message is shown and the user stays on this screen to pick
                    // again.
                    Tools.initCustomToast(this@ShippingDetailsActivity,obj.getString("msg"))
                }
            }catch (e:Exception){
                if (e is CancellationException) throw e
                e.printStackTrace()
                runOnUiThread {
                    dialog.dismiss()
                }
                Tools.handleNetworkExceptions(e.localizedMessage,this@ShippingDetailsActivity)
                Tools.initNetworkErrorToast(this@ShippingDetailsActivity)
            }
        }
    }

    fun setupCountry(country:String){
        val countries=ArrayList<CountryModel>()
        // The callback keeps the first country whose name matches, ignoring case, then stops
        // searching. A flag other than 1 leaves the pin field and country_code unchanged.
        NetworkCallsUtils().getAllCountriesWithCodes(this,object : OnCountriesDataReceived {
            override fun onCountriesData(flag: Int, cts: ArrayList<CountryModel>?) {
                if(flag==1){
                    countries.addAll(cts!!)
                    for(i in countries.indices){
                        if(country.equals(countries[i].name,true)){
                            Log.d("country found",countries[i].name)
                            country_code=countries[i].id
                            binding.pin.setText("+"+countries[i].phonecode)
                            break
                        }
                    }
                }
            }

        })
        // Logged right after the request is started, which may be before the callback has run.
        Log.d("country",country)
    }

    override fun onDestroy() {
        // apiJob is cancelled before super.onDestroy, so running coroutines are told to stop while
        // the activity still exists.
        apiJob.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up button only closes this screen. The item is still passed on to
                // super.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
