/*
 * Shows the user's notes in two views: a paged, searchable list of general notes from
 * "dieter/v1/dieter_notes" and a meal-notes view built from "dieter/v2/dieter_note/?action=2". The
 * search box, the tab bar and the scroll listener all lead into sendRequest. It shares the mode
 * flags, page counters, end flags and isLoading with the scroll logic, so the right counter
 * advances and scrolling does not start a second page load while one is pending. The meal-notes
 * response fills mealArray, zocomealNotes and titleText, which the button and the options menu
 * pass to ZocomealsNoteActivity. A feature preference decides on create and on resume whether the
 * tab bar and meal view appear.
 */
package com.qualanex.ediet.profile.usernotes

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.TextNotesActivity
import com.qualanex.ediet.databinding.ActivityNotesListBinding
import com.google.android.material.tabs.TabLayout
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

class NotesListActivity : AppCompatActivity() {

    /**
     * Holds the queue returned by the latest list request. The text watcher cancels requests
     * tagged with the old search text through it, and the safe call skips this before any request
     * has been sent.
     */
    var requestQueue: RequestQueue? = null
    lateinit var binding: ActivityNotesListBinding
    lateinit var adapter: NotesListAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var list: ArrayList<NotesListModel>

    /**
     * Set when a response reports has_next as false for that mode; scrollFurther then stops asking
     * for further pages of that mode.
     */
    var endFlag = false
    var searchEndFlag = false
    var searchFlag = false
    /**
     * Becomes true once the user drags the list; onScrolled loads more pages only after that.
     */
    var isScrolling = false
    var isLoading = false
    /**
     * Main and search listings keep separate counters, so paging through one does not move the
     * other.
     */
    var mainPage = 1
    var searchPage = 1

    /**
     * Holds the current search text and also serves as the tag for list requests, so
     * cancelAll(TAG) drops pending requests for the text being replaced.
     */
    var TAG = ""

    var currentItems: Int = 0
    var totalItem: Int = 0
    var scrollOutItems: Int = 0

    //    meal notes
    lateinit var mealNotesAdapter: MealNotesAdapter
    lateinit var mealsList: ArrayList<MealNotesModel>

    var mealArray = ""
    /**
     * Keeps the meal notes as a JSON object string and is passed as the "notes" extra; it is reset
     * to "{}" when the server has no note.
     */
    var zocomealNotes = "{}"
    private var titleText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "Notes"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        adapter = NotesListAdapter()
        layoutManager = LinearLayoutManager(this)
        binding.re.layoutManager = layoutManager
        binding.re.adapter = adapter
        list = ArrayList()
        mealsList = ArrayList()
        // The listener gets the clicked position and indexes list, which is the same list handed
        // to the adapter.
        adapter.clickListener = com.qualanex.ediet.Utils.OnClickListener {
            val intent = Intent(this, TextNotesActivity::class.java)
            intent.putExtra("notesId", list[it].notesId)
            startActivity(intent)
        }

        binding.re.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                currentItems = layoutManager.childCount
                totalItem = layoutManager.itemCount
                scrollOutItems = layoutManager.findFirstVisibleItemPosition()

