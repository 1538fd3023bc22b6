/*
 * Shows a list of programs loaded from the server, split into three groups: meal plans, bundles
 * and all other plans. A TabLayout switches between the groups, and a search box filters the
 * current group by name. fetchData fills the three lists, decides which tabs are visible and which
 * group is shown first, and stores the current group in tabFlag. The tab listener and the search
 * callbacks read tabFlag to choose which list to hand to the single shared adapter. Tapping a row
 * opens a details screen chosen by the item's flags. When one app-variant check passes, the screen
 * also loads shipping addresses, lets the user pick a default one from a bottom sheet and then
 * reloads the programs.
 */
package com.qualanex.ediet.programs

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkCallsUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnValidate
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.bundles.BundleDetailsActivity
import com.qualanex.ediet.databinding.SheetSelectAddressBinding
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.zocomeals.programs.MealPlanCategoryActivity
import com.qualanex.ediet.zocomeals.programs.MealPlanDetailsActivity
import com.qualanex.ediet.zocomeals.shipping.AddressActivity
import com.qualanex.ediet.zocomeals.shipping.AddressAdapter
import com.qualanex.ediet.zocomeals.shipping.AddressModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class ProgramsActivity : AppCompatActivity() {
    /**
     * One adapter is shared by every tab and search, and its contents are swapped through setItems
     * instead of building new adapters.
     */
    var adapter: ProgramsGridWithImageAdapter? = null
    /**
     * Read in onCreateOptionsMenu, where true hides the search item.
     */
    var filterTag = false
    lateinit var tabLayout: TabLayout
    /**
     * Holds the items that are neither meal plans nor bundles. All three lists are cleared and
     * refilled from the same response on each successful fetchData.
     */
    lateinit var plans: ArrayList<ProgramModel>
    lateinit var mealPlans: ArrayList<ProgramModel>
    lateinit var bundles: ArrayList<ProgramModel>
    lateinit var plans_view: RecyclerView
    /**
     * The group on screen: 0 for meal plans, 1 for bundles, 2 for other plans. The values match
     * the tab indices, and the search callbacks use this field to pick their source list.
     */
    var tabFlag = 0
    lateinit var addressLay: LinearLayout
    lateinit var defaultAddress: TextView
    /**
     * Filled by getAddresses. The sheet's adapter wraps this same list, so positions reported by
     * the sheet index straight into it.
     */
    var addressList = ArrayList<AddressModel>()
    lateinit var bottom_sheet: NestedScrollView
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var sheetBinding: SheetSelectAddressBinding
    /**
     * Non-null only while the address sheet is open, because its dismiss listener resets the field
     * to null.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    lateinit var noData: View

    /**
     * The views, adapter and tab listener must all be set up before fetchData runs, because its
     * response handler calls setItems and selects a tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_programs)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        plans_view = findViewById(R.id.plans_view)
        addressLay = findViewById(R.id.addressLay)
        defaultAddress = findViewById(R.id.defaultAddress)
        bottom_sheet = findViewById(R.id.bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet)
        noData = findViewById(R.id.noData)
        // noData starts visible and is hidden only once a group with items is shown.
        noData.visibility = View.VISIBLE
        plans = ArrayList()
        mealPlans = ArrayList()
        bundles = ArrayList()
        ProgramModel("1", "Weight Loss", "", false)
        ProgramModel("1", "Weight Gain", "", false)
        val activity: Activity = this
        defaultAddress.setOnClickListener { showAddressSelectionSheet() }
        val context: Context = this
        // The adapter starts out wrapping plans, which stays empty until fetchData fills it.
        adapter =
            ProgramsGridWithImageAdapter(context, plans as MutableList<ProgramModel>)
        // Routing: a meal plan with isMealCategory opens the category screen, any other meal plan
        // opens meal-plan details, a bundle opens bundle details, and everything else opens
        // program details. Every route passes the item id under "id". isMealPlan is tested first,
        // but fetchData only sets isBundle on items that are not meal plans.
        adapter!!.setmOnItemClickListener { position ->
            if ((adapter!!.items[position] as ProgramModel).isMealPlan) {
                if ((adapter!!.items[position] as ProgramModel).isMealCategory) {
                    val intent = Intent(activity, MealPlanCategoryActivity::class.java)
                    intent.putExtra(
                        "id",
                        (adapter!!.items[position] as ProgramModel).id
                    )
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, MealPlanDetailsActivity::class.java)
                    intent.putExtra(
                        "id",
                        (adapter!!.items[position] as ProgramModel).id
                    )
                    activity.startActivity(intent)
                }
            } else if ((adapter!!.items[position] as ProgramModel).isBundle) {
                val intent = Intent(activity, BundleDetailsActivity::class.java)
                intent.putExtra(
                    "id",
                    (adapter!!.items[position] as ProgramModel).id
                )
                activity.startActivity(intent)
            } else {
                val intent = Intent(activity, ProgramDetailsActivity::class.java)
                intent.putExtra(
                    "id",
                    (adapter!!.items[position] as ProgramModel).id
                )
                activity.startActivity(intent)
            }
        }
        plans_view.layoutManager = LinearLayoutManager(context)
        plans_view.adapter = adapter
        tabLayout = findViewById(R.id.tabLayout)
        // The nested checks map tab position to group: 0 is meal plans, 1 is bundles, 2 is plans.
        // A null tab gives a null position, which passes both outer checks and then fails position
        // == 2, so nothing changes. Each branch sets tabFlag, swaps the adapter items, toggles
        // noData and invalidates the options menu.
        tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                if (position == null || position != 0) {
                    if (position == null || position != 1) {
                        if (position == 2) {
                            Log.d("Selected", "2")
                            tabFlag = 2
                            if (adapter != null)
                                adapter!!.setItems(plans)
                            if (plans.size > 0)
                                noData.visibility = View.GONE
                            else
                                noData.visibility = View.VISIBLE
                            invalidateOptionsMenu()
                        }
                    } else {
                        Log.d("Selected", "1")
                        tabFlag = 1
                        if (adapter != null)
                            adapter!!.setItems(bundles)
                        if (bundles.size > 0)
                            noData.visibility = View.GONE
                        else
                            noData.visibility = View.VISIBLE
                        invalidateOptionsMenu()
                    }
                } else {
                    Log.d("Selected", "0")
                    tabFlag = 0
                    if (adapter != null)
                        adapter!!.setItems(mealPlans)
                    if (mealPlans.size > 0)
                        noData.visibility = View.GONE
                    else
                        noData.visibility = View.VISIBLE
                    // Only the meal-plan tab makes the address row visible. The other tabs leave
                    // it as it was.
                    addressLay.visibility = View.VISIBLE
                    invalidateOptionsMenu()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The tab strip stays hidden until a successful fetch decides whether more than the plans
        // group exists.
        tabLayout.visibility = View.GONE
        fetchData()
        // In this variant the client city is validated first, and a result of 0 opens the basic
        // info dialog. Addresses are then loaded with argument 0, so the sheet does not open by
        // itself.
        if (Tools.isZocomeals(context)) {
            val ncu = NetworkCallsUtils()
            ncu.validateClientCity(
                context,
                object : OnValidate {
                    override fun onValidate(isValid: Int) {
                        if (isValid == 0)
                            DialogUtils.getBasicInfoDialog(
                                this@ProgramsActivity,
                                false
                            )
                    }
                })
            addressLay.visibility = View.VISIBLE
            getAddresses(0)
        } else
            addressLay.visibility = View.GONE
    }

    /**
     * Each call inflates a new binding and builds a new BottomSheetDialog from the current
     * addressList. The contents are therefore a snapshot taken at the time of the call.
     */
    private fun showAddressSelectionSheet() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) { // collapse the sheet if it is expanded
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        sheetBinding = SheetSelectAddressBinding.inflate(layoutInflater)
        val activity: Activity = this
        // The add button opens AddressActivity. It is prefilled with the profile name and phone
        // saved in the general shared preferences, which fall back to empty strings, plus fixed
        // extras. Request code 1 is matched in onActivityResult, and the sheet closes right after
        // the launch.
        sheetBinding.basicBtn.setOnClickListener {
            val context: Context = this
            val intent = Intent(context, AddressActivity::class.java)
            intent.putExtra(
                "name",
                Tools.getGeneralSharedPref(context)
                    .getString("profileName", "")
            )
            intent.putExtra(
                "phone",
                Tools.getGeneralSharedPref(context).getString("phone", "")
            )
            intent.putExtra("country", "India")
            intent.putExtra("country_code", "101")
            intent.putExtra("city", "")
            intent.putExtra("state", "")
            intent.putExtra("mealName", "1")
            activity.startActivityForResult(intent, 1)
            if (mBottomSheetDialog != null)
                mBottomSheetDialog!!.dismiss()
        }
        val context: Context = this
        val adapter: AddressAdapter
        adapter = AddressAdapter(addressList, context)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        sheetBinding.re.layoutManager = linearLayoutManager
        sheetBinding.re.adapter = adapter
        // Picking an address closes the sheet at once, before the server confirms the new default.
        adapter.setOnClickListener { position ->
            val id = addressList[position].id
            setDefaultAddress(id, addressList[position])
            if (mBottomSheetDialog != null)
                mBottomSheetDialog!!.dismiss()
        }
        // With no saved addresses, the sheet shows its own noData view in place of the list.
        if (addressList.size > 0) sheetBinding.noData.visibility =
            View.GONE else sheetBinding.noData.visibility = View.VISIBLE
        mBottomSheetDialog = BottomSheetDialog(context)
        mBottomSheetDialog!!.setContentView(sheetBinding.root)
        mBottomSheetDialog!!.show()
        // Clearing the field on dismiss keeps the dismiss calls above from acting on a sheet that
        // is already closed.
        mBottomSheetDialog!!.setOnDismissListener { dialog: DialogInterface? -> mBottomSheetDialog = null }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1 with result code 99 triggers a reload. It passes 1, so the sheet reopens
        // with the new address in the list.
        if (requestCode == 1 && resultCode == 99) getAddresses(1)
    }

    /**
     * Sends action "2" and the address id to the shipping-address endpoint. On res == 1 the
     * default-address label is rebuilt from the model and fetchData reloads the programs. Any
     * other res shows the server's "msg" in a toast. The progress dialog is dismissed on both the
     * response and the error path.
     */
    fun setDefaultAddress(addressId: String, model: AddressModel) {
        val context: Context = this
        val dialog =
            Tools.getDialog("Requesting...", context)
        dialog.show()
        val url = "dieter/v2/shipping_address/"
        val map = HashMap<String, String>()
        map["action"] = "2"
        map["id"] = addressId
        NetworkManager.getInstance(context).sendPostRequestWithHeader(
            url,
            map,
            context,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    val `object` = JSONObject(response)
                    val res = `object`.getInt("res")
                    if (res == 1) {
                        // The label format is name,phone[, pincode], city, country. For example,
                        // name "A", phone "9", an empty pincode, city "X" and country "Y" give
                        // "A,9, X, Y", and the pincode part is added only when its string form is
                        // non-empty.
                        var name = model.name + "," + model.phone
                        if (model.pincode.toString().isNotEmpty()) {
                            name += ", " + model.pincode
                        }
                        name += ", " + model.city
                        name += ", " + model.country
                        defaultAddress.text = name
                        fetchData()
                    } else {
                        Tools.initCustomToast(
                            this@ProgramsActivity,
                            `object`.getString("msg")
                        )
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(this@ProgramsActivity)
                }
            })
    }

    /**
     * Fetches the saved addresses with action=1. A showSheet of 1 reopens the selection sheet once
     * the list is rebuilt, and any other value only refreshes the list and the label.
     */
    fun getAddresses(showSheet: Int) {
        val context: Context = this
        NetworkManager.getInstance(context).sendGetRequest(
            "dieter/v2/shipping_address/?action=1",
            context,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    try {
                        val `object` = JSONObject(response)
                        val res = `object`.getInt("res")
                        if (res == 1) {
                            val array = `object`.getJSONArray("data")
                            // The list is cleared only after res == 1 and the "data" array are
                            // both present, so a failed response keeps the previous addresses.
                            addressList.clear()
                            for (i in 0 until array.length()) {
                                // Every field is read with getString, so a missing key throws an
                                // exception that the catch below handles. That stops the loop with
                                // only the earlier entries added, and the sheet is not reopened.
                                val data = array.getJSONObject(i)
                                val id = data.getString("id")
                                val name = data.getString("address_name")
                                val phone = data.getString("phone_num")
                                val pincode = data.getString("pin_code")
                                val houseNo = data.getString("house_no")
                                val street = data.getString("street")
                                val landmark = data.getString("landmark")
                                val city = data.getString("city")
                                val state = data.getString("state")
                                val country = data.getString("country")
                                val type = data.getString("address_type")
                                val m = AddressModel(
                                    id,
                                    name,
                                    phone,
                                    pincode,
                                    houseNo,
                                    street,
                                    landmark,
                                    city,
                                    state,
                                    country,
                                    type,
                                    false
                                )
                                addressList.add(m)
                                // An entry whose "default" is "1" sets the label, using the same
                                // format as setDefaultAddress; a missing key counts as "0". If
                                // several entries are marked, the last one wins.
                                if (data.optString("default", "0") == "1") {
                                    addressLay.visibility = View.VISIBLE
                                    var defaultName =
                                        data.getString("address_name") + "," + data.getString("phone_num")
                                    if (data.getString("pin_code").isNotEmpty()) {
                                        defaultName += ", " + data.getString("pin_code")
                                    }
                                    defaultName += ", " + data.getString("city")
                                    defaultName += ", " + data.getString("country")
                                    defaultAddress.text = defaultName
                                }
                            }
                            if (showSheet == 1) showAddressSelectionSheet()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError() {}
            })
    }

    /**
     * Loads every program from Urls.GET_ALL_PROGRAMS behind a progress dialog. It sorts the items
     * into the three groups and picks the group to show first.
     */
    fun fetchData() {
        val context: Context = this
        val dialog =
            Tools.getDialog("Fetching data...", context)
        dialog.show()
        NetworkManager.getInstance(context).sendGetRequest(
            Urls.GET_ALL_PROGRAMS,
            context,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    dialog.dismiss()
                    Log.d("ResponseSlots", response)
                    try {
                        val `object` = JSONObject(response)
                        val res = `object`.getInt("res")
                        if (res == 1) {
                            tabLayout.visibility = View.VISIBLE
                            val array = `object`.getJSONArray("data")
                            plans.clear()
                            bundles.clear()
                            mealPlans.clear()
                            var i = 0
                            var k = 0
                            while (i < array.length()) {
                                val obj = array.getJSONObject(i)
                                // The numeric id is turned into a string for the intent extras. A
                                // missing image falls back to a fixed string.
                                val model =
                                    ProgramModel(
                                        obj.getInt("id").toString() + "",
                                        obj.getString("name"),
                                        obj.optString("image", "jh"),
                                        false
                                    )
                                // cycle through six background colours
                                when (k) {
                                    0 -> model.setBackgroundId(Color.parseColor("#a3dbe3"))
                                    1 -> model.setBackgroundId(Color.parseColor("#bec7eb"))
                                    2 -> model.setBackgroundId(Color.parseColor("#d2c3eb"))
                                    3 -> model.setBackgroundId(Color.parseColor("#bed69c"))
                                    4 -> model.setBackgroundId(Color.parseColor("#f2dba7"))
                                    5 -> model.setBackgroundId(Color.parseColor("#add3ed"))
                                }
                                // Because k wraps at 6, item i gets colour slot i mod 6. For
                                // example, the eighth item (i = 7) gets slot 1.
                                k++
                                if (k == 6)
                                    k = 0
                                // is_meal_plan takes priority over is_bundle, and is_category is
                                // read only for meal plans. Items that have neither flag go to
                                // plans.
                                if (obj.optBoolean("is_meal_plan", false)) {
                                    model.isMealPlan = true
                                    model.isMealCategory = obj.optBoolean("is_category", false)
                                    mealPlans.add(model)
                                } else if (obj.optBoolean("is_bundle", false)) {
                                    model.isBundle = true
                                    bundles.add(model)
                                } else
                                    plans.add(model)
                                i++
                            }
                            // Tab choice starts at 2 (plans). A non-empty bundle list moves it to
                            // 1 and shows that tab. Meal plans then move it to 0 when the
                            // preference flag read below is true and the list is non-empty, so the
                            // later check wins. For example, 3 bundles and 0 meal plans end with
                            // tab 1 shown, tab 0 hidden and tabFlag 1.
                            tabFlag = 2
                            if (bundles.size > 0) {
                                tabLayout.getTabAt(1)?.view?.visibility = View.VISIBLE
                                tabFlag = 1
                                if (adapter != null)
                                    adapter!!.setItems(bundles)
                                if (bundles.size > 0)
                                    noData.visibility = View.GONE
                                else
                                    noData.visibility = View.VISIBLE
                            } else
                                tabLayout.getTabAt(1)?.view?.visibility = View.GONE
                            if (Tools.getGeneralSharedPref(this@ProgramsActivity)
                                    .getBoolean("zocomeals_feature", false) && (mealPlans.size > 0)
                            ) {
                                tabLayout.getTabAt(0)?.view?.visibility = View.VISIBLE
                                tabFlag = 0
                                if (adapter != null)
                                    adapter!!.setItems(mealPlans)
                                if (mealPlans.size > 0)
                                    noData.visibility = View.GONE
                                else
                                    noData.visibility = View.VISIBLE
                            } else
                                tabLayout.getTabAt(0)?.view?.visibility = View.GONE
                            // When neither bundles nor meal plans qualify, the whole tab strip is
                            // hidden and only plans are listed.
                            if (tabFlag == 2) {
                                tabLayout.visibility = View.GONE
                                if (adapter != null)
                                    adapter!!.setItems(plans)
                                if (plans.size > 0)
                                    noData.visibility = View.GONE
                                else
                                    noData.visibility = View.VISIBLE
                            } else
                                tabLayout.visibility = View.VISIBLE
                            // Selecting the tab runs onTabSelected, which repeats setItems and
                            // invalidates the menu. The direct setItems calls above cover a tab
                            // that is already selected, because TabLayout then reports a
                            // reselection, which this listener ignores.
                            tabLayout.getTabAt(tabFlag)?.select()
                        } else
                            Tools.initCustomToast(
                                this@ProgramsActivity,
                                `object`.getString("msg")
                            )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(this@ProgramsActivity)
                }
            })
    }

    /**
     * The menu is rebuilt on every invalidateOptionsMenu call, which tab changes and search
     * submits make. A new SearchView therefore gets fresh listeners each time.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.programs_menu, menu)
        val search = menu.findItem(R.id.actionsearch)
        search.isVisible = !filterTag
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val searchView = search.actionView as SearchView
        searchView.run {
            queryHint = "Search here..."
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setIconifiedByDefault(false)
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Log.d("New Text", query)
                // A query with only whitespace or control characters (each char <= ' ') restores
                // the full list of the current group.
                if (query.trim { it <= ' ' }.isEmpty()) {
                    adapter!!.setItems(if (tabFlag == 0) mealPlans else if (tabFlag == 1) bundles else plans)
                    if ((if (tabFlag == 0) mealPlans else if (tabFlag == 1) bundles else plans).size > 0) noData.visibility =
                        View.GONE else noData.visibility = View.VISIBLE
                } else {
                    Log.d("New Text", query)
                    // Matching is a case-insensitive substring test on the name within the current
                    // group, using the default locale. For example, "loss" matches "Weight Loss".
                    // Results go into a new list, so the group lists themselves stay intact.
                    val models =
                        ArrayList<ProgramModel>()
                    var i = 0
                    while (i < (if (tabFlag == 0) mealPlans else if (tabFlag == 1) bundles else plans).size) {
                        val model =
                            (if (tabFlag == 0) mealPlans else if (tabFlag == 1) bundles else plans)[i]
                        if (model.name.lowercase(Locale.getDefault())
                                .contains(query.lowercase(Locale.getDefault()))
                        ) models.add(model)
                        i++
                    }
                    adapter!!.setItems(models)
                    if (models.size > 0) noData.visibility = View.GONE else noData.visibility =
                        View.VISIBLE
                }
                // A submit also invalidates the options menu, which text changes do not do.
                invalidateOptionsMenu()
                return true
            }

            // Applies the same filtering as submit on every text change.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.trim { it <= ' ' }.isEmpty()) {
                    Log.d("Dietitian SearchContent", "Text is Empty")
                    adapter!!.setItems(if (tabFlag == 0) mealPlans else if (tabFlag == 1) bundles else plans)
                    if ((if (tabFlag == 0) mealPlans else if (tabFlag == 1) bundles else plans).size > 0) noData.visibility =
                        View.GONE else noData.visibility = View.VISIBLE
                } else {
                    Log.d("New Text", newText)
                    val models =
                        ArrayList<ProgramModel>()
                    var i = 0
                    while (i < (if (tabFlag == 0) mealPlans else if (tabFlag == 1) bundles else plans).size) {
                        val model =
                            (if (tabFlag == 0) mealPlans else if (tabFlag == 1) bundles else plans)[i]
                        if (model.name.lowercase(Locale.getDefault())
                                .contains(newText.lowercase(Locale.getDefault()))
                        ) models.add(model)
                        i++
                    }
                    adapter!!.setItems(models)
                    if (models.size > 0) noData.visibility = View.GONE else noData.visibility =
                        View.VISIBLE
                }
                return true
            }
        })
        // Returning false lets SearchView run its default close handling.
        searchView.setOnCloseListener {
            Log.d("On Close", "I fucked up!")
            false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow finishes the activity, and every item is still passed to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun filterItems() {
        val filters = arrayOf(
            "All", "Food Delivery Plans",
            "Consultation Plans"
        )
        val activity: Activity = this
        androidx.appcompat.app.AlertDialog.Builder(this@ProgramsActivity)
            .setTitle("Apply Filter")
            .setSingleChoiceItems(filters, 0, null)
            .setPositiveButton("Apply") { dialog, which ->
                dialog.dismiss()
                val selected = (dialog as androidx.appcompat.app.AlertDialog).listView.checkedItemPosition
                when (selected) {
                    0 -> {
                        adapter!!.setItems(plans)
                        filterTag = false
                    }
                    1 -> {
                        val filterPlans =
                            ArrayList<ProgramModel>()
                        for (i in plans.indices) if (plans[i].isMealPlan) filterPlans.add(
                            plans[i]
                        )
                        filterTag = true
                        if (filterPlans.size > 0) {
                            noData.visibility = View.GONE
                            adapter!!.setItems(filterPlans)
                        } else
                            noData.visibility = View.VISIBLE
                    }
                    2 -> {
                        val filterWorkout =
                            ArrayList<ProgramModel>()
                        for (i in plans.indices) {
                            if (!plans[i].isMealPlan) filterWorkout.add(plans[i])
                        }
                        filterTag = true
                        if (filterWorkout.size > 0) {
                            noData.visibility = View.GONE
                            adapter!!.setItems(filterWorkout)
                        } else
                            noData.visibility = View.VISIBLE
                    }
                }
                activity.invalidateOptionsMenu()
            }
            .show()
    }
}
