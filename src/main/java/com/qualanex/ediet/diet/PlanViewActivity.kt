/*
 * Lists a user's plans and the items inside the selected one, fetched from the plan-data endpoint,
 * and opens the right screen when an item is tapped. onCreate either loads one plan from the
 * plan_id extra through getPlanItems or loads every plan through getFullList, which picks the plan
 * whose dates contain today, or else the first one, and fills a horizontal plan strip. Both
 * loaders rebuild the shared list and set selectedPlanId, selectedPosition, merge and the date
 * fields, which the click handlers in setListeners read later. Item types come from the JSON
 * "type" text (DIET 1, TEXT 2, ACTIVITY 3, VIDEO 4, IMAGE 5, FILE 6, anything else 0), and
 * getShoppingList may append a type 12 row. Types without their own branch go through getItemData,
 * which fetches the item's label and value before a viewer starts.
 */
package com.qualanex.ediet.diet

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.ChatIntentUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OpenDietPlan
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.blogs.TextNotesActivity
import com.qualanex.ediet.blogs.ViewImageActivity
import com.qualanex.ediet.blogs.ViewPdfActivity
import com.qualanex.ediet.blogs.YoutubePlayActivity
import com.qualanex.ediet.databinding.ActivityPlanViewBinding
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.physicalactivity.PhysicalActivity
import com.qualanex.ediet.shop.ShoppingListActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen holding the plan strip (plansRe, planAdapter, planList) and the item list (planItemRe,
 * adapter, list). Its state lives in mutable fields because the network callbacks and the click
 * listeners run at different times and must agree on which plan is selected.
 */
class PlanViewActivity : AppCompatActivity() {

    /**
     * Created in onCreate from the layout inflater; every view access in the loaders and listeners
     * goes through it, so none of them may run before onCreate assigns it.
     */
    lateinit var binding: ActivityPlanViewBinding
    /**
     * startDate and endDate are set in the single-plan path of getFullList and from each
     * getPlanItems response. They are read when planList is empty; otherwise dates come from
     * planList.
     */
    var startDate = ""
    var endDate = ""
    /**
     * True when the current plan's JSON says so; diet intents then carry the extra merge "1", and
     * otherwise carry no merge extra at all. getFullList's multi-plan path and getPlanItems read
     * it with optBoolean defaulting to false, while the single-plan path uses getBoolean, which
     * throws when the key is absent.
     */
    var merge: Boolean = false
    /**
     * Item list adapter; each loader assigns its data, and its click listener passes the tapped
     * position, which setListeners uses as an index into list.
     */
    lateinit var adapter: PlanViewAdapter
    /**
     * Rows of the plan now shown. Each loader clears and refills it; a notes row has seq -1 and
     * type 2, and a shopping list row has type 12. The item click listener reads list[position],
     * so list must hold the rows the adapter shows.
     */
    lateinit var list: ArrayList<PlanModel>
    /**
     * Plans from a multi-plan getFullList response, in server order. It stays empty on the plan_id
     * path and when the server returns one plan, and that emptiness is what the click handlers
     * test to choose between the selected plan's startFull and endFull and the startDate and
     * endDate fields.
     */
    lateinit var planList: ArrayList<SelectPlanModel>
    lateinit var planAdapter: SelectPlanAdapter
    /**
     * Id of the plan whose items are shown, "-1" until one is chosen. It is sent as the plan_id
     * query value and as the selectedPlan or planId extras, and getShoppingList compares against
     * it so a late response for another plan adds nothing.
     */
    var selectedPlanId = "-1"
    /**
     * Index into planList kept as text and turned back into a number with Integer.parseInt at each
     * use. It is read as an index only while planList is non-empty, and getFullList sets it to a
     * real index before filling the plan strip.
     */
    var selectedPosition = "-1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before inflation because views take their styled attributes from the
        // theme at the moment they are inflated.
        setTheme(R.style.DarkToolbarTheme)
        binding = ActivityPlanViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar becomes the action bar with an up arrow, handled in onOptionsItemSelected;
        // the title is left blank since the plan name is shown in binding.planName instead.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // Lists and adapters are created before setListeners and before any loader runs, because
        // both are lateinit and the listeners and network callbacks write to them.
        list = ArrayList()
        planList = ArrayList()
        adapter = PlanViewAdapter()
        binding.planItemRe.layoutManager = LinearLayoutManager(this)
        binding.planItemRe.adapter = adapter
        // Horizontal strip of plans; it only receives data in getFullList's multi-plan path.
        planAdapter = SelectPlanAdapter(this)
        binding.plansRe.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.plansRe.adapter = planAdapter

        // Needs adapter and planAdapter, so it must stay after they are created.
        setListeners()