                super.onScrolled(recyclerView, dx, dy)
                // The end is reached when visible plus scrolled-out items equal the total, e.g. 5
                // visible, first visible at 15, 20 items: 5 + 15 = 20. dy > 0 limits this to
                // downward scrolls.
                if (isScrolling && currentItems + scrollOutItems == totalItem) {
                    if (dy > 0 && !isLoading) {
                        scrollFurther()
                    }
                }
            }
        })

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cancel before TAG changes, because cancellation matches the previous text.
                requestQueue?.cancelAll(TAG)
                // Clearing the box returns to page 1 of the unfiltered list, and each edit of
                // non-empty text restarts the search at page 1.
                if (s.isNullOrEmpty()) {
                    binding.searchLoading.visibility = View.GONE
                    TAG = ""
                    searchFlag = false
                    mainPage = 1
                    sendRequest(mainPage)
                } else {
                    TAG = s.toString()
                    searchFlag = true
                    searchPage = 1
                    sendRequest(searchPage)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<TabLayout>(R.id.tabLayout).setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab 0 shows and reloads meal notes; tab 1 shows general notes and reloads page
                // 1.
                when (tab?.position) {
                    0 -> {
                        binding.generalNotesLay.visibility = View.GONE
                        binding.mealNotesLay.visibility = View.VISIBLE
                        getMealNotes()
                    }
                    1 -> {
                        binding.generalNotesLay.visibility = View.VISIBLE
                        binding.mealNotesLay.visibility = View.GONE
                        mainPage = 1
                        TAG = ""
                        sendRequest(mainPage)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        val pref = Tools.getGeneralSharedPref(this)
        if (pref.getBoolean("zocomeals_feature", false)) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.generalNotesLay.visibility = View.GONE
            binding.mealNotesLay.visibility = View.VISIBLE

            getMealNotes()
        } else {
            binding.tabLayout.visibility = View.GONE
            binding.generalNotesLay.visibility = View.VISIBLE
            binding.mealNotesLay.visibility = View.GONE
            mainPage = 1
            TAG = ""
            sendRequest(mainPage)
        }
        mealNotesAdapter = MealNotesAdapter()
        binding.mealNotes.layoutManager = LinearLayoutManager(this)
        binding.mealNotes.adapter = mealNotesAdapter
        binding.basicText.text = "To be fed in by your ${getString(com.qualanex.ediet.R.string.PRACTIONER_LABEL)}"
        // Opens the editor with request code 100 and the current meals, notes and title, and
        // onActivityResult checks that code.
        binding.basicBtn.setOnClickListener {
            val intent = Intent(this, ZocomealsNoteActivity::class.java)
            intent.putExtra("meals", mealArray)
            intent.putExtra("notes", zocomealNotes)
            intent.putExtra("title", titleText)
            startActivityForResult(intent, 100)
        }
    }

    /**
     * Raises the active mode's counter before the request; onError lowers it again if that page
     * fails.
     */
    private fun scrollFurther() {
        if (searchFlag) {
            if (!searchEndFlag) {
                searchPage += 1
                sendRequest(searchPage)
            }
        } else {
            if (!endFlag) {
                mainPage += 1
                sendRequest(mainPage)
            }
        }
    }

    private fun sendRequest(page: Int) {
        val dialog = Tools.getDialog("Fetching...", this)
        // For page 1 a search shows the inline spinner and the unfiltered list shows the blocking
        // dialog. Later pages show the pageLoading footer instead, so the dialog created above is
        // only displayed in one case.
        if (page == 1) {
            if (searchFlag) binding.searchLoading.visibility = View.VISIBLE
            else dialog.show()
        } else {
            binding.pageLoading.visibility = View.VISIBLE
        }
        isLoading = true
        var url = "dieter/v1/dieter_notes/?page=$page"
        // The search text is appended in URL-encoded form.
        if (searchFlag) url += "&search=${URLEncoder.encode(TAG, "UTF-8")}"
        requestQueue = NetworkManager.getInstance(this)
            .sendGetRequestReturnRequest(url, this, TAG, null, object : NetworkManager.OnAPIResponse {
                override fun onError() {
                    isLoading = false
                    // A failed later page is asked for again on the next scroll.
                    if (searchFlag) { if (page > 1 && searchPage == page) searchPage-- } else if (page > 1 && mainPage == page) mainPage--
                    if (page == 1) {
                        if (searchFlag) binding.searchLoading.visibility = View.GONE
                        else dialog.dismiss()
                    } else {
                        binding.pageLoading.visibility = View.GONE
                    }
                    Tools.initNetworkErrorToast(this@NotesListActivity)
                }

                override fun onResponse(response: String?) {
                    isLoading = false
                    if (page == 1) {
                        if (searchFlag) binding.searchLoading.visibility = View.GONE
                        else dialog.dismiss()
                    } else binding.pageLoading.visibility = View.GONE
                    Log.d("Response", response!!)
                    try {
                        val obj = JSONObject(response)
                        // The end flag of whichever mode is active when the response arrives is
                        // updated.
                        if (searchFlag) searchEndFlag = !obj.getBoolean("has_next") else endFlag =
                            !obj.getBoolean("has_next")
                        if (obj.getInt("res") == 1) {
                            // Page 1 replaces the list rather than appending, so a new search or a
                            // reload starts clean.
                            if (page == 1) list.clear()
                            val array = obj.getJSONArray("data")
                            for (i in 0 until array.length()) {
                                val o = array.getJSONObject(i)
                                // id, title and date are read with getString, so a missing key
                                // throws. Parsing then stops and the catch below only prints,
                                // which leaves any items already added in list without a call to
                                // setData.
                                val m = NotesListModel(
                                    o.getString("id"), o.getString("title"), o.getString("date"),
                                    o.optString("desc", "")
                                )
                                list.add(m)
                            }
                            // noData shows only when even page 1 returned nothing. The adapter
                            // always receives the current list.
                            adapter.setData(list)
                            if (list.isEmpty()) binding.noData.visibility = View.VISIBLE
                            else {
                                binding.noData.visibility = View.GONE
                                adapter.setData(list)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Loads the single meal note and the meal names. mealArray being empty or not then controls
     * the edit button and the options menu.
     */
    private fun getMealNotes() {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        NetworkManager.getInstance(this)
            .sendGetRequest("dieter/v2/dieter_note/?action=2", this, object : NetworkManager.OnAPIResponse {
                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(this@NotesListActivity)
                    mealArray = ""
                    binding.basicBtn.visibility = View.GONE
                    invalidateOptionsMenu()
                }

                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    Log.d("response", response.toString())
                    val res = JSONObject(response.toString())
                    if (res.getInt("res") == 1) {
                        val meals = res.getJSONArray("zm_meals_arr")
                        if (meals.length() > 0) {
                            binding.basicBtn.visibility = View.VISIBLE
                            mealArray = meals.toString()
                        } else {
                            binding.basicBtn.visibility = View.GONE
                            mealArray = ""
                        }
                        val data = res.getJSONObject("data")

                        // An empty id means there is no note yet: the rows and the saved notes and
                        // title are cleared, so the editor opens empty. noData1 being visible
                        // later makes the menu say "Add Note".
                        if (data.getString("id").isEmpty()) {
                            binding.noData1.visibility = View.VISIBLE
                            mealsList.clear()
                            mealNotesAdapter.setData(mealsList)
                            zocomealNotes = "{}"
                            titleText = ""
                        } else {
                            binding.noData1.visibility = View.GONE
                            binding.title.text = data.getString("title")
                            titleText = data.getString("title")
                            mealsList.clear()
                            val notes = data.getJSONObject("zm_notes")
                            zocomealNotes = notes.toString()
                            // Rows follow the order of the meals array, and only meals that have a
                            // key in zm_notes get a row. E.g. meals ["Breakfast","Lunch"] with
                            // notes {"Lunch":"x"} gives one row, Lunch.
                            for (i in 0 until meals.length()) {
                                if (notes.has(meals.getString(i))) {
                                    val m = MealNotesModel(
                                        meals.getString(i),
                                        notes.getString(meals.getString(i))
                                    )
                                    mealsList.add(m)
                                }
                            }
                            mealNotesAdapter.setData(mealsList)
                        }
                        binding.title.text = data.getString("title")
                    } else {
                        mealArray = ""
                        binding.basicBtn.visibility = View.GONE
                    }
                    // Rebuilds the menu so onCreateOptionsMenu reads the new mealArray and noData1
                    // state.
                    invalidateOptionsMenu()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == 99) {
                // Result 99 from the editor selects tab 0, whose listener reloads the meal notes
                // if the tab was not already selected.
                binding.tabLayout.getTabAt(0)?.select()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The add/edit item exists only when there are meals to write notes for. Its title depends
        // on whether the no-note message is showing.
        if (mealArray.isNotEmpty()) {
            menuInflater.inflate(R.menu.notes_add, menu)
            val item = menu.findItem(R.id.add)
            if (binding.noData1.visibility == View.VISIBLE) {
                item.title = "Add Note"
            } else {
                item.title = "Edit Note"
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.add) {
            val intent = Intent(this, ZocomealsNoteActivity::class.java)
            intent.putExtra("meals", mealArray)
            intent.putExtra("notes", zocomealNotes)
            intent.putExtra("title", titleText)
            startActivityForResult(intent, 100)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs after onCreate and whenever the screen returns. With the feature on, it refreshes the
     * meal notes and moves to tab 0.
     */
    override fun onResume() {
        super.onResume()
        val pref = Tools.getGeneralSharedPref(this)
        if (pref.getBoolean("zocomeals_feature", false)) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.generalNotesLay.visibility = View.GONE
            binding.mealNotesLay.visibility = View.VISIBLE
            getMealNotes()
            binding.tabLayout.getTabAt(0)?.select()
        }
    }
}
