/*
 * Lets the user pick an exercise from a paged server list, optionally filtered by a search query,
 * and returns it with an amount and a unit to the calling screen. onCreate loads page one of the
 * full list and the unit choices, then wires a scroll listener that requests the next page when
 * the last row comes into view. Typing swaps the RecyclerView to a separate search adapter, and
 * clearing the text swaps back to the full list. The paging counters, endflag and searchFlag are
 * shared by both modes, so filter and the empty-text branch reset them before switching. Tapping a
 * row opens a bottom sheet whose Done button validates the inputs, puts the choice in the result
 * as JSON and finishes.
 */
package com.qualanex.ediet.diary

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivitySelectExerciseBinding
import com.qualanex.ediet.databinding.SheetSelectWorkoutBinding
import com.qualanex.ediet.physicalactivity.ActivityModel
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class SelectExerciseActivity : AppCompatActivity() {
    /**
     * Rows of the unfiltered list; page one replaces its contents and later pages append to it,
     * and row clicks index into it by adapter position.
     */
    lateinit var list: ArrayList<ExerciseModel>
    /**
     * childCount, itemCount and first visible position from the last onScrolled call, compared to
     * detect that the final row is showing.
     */
    var currentItems = 0
    var  totalItem = 0
    var scrollOutItems = 0
    lateinit var dataList: ArrayList<ExerciseModel>
    lateinit var mBehavior: BottomSheetBehavior<*>
    lateinit var adapter: SelectExerciseAdapter
    lateinit var searchAdapter: SelectExerciseAdapter
    lateinit var binding: ActivitySelectExerciseBinding
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set when a later page fails to load; while true, scrollFurther requests nothing more until
     * filter or a cleared search resets it.
     */
    var endflag = false
    /**
     * Set only when the user starts a touch drag and cleared by scrollFurther, so each drag can
     * trigger at most one page request.
     */
    var isScrolling = false

    /**
     * Last page requested for the full list and for the current search; both are pre-incremented
     * by scrollFurther before fetching.
     */
    var mainPage = 1
    var searchPage = 1
    /**
     * Current search text, also passed as the request tag, so cancelAll(lastTag) drops requests
     * still pending for the previous query.
     */
    var lastTag = ""
    var requestQue: RequestQueue? = null

    /**
     * Choices for the primary and secondary unit pickers, filled by fetchUnits from the server or
     * with the built-in defaults.
     */
    val units: ArrayList<String> = ArrayList()
    val secondaryUnits: ArrayList<String> = ArrayList()
    lateinit var searchList: ArrayList<ExerciseModel>
    /**
     * True while the search adapter is showing, which makes scrollFurther page the search results
     * instead of the full list.
     */
    var searchFlag = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectExerciseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        list = ArrayList()
        dataList = ArrayList()
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        adapter = SelectExerciseAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        binding.re.layoutManager = linearLayoutManager
        binding.re.adapter = adapter


        // Positions map into list because this adapter is only ever given list as its data.
        adapter.setClickListener(object : SelectExerciseAdapter.ClickListener {
            override fun click(pos:Int){
                val model = list.get(pos)
                showBottomSheet(model)
            }
        })

        binding.re.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true
                }
            }

            // Loads more only on a downward scroll after a drag, once the visible rows reach the
            // end. For example, 8 visible rows starting at position 12 with 20 items gives 8 + 12
            // = 20, which calls scrollFurther.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                currentItems = linearLayoutManager.childCount
                totalItem = linearLayoutManager.itemCount
                scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()
                super.onScrolled(recyclerView, dx, dy)
                if (isScrolling && currentItems + scrollOutItems == totalItem && dy > 0) {
                    scrollFurther()
                }
            }
        })


        binding.search.addTextChangedListener(object : TextWatcher {
                // Any non-blank text starts a new search; blank or null text cancels the pending
                // search request, clears the search state and shows the full list again from the
                // top.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        if (s.trim().length > 0){
                            filter(s.toString().trim())
                        }
                        else{
                            requestQue?.cancelAll(lastTag)
                            searchFlag = false
                            endflag = false

                            binding.searchLoading.visibility = View.GONE
                            binding.re.adapter = adapter
                            binding.re.scrollToPosition(0)
                            adapter.data = list
                        }
                    }
                    else {
                        requestQue?.cancelAll(lastTag)
                        searchFlag = false
                        endflag = false

                        binding.searchLoading.visibility = View.GONE
                        binding.re.adapter = adapter
                        binding.re.scrollToPosition(0)
                        adapter.data = list
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })



        // Resets paging state before the first load so the full list starts at page one.
        mainPage = 1
        lastTag = ""
        endflag = false
        fetchData(1)
        fetchUnits()
    }

    /**
     * Shows a loading dialog while the unit lists are requested. A response with res 1 replaces
     * both lists with the server's "units" and "sub_units" arrays; any other code or a network
     * error fills them with the fixed defaults. A response that fails to parse leaves the lists as
     * they were.
     */
    private fun fetchUnits() {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        NetworkManager.getInstance(this).sendGetRequest(Urls.getUnits, this, object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    try {
                        val res = JSONObject(response!!)
                        val responseCode = res.getInt("res")
                        if (responseCode == 1) {
                            val data = res.getJSONObject("data")
                            val units = data.getJSONArray("units")
                            this@SelectExerciseActivity.units.clear()
                            for (x in 0 until units.length()) {
                                this@SelectExerciseActivity.units.add(units.getString(x))
                            }
                            val sub_units = data.getJSONArray("sub_units")
                            secondaryUnits.clear()
                            for (x in 0 until sub_units.length()) {
                                secondaryUnits.add(sub_units.getString(x))
                            }
                        } else {
                            units.clear()
                            units.add("Minutes")
                            units.add("Seconds")
                            units.add("Reps")
                            secondaryUnits.clear()
                            secondaryUnits.add("Sets")
                            secondaryUnits.add("Circuit")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                    units.clear()
                    units.add("Minutes")
                    units.add("Seconds")
                    units.add("Reps")
                    secondaryUnits.clear()
                    secondaryUnits.add("Sets")
                    secondaryUnits.add("Circuit")
                }
            })
    }

    /**
     * Clears isScrolling first so a further onScrolled call during the same drag does not request
     * the page again.
     */
    private fun scrollFurther() {
        isScrolling = false
        if (!endflag) {
            if (searchFlag) {
                fetchSearchData(++searchPage)
            } else {
                fetchData(++mainPage)
            }
        }
    }

    /**
     * Page one shows the central search spinner, and later pages show the footer loader. The
     * request URL carries the page number and the URI-encoded query, and the queue it is sent on
     * is kept in requestQue so filter and the empty-text branch can later cancel requests by tag.
     */
    private fun fetchSearchData(page: Int) {
        if (page == 1) binding.searchLoading.visibility = View.VISIBLE else binding.pageLoading.visibility = View.VISIBLE
        Log.d("Tag", lastTag)
        var url = Urls.activities
        // Screens that pass the fromCreateExercisePlan extra read from a different exercise list
        // endpoint; fetchData makes the same choice.
        if (intent.hasExtra("fromCreateExercisePlan")) url = "dieter/v1/exercise_list/"
        requestQue = NetworkManager.getInstance(this).sendGetRequestReturnRequest( url + "?page=" + page + "&search=" + Uri.encode(lastTag), this, lastTag, requestQue, object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    try {
                        // Page one clears searchList before appending so a new query starts empty,
                        // while later pages add rows to the end of it.
                        if (page == 1) {
                            binding.searchLoading.visibility = View.GONE
                            searchList.clear()
                        } else binding.pageLoading.visibility = View.GONE
                        val res = JSONObject(response!!)
                        Log.d("response", response)
                        val responseCode = res.getInt("res")
                        if (responseCode == 1) {
                            val items = res.getJSONArray("data")
                            for (i in 0 until items.length()) {
                                val `object` = items.getJSONObject(i)
                                val id = `object`.getString("id")
                                val name = `object`.getString("name")
                                val model = ExerciseModel(id, name)
                                searchList.add(model)
                            }
                            // The whole accumulated list is given to the adapter again after each
                            // page.
                            searchAdapter.data = searchList
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // A failed first page only shows a toast, so the user can retry by typing again. A
                // failed later page sets endflag, which stops any further paging for this search.
                override fun onError() {
                    if (page == 1) {
                        binding.searchLoading.visibility = View.GONE
                        Tools.initNetworkErrorToast(this@SelectExerciseActivity)
                    } else {
                        binding.pageLoading.visibility = View.GONE
                        endflag = true
                    }
                }
            })
    }

    /**
     * Loads one page of the unfiltered list with an empty search parameter. Page one shows a
     * blocking dialog and replaces list, while later pages show the footer loader and append to
     * it. A failed later page sets endflag, as in fetchSearchData.
     */
    private fun fetchData(page: Int) {
        val dialog = Tools.getDialog("Loading...", this@SelectExerciseActivity)
        if (page == 1) dialog.show() else binding.pageLoading.visibility = View.VISIBLE
        var url = Urls.activities
        if (intent.hasExtra("fromCreateExercisePlan")) url = "dieter/v1/exercise_list/"
        // This call is not tagged, so clearing or changing the search text does not cancel it.
        NetworkManager.getInstance(this).sendGetRequest(url + "?page=" + page + "&search=", this, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                try {
                    if (page == 1) {
                        list.clear()
                        dialog.dismiss()
                    } else binding.pageLoading.visibility = View.GONE
                    val res = JSONObject(response!!)
                    Log.d("response", response)
                    val responseCode = res.getInt("res")
                    if (responseCode == 1) {
                        val items = res.getJSONArray("data")
                        for (i in 0 until items.length()) {
                            val `object` = items.getJSONObject(i)
                            val id = `object`.getString("id")
                            val name = `object`.getString("name")
                            val model = ExerciseModel(id, name)
                            list.add(model)
                        }
                        adapter.data = list
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                if (page == 1) {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(this@SelectExerciseActivity)
                } else {
                    binding.pageLoading.visibility = View.GONE
                    endflag = true
                }
            }
        })
    }

    /**
     * Builds a new sheet for each tap. Unit fields open pickers over units and secondaryUnits, and
     * Done sends the chosen model with the entered values back to the caller.
     */
    private fun showBottomSheet(model: ExerciseModel) {
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        val sheetSelectWorkoutBinding = SheetSelectWorkoutBinding.inflate(layoutInflater)
        val view = sheetSelectWorkoutBinding.root
        // The unit fields are not focusable, so a tap runs the click listener and opens the picker
        // instead of a keyboard.
        sheetSelectWorkoutBinding.unit.isFocusable = false
        sheetSelectWorkoutBinding.unit.setOnClickListener {
            DialogUtils.getCustomPicker(this@SelectExerciseActivity, "Select Unit", DialogUtils.getStringArrayFromArrayList(units)) { s -> sheetSelectWorkoutBinding.unit.setText(s) }
        }
        sheetSelectWorkoutBinding.reps.isFocusable = false
        sheetSelectWorkoutBinding.reps.setOnClickListener {
            DialogUtils.getCustomPicker(this@SelectExerciseActivity, "Select Unit", DialogUtils.getStringArrayFromArrayList(secondaryUnits)) { s -> sheetSelectWorkoutBinding.reps.setText(s) }
        }
        // e counts the pairs that failed validation, and both toasts can show on one tap. Leaving
        // both fields of a pair empty passes, so the exercise can be returned with no amount at
        // all.
        sheetSelectWorkoutBinding.done.setOnClickListener { v: View? ->
            var e = 0
            // Each pair must be either filled completely or left empty
            if (Tools.getText(sheetSelectWorkoutBinding.count).length != 0 || Tools.getText(sheetSelectWorkoutBinding.unit).length != 0) {
                if (Tools.getText(sheetSelectWorkoutBinding.count).length == 0 || Tools.getText(sheetSelectWorkoutBinding.unit).length == 0) {
                    e++
                    Tools.initCustomToast(this@SelectExerciseActivity, "Please fill both count and unit")
                }
            }
            if (Tools.getText(sheetSelectWorkoutBinding.repsCount).length != 0 || Tools.getText(sheetSelectWorkoutBinding.reps).length != 0) {
                if (Tools.getText(sheetSelectWorkoutBinding.repsCount).length == 0 || Tools.getText(sheetSelectWorkoutBinding.reps).length == 0) {
                    e++
                    Tools.initCustomToast(this@SelectExerciseActivity, "Please fill both repetitions and reps unit")
                }
            }
            if (e == 0) {
                mBottomSheetDialog?.dismiss()
                // The four entered texts go into the model unchanged, including empty strings for
                // any pair left blank.
                val model = ActivityModel(model.name, model.id, "", true, "", Tools.getText(sheetSelectWorkoutBinding.count), Tools.getText(sheetSelectWorkoutBinding.unit), Tools.getText(sheetSelectWorkoutBinding.repsCount), Tools.getText(sheetSelectWorkoutBinding.reps))
                val gson = Gson()
                val json = gson.toJson(model, ActivityModel::class.java)
                val intent = Intent()
                intent.putExtra("exercise", json)
                // The caller receives result code 10 and the model serialized as JSON under the
                // "exercise" extra.
                setResult(10, intent)
                finish()
            }
        }
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        (view.parent as View).setBackgroundColor(resources.getColor(R.color.transparent))
        mBottomSheetDialog!!.show()
        // Nulling the reference on dismiss leaves mBottomSheetDialog empty whenever no sheet is
        // open.
        mBottomSheetDialog!!.setOnDismissListener { dialogInterface ->
                mBottomSheetDialog = null
            }
    }

    /**
     * Runs on every change to non-blank text. It gives each query a fresh list and adapter, resets
     * search paging and endflag, and cancels requests tagged with the previous query before
     * storing the new one as lastTag. searchList and searchAdapter are first created here, and the
     * search paging code reads them.
     */
    fun filter(query: String) {
        searchList = ArrayList()
        searchFlag = true
        searchPage = 1
        endflag = false
        requestQue?.cancelAll(lastTag)
        lastTag = query
        searchAdapter = SelectExerciseAdapter()
        binding.re.adapter = searchAdapter


        // Search row positions index into searchList, which is the list this adapter shows.
        searchAdapter.setClickListener(object : SelectExerciseAdapter.ClickListener {
            override fun click(pos:Int){
                val model = searchList.get(pos)
                showBottomSheet(model)
            }
        })


        fetchSearchData(searchPage)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation finishes without setting a result, so the caller gets no "exercise" extra.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