        // With a plan_id extra only that plan is loaded and the strip is hidden, so planList stays
        // empty and click handlers fall back to startDate and endDate.
        if (intent.hasExtra("plan_id")) {
            selectedPlanId = intent.getStringExtra("plan_id").toString()
            // Flag 0 means the response is always shown as a list, even when the plan has a single
            // item.
            getPlanItems(intent.getStringExtra("plan_id").toString(), 0)
            binding.plansRe.visibility = View.GONE
        } else getFullList()

        // In the plan_id case getPlanItems has shown the loading view and started the shimmer,
        // and its response hides them. Otherwise they are hidden here.
        if (!intent.hasExtra("plan_id")) {
            binding.loading.visibility = View.GONE
            binding.shimmerViewContainer.stopShimmer()
        }

        // The chat button is shown only when Tools.showChat returns true for this context.
        if (Tools.showChat(this))
            binding.basicBtn.visibility = View.VISIBLE
        else binding.basicBtn.visibility = View.GONE


        // Button text is built from the PRACTIONER_LABEL string resource.
        binding.basicBtn.text = "Click to chat with " + getString(R.string.PRACTIONER_LABEL)
        val activity: Activity = this
        binding.basicBtn.setOnClickListener {
            if ("NO".equals("YES", ignoreCase = true)) {
                val resultIntent = Intent(activity, MainActivity::class.java)
                resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                resultIntent.putExtra("from_chat_notification", "1")
                activity.startActivity(resultIntent)
            } else {
                // The chat screen intent comes from ChatIntentUtils.getChatIntent; this activity
                // stays on the back stack below it.
                activity.startActivity(ChatIntentUtils.getChatIntent(activity))
            }
        }
    }

    /**
     * Registers both click listeners. Item taps are routed first by seq, then by itemType; plan
     * taps in the strip switch the selection and reload that plan's items.
     */
    private fun setListeners() {
        val activity: Activity = this
        // position indexes list. The notes row (seq -1) is checked before the type switch because
        // it also has type 2 but no server-side seq. Types 1, 2, 3 and 12 start their screens
        // directly; 4, 5, 6 and 0 fall to getItemData, which fetches the item's value first.
        adapter.clickListener = com.qualanex.ediet.Utils.OnClickListener { position ->
            val itemType = list[position].itemType
            // The notes row opens TextNotesActivity with only the plan id and label, and no seq.
            if (list[position].seq == -1) {
                val intent = Intent(activity, TextNotesActivity::class.java)
                intent.putExtra("selectedPlan", selectedPlanId)
                intent.putExtra("label", list[position].name)
                activity.startActivity(intent)
                sendMixpanel("Text")
            } else when (itemType) {
                1 -> {
                    // Without a plan strip the dates come from the startDate and endDate fields;
                    // with one they come from the selected plan's startFull and endFull, picked by
                    // selectedPosition.
                    if (planList.size == 0) {
                        val intent: Intent = OpenDietPlan().getDietPlanIntent(this)
                        intent
                            .putExtra("start_date", startDate)
                            .putExtra("end_date", endDate)
                        // The merge extra is added only when true; a receiving screen sees no key
                        // at all otherwise.
                        if (merge) intent.putExtra("merge", "1")
                        startActivity(intent)
                        sendMixpanel("Diet")
                    } else {
                        val intent: Intent = OpenDietPlan().getDietPlanIntent(this)
                        intent
                            .putExtra(
                                "start_date",
                                planList[Integer.parseInt(selectedPosition)].startFull
                            )
                            .putExtra(
                                "end_date",
                                planList[Integer.parseInt(selectedPosition)].endFull
                            )
                        if (merge) intent.putExtra("merge", "1")
                        startActivity(intent)
                        sendMixpanel("Diet")
                    }
                }
                // Text items pass their seq as text so the notes screen is told which item of
                // selectedPlanId was tapped.
                2 -> {
                    val intent = Intent(activity, TextNotesActivity::class.java)
                    intent.putExtra("selectedPlan", selectedPlanId)
                    intent.putExtra("seq", list[position].seq.toString())
                    intent.putExtra("label", list[position].name)
                    activity.startActivity(intent)
                    sendMixpanel("Text")
                }
                // Activity items get their intent from EdietCustoms and pick dates the same way as
                // diet items: from planList when it has entries, else from the startDate and
                // endDate fields.
                3 -> {
                    val intent: Intent =
                        EdietCustoms().getPhysicalActivityIntent(this)
                    intent.putExtra("selectedPlan", selectedPlanId)
                    intent.putExtra("seq", list[position].seq.toString())
                    if (planList.size != 0) {
                        intent.putExtra(
                            "start_date",
                            planList[Integer.parseInt(selectedPosition)].startFull
                        )
                        intent.putExtra(
                            "end_date",
                            planList[Integer.parseInt(selectedPosition)].endFull
                        )
                    } else {
                        intent.putExtra("start_date", startDate)
                        intent.putExtra("end_date", endDate)
                    }
                    startActivity(intent)
                    sendMixpanel("Activity")
                }
                // Row added by getShoppingList; it opens the shopping list for the selected plan
                // with flag "1".
                12 -> {
                    val intent = Intent(activity, ShoppingListActivity::class.java)
                    intent.putExtra("flag", "1")
                    intent.putExtra("planId", selectedPlanId)
                    startActivity(intent)
                    sendMixpanel("Shopping List")
                }
                else -> getItemData(selectedPlanId, list[position].seq.toString(), itemType)
            }
        }

        // smoothScrollToPosition brings the tapped plan into view. selectedPlanId and
        // selectedPosition change before getPlanItems so later taps and the getShoppingList check
        // use the new plan. The name and description are set at once from planList and then
        // replaced by the server's values when the response arrives. Flag 0 keeps a one-item plan
        // as a list.
        planAdapter.clickListener = com.qualanex.ediet.Utils.OnClickListener { position ->
            binding.plansRe.smoothScrollToPosition(position)
            selectedPlanId = planList[position].id
            selectedPosition = position.toString()
            planAdapter.selected = selectedPlanId
            getPlanItems(planList[position].id, 0)
            binding.planName.text = planList[position].name
            setPlanDescription(planList[position].desc)
        }

    }

    /**
     * Whitespace-only text counts as empty: "  " hides the view, while "<b>Eat</b>" shows it and
     * hands the text to Tools.setHTMLData for rendering.
     */
    internal fun setPlanDescription(text: String) {
        if (text.trim().isNotEmpty()) {
            binding.desc.visibility = View.VISIBLE
            Tools.setHTMLData(binding.desc, text)
        } else {
            binding.desc.visibility = View.GONE
        }
    }


    /**
     * When this activity is the task root there is no screen below it, so MainActivity is started
     * before finishing; otherwise finishing returns to the previous screen. The super result is
     * returned for every menu item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (isTaskRoot) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Same rule as the up button; super.onBackPressed is not called because finish already closes
     * the screen.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    /**
     * Loads all plans with one request and no plan_id. More than one plan fills the strip and
     * selects one, exactly one plan is shown without a strip after EdietCustoms approves its
     * dates, and none shows noData. The blocking dialog is dismissed first in both callbacks.
     */
    fun getFullList() {
        val activity: PlanViewActivity = this
        val dialog: AlertDialog = Tools.getDialog("Fetching...", activity)
        dialog.show()
        NetworkManager.getInstance(activity)
            .sendGetRequest(Urls.GET_PLAN_DATA, activity, object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    dialog.dismiss()
                    try {
                        Log.d("Response", response.toString())
                        val `object` = JSONObject(response)
                        // When res is not 1 nothing on screen changes apart from the dialog
                        // closing.
                        if (`object`.getInt("res") == 1) {
                            list.clear()
                            planList.clear()
                            val array: JSONArray = `object`.getJSONArray("data")
                            // Every plan goes into planList; the one whose dates contain today is
                            // selected and its items are built here from the inline data, or
                            // fetched when there is none.
                            if (array.length() > 1) {
                                // flag counts plans whose range contains today. Each match
                                // overwrites selectedPlanId, selectedPosition and list, so with
                                // overlapping plans the last match in array order ends up
                                // selected.
                                var flag = 0
                                val length = array.length()
                                for (i in 0 until length) {
                                    val obj: JSONObject = array.getJSONObject(i)
                                    // Neither format names a locale, so the device default
                                    // applies. "05-01-2021" parses to 5 January 2021 at local
                                    // midnight, and "dd MMM" shows it as "05 Jan" under an English
                                    // default locale. A string that does not match throws
                                    // ParseException, caught at the end.
                                    val sdf =
                                        SimpleDateFormat("dd-MM-yyyy")
                                    val startDate: Date = sdf.parse(obj.getString("start_date"))
                                    val endDate: Date = sdf.parse(obj.getString("end_date"))
                                    val outputFormat =
                                        SimpleDateFormat("dd MMM")
                                    // Current time, read fresh for each plan.
                                    val c = Calendar.getInstance()
                                    val id: String = obj.getString("id")
                                    val name: String = obj.getString("name")
                                    val desc: String = obj.getString("description")
                                    val formattedStartDate: String =
                                        outputFormat.format(startDate.time)
                                    val formattedEndDate: String = outputFormat.format(endDate.time)
                                    // The unformatted server strings are kept next to the short
                                    // labels, and later intents pass these raw strings as
                                    // start_date and end_date.
                                    val obStart: String = obj.getString("start_date")
                                    val obEnd: String = obj.getString("end_date")
                                    val model = SelectPlanModel(
                                        id, name, desc,
                                        formattedStartDate,
                                        formattedEndDate,
                                        obStart,
                                        obEnd
                                    )
                                    // Added before the date test, so plans outside today's range
                                    // still appear in the strip.
                                    planList.add(model)
                                    // The check against the current time covers the whole of
                                    // both days. Both bounds parse to midnight at the start of
                                    // their day, so the upper bound is one day after endDate.
                                    val endCal = Calendar.getInstance()
                                    endCal.time = endDate
                                    endCal.add(Calendar.DAY_OF_MONTH, 1)
                                    // Example: start "01-01-2021" and end "05-01-2021" give the
                                    // range 1 Jan 00:00 inclusive to 6 Jan 00:00 exclusive, so 5
                                    // Jan at 23:59 matches and 6 Jan at 00:00 does not.
                                    if (c.timeInMillis >= startDate.time && c.timeInMillis < endCal.timeInMillis) {
                                        flag += 1
                                        selectedPlanId = obj.getString("id")
                                        selectedPosition = i.toString()
                                        // An empty inline data array means the items are fetched
                                        // with getPlanItems using flag 0, which lists them and
                                        // sets merge itself.
                                        if (obj.getJSONArray("data").length() > 0) {
                                            merge = obj.optBoolean("merge", false)
                                            val array2: JSONArray = obj.getJSONArray("data")
                                            list.clear()
                                            // getString throws JSONException when notes is
                                            // missing; the catch below only logs it, so the rest
                                            // of the response is not processed.
                                            val notes = obj.getString("notes")
                                            if (notes.trim().isNotEmpty()) {
                                                // org.json's getString returns the text "null" for a
                                                // JSON null, so this replaces both a null and a
                                                // literal "null" title with "Notes".
                                                val title = if (obj.getString(
                                                        "notes_title"
                                                    ) == "null"
                                                ) "Notes" else obj.getString("notes_title")
                                                // seq -1 puts the notes row ahead of every item with
                                                // a larger seq once the list is sorted; for example
                                                // seqs 3, 1 and -1 end as -1, 1, 3.
                                                val planModel = PlanModel(
                                                    title,
                                                    2,
                                                    -1
                                                )
                                                planModel.notes = obj.getString("notes")
                                                list.add(planModel)
                                            }
                                            val size = array2.length()
                                            for (j in 0 until size) {
                                                val obk: JSONObject = array2.getJSONObject(j)
                                                // Locale.ROOT makes the upper-casing independent of
                                                // the device language, so "diet", "Diet" and "DIET"
                                                // all map to 1; unknown types become 0 and are later
                                                // sent to getItemData.
                                                val hashType = when (obk.getString("type").uppercase(
                                                    Locale.ROOT
                                                )) {
                                                    "DIET" -> 1
                                                    "TEXT" -> 2
                                                    "ACTIVITY" -> 3
                                                    "VIDEO" -> 4
                                                    "IMAGE" -> 5
                                                    "FILE" -> 6
                                                    else -> 0
                                                }

                                                val model1 = PlanModel(
                                                    obk.getString("label"), hashType!!,
                                                    obk.getInt("seq")
                                                )
                                                list.add(model1)
                                            }
                                            // sortedWith returns a new, stable-sorted list, so
                                            // items sharing a seq keep their response order.
                                            val listSorted =
                                                list.sortedWith(compareBy { it.seq })
                                            // convertToList clears list and refills it from the
                                            // sorted copy, and that list becomes the adapter's
                                            // data.
                                            adapter.data = convertToList(listSorted)

                                            // The shopping list row is only requested when the
                                            // general preferences hold zocoshop as true;
                                            // getShoppingList appends it later if the server
                                            // reports entries.
                                            val shared: SharedPreferences =
                                                Tools.getGeneralSharedPref(this@PlanViewActivity)
                                            if (shared.getBoolean("zocoshop", false)) {
                                                getShoppingList(selectedPlanId)
                                            }
                                        } else {
                                            getPlanItems(selectedPlanId, 0)
                                        }
                                    }
                                }
                                // No plan covers today, so the first plan is selected and its
                                // items fetched. flag is raised so the strip below is still
                                // filled.
                                if (flag == 0) {
                                    if (planList.size > 0) {
                                        selectedPosition = "0"
                                        selectedPlanId = planList[0].id
                                        getPlanItems(selectedPlanId, 0)
                                        flag += 1
                                    }
                                }
                                // Fills the strip, hides noData and shows the selected plan's name
                                // and description.
                                if (flag != 0) {
                                    binding.noData.visibility = View.GONE
                                    planAdapter.selected = selectedPosition
                                    planAdapter.data = planList
                                    // scrollToPosition jumps without animation so the chosen plan
                                    // is visible as soon as the strip draws.
                                    binding.plansRe.scrollToPosition(
                                        Integer.parseInt(selectedPosition)
                                    )
                                    binding.planName.text = planList[Integer.parseInt(
                                        selectedPosition
                                    )].name
                                    setPlanDescription(
                                        planList[Integer.parseInt(selectedPosition)].desc
                                    )
                                } else {
                                    binding.noData.visibility = View.VISIBLE
                                }
                            } else if (array.length() == 1) {
                                // Single plan: planList stays empty, so later clicks use the
                                // startDate and endDate fields set here from the raw JSON strings.
                                binding.noData.visibility = View.GONE
                                val obj: JSONObject = array.getJSONObject(0)
                                selectedPlanId = obj.getString("id")
                                selectedPosition = "0"
                                // getBoolean requires merge here; if it is absent a JSONException
                                // ends processing of this response.
                                merge = obj.getBoolean("merge")
                                startDate = obj.getString("start_date")
                                endDate = obj.getString("end_date")

                                val flowController = EdietCustoms()
                                val start = startDate
                                val end = endDate

                                // Whether the plan is shown depends on
                                // EdietCustoms.checkDiet4healthDietDates with the raw start and
                                // end strings; false shows noData and leaves the list empty.
                                if (flowController.checkDiet4healthDietDates(start, end)) {
                                    binding.planName.text = obj.getString("name")
                                    setPlanDescription(obj.getString("description"))
                                    // Items are built here when the plan carries them inline;
                                    // otherwise getPlanItems fetches them with flag 1, which may
                                    // open a lone item directly.
                                    if (obj.getJSONArray("data").length() > 0) {
                                        val array2: JSONArray = obj.getJSONArray("data")
                                        list.clear()
                                        val notes = obj.getString("notes")
                                        if (notes.trim().isNotEmpty()) {
                                            val title = if (obj.getString(
                                                    "notes_title"
                                                ) == "null"
                                            ) "Notes" else obj.getString("notes_title")
                                            val planModel = PlanModel(
                                                title,
                                                2,
                                                -1
                                            )
                                            planModel.notes = obj.getString("notes")
                                            list.add(planModel)
                                        }

                                        // The outer check already made the array non-empty, so
                                        // this branch means one item and no notes row. Types 1 to
                                        // 3 open their screen straight away and this activity
                                        // finishes; other types go through getItemData and this
                                        // activity stays open.
                                        if (array2.length() <= 1 && list.size <= 0) {
                                            if (array2.length() == 1) {
                                                val obk: JSONObject = array2.getJSONObject(0)
                                                val hashType = when (obk.getString("type").uppercase(
                                                    Locale.ROOT
                                                )) {
                                                    "DIET" -> 1
                                                    "TEXT" -> 2
                                                    "ACTIVITY" -> 3
                                                    "VIDEO" -> 4
                                                    "IMAGE" -> 5
                                                    "FILE" -> 6
                                                    else -> 0
                                                }
                                                val model1 = PlanModel(
                                                    obk.getString("label"), hashType!!,
                                                    obk.getInt("seq")
                                                )
                                                list.add(model1)
                                                // The adapter gets the one-row list before
                                                // navigating, so the row is in place for the types
                                                // that leave this screen open.
                                                adapter.data = list

                                                when (hashType) {
                                                    1 -> {// Diet
                                                        val intent: Intent =
                                                            OpenDietPlan().getDietPlanIntent(
                                                                activity
                                                            )
                                                        intent
                                                            .putExtra(
                                                                "start_date",
                                                                startDate
                                                            )
                                                            .putExtra("end_date", endDate)
                                                        if (merge) intent.putExtra(
                                                            "merge",
                                                            "1"
                                                        )
                                                        // finish is called before startActivity; finish only
                                                        // schedules the close, so the new screen still
                                                        // starts, and this screen is no longer on the back
                                                        // stack when the user returns.
                                                        activity.finish()
                                                        startActivity(intent)
                                                        sendMixpanel("Diet")
                                                    }
                                                    2 -> {
                                                        val intent = Intent(
                                                            activity,
                                                            TextNotesActivity::class.java
                                                        )
                                                        intent.putExtra(
                                                            "selectedPlan",
                                                            selectedPlanId
                                                        )
                                                        // seq is read as text here, while PlanModel gets it
                                                        // through getInt.
                                                        intent.putExtra("seq", obk.getString("seq"))
                                                        intent.putExtra("label", obk.optString("label", ""))
                                                        activity.finish()
                                                        startActivity(intent)
                                                        sendMixpanel("Text")
                                                    }// Text
                                                    3 -> {
                                                        val intent: Intent =
                                                            EdietCustoms().getPhysicalActivityIntent(
                                                                activity
                                                            )
                                                        intent.putExtra("seq", obk.getString("seq"))
                                                        intent.putExtra(
                                                            "selectedPlan",
                                                            selectedPlanId
                                                        )
                                                        intent.putExtra(
                                                            "start_date",
                                                            startDate
                                                        )
                                                        intent.putExtra("end_date", endDate)
                                                        activity.finish()
                                                        startActivity(intent)
                                                        sendMixpanel("Activity")
                                                    }// Activity
                                                    else -> getItemData(
                                                        selectedPlanId,
                                                        obk.getString("seq"),
                                                        hashType
                                                    )
                                                }
                                            }
                                        } else {

                                            // Several items, or one item plus a notes row:
                                            // everything is listed, sorted by seq, and nothing
                                            // opens by itself.
                                            val length1 = array2.length()
                                            for (j in 0 until length1) {
                                                val obk: JSONObject = array2.getJSONObject(j)
                                                val hashType = when (obk.getString("type").uppercase(
                                                    Locale.ROOT
                                                )) {
                                                    "DIET" -> 1
                                                    "TEXT" -> 2
                                                    "ACTIVITY" -> 3
                                                    "VIDEO" -> 4
                                                    "IMAGE" -> 5
                                                    "FILE" -> 6
                                                    else -> 0
                                                }
                                                val model1 = PlanModel(
                                                    obk.getString("label"), hashType!!,
                                                    obk.getInt("seq")
                                                )
                                                list.add(model1)
                                            }
                                            val listSorted =
                                                list.sortedWith(compareBy { it.seq })
                                            adapter.data = convertToList(listSorted)
                                        }
                                    } else {
                                        // single plan with no items in it
                                        getPlanItems(selectedPlanId, 1)
                                    }
                                } else {
                                    binding.noData.visibility = View.VISIBLE
                                }
                            } else binding.noData.visibility = View.VISIBLE
                        }
                    } catch (e: JSONException) {
                        // Parsing errors are only logged; the dialog is already gone and the
                        // screen keeps whatever was set before the failure.
                        e.printStackTrace()
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }

                // A failed request closes the dialog and shows the network error toast and the
                // noData view.
                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(activity)
                    binding.noData.visibility = View.VISIBLE
                }
            })
    }


    /**
     * Loads one plan's items by plan_id. flag 1 lets a plan with exactly one item and no notes
     * open that item directly; flag 0 always lists. Callers in this class pass only 0 or 1. The
     * loading view and shimmer are turned on here and off in both callbacks.
     */
    fun getPlanItems(plan_id: String, flag: Int) {
        binding.loading.visibility = View.VISIBLE
        binding.shimmerViewContainer.startShimmer()
        val activity: PlanViewActivity = this
        val dialog: AlertDialog = Tools.getDialog("Fetching...", activity)
        NetworkManager.getInstance(activity)
            .sendGetRequest(Urls.GET_PLAN_DATA + "?plan_id=" + plan_id, activity, object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    dialog.dismiss()
                    binding.loading.visibility = View.GONE
                    binding.shimmerViewContainer.stopShimmer()
                    try {
                        Log.d("Response", response.toString())
                        // noData is hidden at the start of each response and shown again below
                        // only when the plan has neither items nor notes.
                        binding.noData.visibility = View.GONE
                        val `object` = JSONObject(response)

                        if (`object`.getInt("res") == 1) {
                            val `object2` = `object`.getJSONObject("data")
                            // optString keeps the current field value as fallback, so dates set by
                            // getFullList survive a response without them; the click handlers read
                            // these fields when planList is empty.
                            merge = `object2`.optBoolean("merge", false)
                            startDate = `object2`.optString("start_date", startDate)
                            endDate = `object2`.optString("end_date", endDate)
                            val array2: JSONArray = `object2`.getJSONArray("data")
                            // The list is cleared before the name and description are set, so a
                            // new response never mixes with rows of the previous plan.
                            list.clear()
                            binding.planName.text = `object2`.getString("name")
                            setPlanDescription(`object2`.getString("description"))
                            val notes = `object2`.getString("notes")
                            if (notes.trim().isNotEmpty()) {
                                val title = if (`object2`.getString(
                                        "notes_title"
                                    ) == "null"
                                ) "Notes" else `object2`.getString("notes_title")
                                val planModel = PlanModel(title, 2, -1)
                                planModel.notes = `object2`.getString("notes")
                                list.add(planModel)
                            }
                            // An empty plan with no notes returns before adapter.data is assigned.
                            if (array2.length() == 0) {
                                if (notes.trim().isEmpty()) {
                                    binding.noData.visibility = View.VISIBLE
                                    return
                                }
                            }

                            // suggesting only one item to open directly
                            if (array2.length() <= 1 && flag != 0 && list.size <= 0) {
                                // no notes available so suggesting the item directly if available only one
                                if (array2.length() == 1 && flag == 1) {
                                    // Same direct-open rule as getFullList's single-plan path,
                                    // except that the dates for diet and activity intents come
                                    // from this response through getString, which throws when they
                                    // are absent.
                                    val obk: JSONObject = array2.getJSONObject(0)
                                    val hashType = when (obk.getString("type").uppercase(Locale.ROOT)) {
                                        "DIET" -> 1
                                        "TEXT" -> 2
                                        "ACTIVITY" -> 3
                                        "VIDEO" -> 4
                                        "IMAGE" -> 5
                                        "FILE" -> 6
                                        else -> 0
                                    }

                                    val model1 = PlanModel(obk.getString("label"), hashType!!,
                                            obk.getInt("seq")
                                        )
                                        list.add(model1)
                                        // The one-row list becomes the adapter's data before
                                        // navigating.
                                        adapter.data = list

                                        when (hashType) {
                                            1 -> {
                                                // Diet
                                                val intent: Intent =
                                                    OpenDietPlan().getDietPlanIntent(activity)
                                                intent
                                                    .putExtra(
                                                        "start_date",
                                                        `object2`.getString("start_date")
                                                    )
                                                    .putExtra(
                                                        "end_date",
                                                        `object2`.getString("end_date")
                                                    )
                                                if (merge) intent.putExtra(
                                                    "merge",
                                                    "1"
                                                )
                                                // As in getFullList, this screen is closed so going
                                                // back from the item skips the one-item list.
                                                activity.finish()
                                                startActivity(intent)
                                                sendMixpanel("Diet")
                                            }
                                            2 -> {
                                                // Text
                                                val intent = Intent(
                                                    activity,
                                                    TextNotesActivity::class.java
                                                )
                                                intent.putExtra(
                                                    "selectedPlan",
                                                    selectedPlanId
                                                )
                                                intent.putExtra("seq", obk.getString("seq"))
                                                intent.putExtra("label", obk.optString("label", ""))
                                                activity.finish()
                                                startActivity(intent)
                                                sendMixpanel("Text")
                                            }
                                            3 -> {
                                                // Activity
                                                val intent: Intent =
                                                    EdietCustoms().getPhysicalActivityIntent(
                                                        activity
                                                    )
                                                intent.putExtra(
                                                    "selectedPlan",
                                                    selectedPlanId
                                                )
                                                intent.putExtra("seq", obk.getString("seq"))
                                                intent.putExtra(
                                                    "start_date",
                                                    `object2`.getString("start_date")
                                                )
                                                intent.putExtra(
                                                    "end_date",
                                                    `object2`.getString("end_date")
                                                )
                                                activity.finish()
                                                startActivity(intent)
                                                sendMixpanel("Activity")
                                            }
                                            else -> {
                                                // For types 4, 5, 6 and 0 the item value is fetched
                                                // first, and this activity stays open underneath.
                                                getItemData(
                                                    selectedPlanId,
                                                    obk.getString("seq"),
                                                    hashType
                                                )
                                            }
                                        }
                                }
                            }
                            else {
                                // show all items
                                val length1 = array2.length()
                                // All items are mapped with the same type table and added after
                                // any notes row, then sorted by seq.
                                for (j in 0 until length1) {
                                    val obk: JSONObject = array2.getJSONObject(j)
                                    val hashType = when (obk.getString("type").uppercase(Locale.ROOT)) {
                                        "DIET" -> 1
                                        "TEXT" -> 2
                                        "ACTIVITY" -> 3
                                        "VIDEO" -> 4
                                        "IMAGE" -> 5
                                        "FILE" -> 6
                                        else -> 0
                                    }
                                    val model1 = PlanModel(obk.getString("label"), hashType!!,
                                            obk.getInt("seq")
                                        )
                                        list.add(model1)
                                }
                                val listSorted =
                                    list.sortedWith(compareBy { it.seq })
                                adapter.data = convertToList(listSorted)

                                val shared: SharedPreferences =
                                    Tools.getGeneralSharedPref(this@PlanViewActivity)
                                // plan_id is passed rather than selectedPlanId, so getShoppingList
                                // can discard its result if the user has picked another plan
                                // meanwhile.
                                if (shared.getBoolean("zocoshop", false)) {
                                    getShoppingList(plan_id)
                                }
                            }
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Same cleanup of dialog, loading view and shimmer as a response, then the error
                // toast and noData.
                override fun onError() {
                    dialog.dismiss()
                    binding.loading.visibility = View.GONE
                    binding.shimmerViewContainer.stopShimmer()
                    Tools.initNetworkErrorToast(activity)
                    binding.noData.visibility = View.VISIBLE
                }
            })
    }


    /**
     * Tracks an analytics event named "Diet" through MixPanelEventUtils, with item_type set to the
     * kind of screen just opened, such as "Text" or "Video".
     */
    internal fun sendMixpanel(type: String) {
        val data = JSONObject()
        try {
            data.put("item_type", type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MixPanelEventUtils().trackEvent(this, "Diet", data)
    }

    /**
     * Asks the orders endpoint, through a relative path with action=6, flag=1 and the plan id,
     * whether this plan has shopping entries. Request errors are ignored and parse errors only
     * logged.
     */
    internal fun getShoppingList(planId: String) {
        val activity: Activity = this
        NetworkManager.getInstance(this)
            .sendGetRequest(
                "orders/v1/orders/?action=6&flag=1&planId=" + planId,
                activity, object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String) {
                        try {
                            val jsonObject = JSONObject(response)
                            if (jsonObject.getInt("res") == 1) {
                                // The row is added only when len is positive, planId is still the
                                // selected plan and no type 12 row exists yet, so repeated calls
                                // for the same plan add it once. It is appended after the sort, so
                                // it stays last.
                                if (jsonObject.getInt("len") > 0 && planId == selectedPlanId && list.none { it.itemType == 12 }) {
                                    list.add(
                                        PlanModel(
                                            "Shopping List",
                                            12, 100
                                        )
                                    )
                                    // notifyDataSetChanged redraws the item list after the row is
                                    // added to list.
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError() {

                    }

                })
    }

    /**
     * Fetches one item by plan id and sequence, then opens a viewer with its label and value: text
     * notes, physical activity with the value as data, a video player with the value as video, or
     * image and PDF viewers with the value as url. An itemType with no branch here, such as 0,
     * opens nothing after the dialog closes.
     */
    fun getItemData(plan_id: String, seq: String, itemType: Int) {
        val activity: PlanViewActivity = this
        val dialog: AlertDialog = Tools.getDialog("Fetching...", activity)
        dialog.show()
        NetworkManager.getInstance(activity)
            .sendGetRequest(Urls.GET_PLAN_DATA + "?plan_id=" + plan_id + "&sequence=" + seq, activity, object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    dialog.dismiss()
                    try {
                        Log.d("Response", response.toString())
                        val `object` = JSONObject(response)
                        // A res other than 1 only closes the dialog and nothing opens.
                        if (`object`.getInt("res") == 1) {
                            val obj: JSONObject = `object`.getJSONObject("data")
                            val label = obj.getString("label")
                            val link = obj.getString("value")
                            when (itemType) {
                                2 -> {
                                    val intent = Intent(
                                        this@PlanViewActivity,
                                        TextNotesActivity::class.java
                                    )
                                    intent.putExtra("selectedPlan", selectedPlanId)
                                    intent.putExtra("seq", seq)
                                    intent.putExtra("label", label)
                                    activity.startActivity(intent)
                                    sendMixpanel("Text")
                                }
                                3 -> {
                                    val intent = Intent(
                                        this@PlanViewActivity,
                                        PhysicalActivity::class.java
                                    )
                                    intent.putExtra("data", link)
                                    activity.startActivity(intent)
                                    sendMixpanel("Activity")
                                }
                                4 -> {
                                    val intent = Intent(this@PlanViewActivity, YoutubePlayActivity::class.java)
                                    intent.putExtra("video", link)
                                    activity.startActivity(intent)
                                    sendMixpanel("Video")
                                }
                                5 -> {
                                    val intent = Intent(
                                        this@PlanViewActivity,
                                        ViewImageActivity::class.java
                                    )
                                    intent.putExtra("label", label)
                                    intent.putExtra("url", link)
                                    activity.startActivity(intent)
                                    sendMixpanel("Image")
                                }
                                6 -> {
                                    val intent = Intent(this@PlanViewActivity, ViewPdfActivity::class.java)
                                    intent.putExtra("label", label)
                                    intent.putExtra("url", link)
                                    activity.startActivity(intent)
                                    sendMixpanel("File")
                                }
                            }
                        }
                    } catch (e: JSONException) {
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
     * Clears list and copies every row of listSorted into it, then returns list itself. Callers
     * pass the new list made by sortedWith, so clearing first loses nothing; passing list itself
     * would leave it empty.
     */
    internal fun convertToList(listSorted: List<PlanModel>): ArrayList<PlanModel> {
        list.clear()
        for (i in listSorted.indices) list.add(listSorted[i])
        return list
    }

    private fun localData() {
        list.add(PlanModel("Sample name of the item goes here", 1, 1))
        list.add(PlanModel("Sample name of the item goes here", 2, 2))

        planList.add(
            SelectPlanModel(
                "1",
                "Plan 1",
                "",
                "1 Jan",
                "5 Jan",
                "01-01-2021",
                "05-01-2021"
            )
        )
        planList.add(
            SelectPlanModel(
                "2",
                "Plan 2",
                "",
                "6 Jan",
                "12 Jan",
                "06-01-2021",
                "12-01-2021"
            )
        )
        planList.add(
            SelectPlanModel(
                "4",
                "Plan 3",
                "",
                "12 Jan",
                "26 Jan",
                "12-01-2021",
                "26-01-2021"
            )
        )
    }
}
