/*
 * Lets the user edit a titled set of notes, one per meal. Meal names come from the "meals" extra,
 * with values prefilled from the optional "notes" extra, or else from a GET request to the note
 * endpoint. Either way, each meal becomes a textarea CustomInputModel in the meals list that
 * inputAdapter displays. Save gathers the non-blank values into a JSON object keyed by meal name
 * and POSTs it with the title; a res of 1 finishes the activity with result code 99. With the
 * "afterNotes" extra, skipping opens the checkout screen; without it, skipping finishes with
 * result 99.
 */
package com.qualanex.ediet.profile.usernotes

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.databinding.ActivityZocomealsNoteBinding
import com.qualanex.ediet.profile.CustomInputAdapter
import com.qualanex.ediet.profile.CustomInputModel
import org.json.JSONArray
import org.json.JSONObject

class ZocomealsNoteActivity : AppCompatActivity() {
    lateinit var binding: ActivityZocomealsNoteBinding
    /**
     * Filled from the "meals_selected" extra, and hasMeals records that the extra was present.
     */
    var selectedMeals = ArrayList<String>()
    var hasMeals = false
    lateinit var meals: ArrayList<CustomInputModel>
    lateinit var inputAdapter: CustomInputAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZocomealsNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val ab = supportActionBar
        ab?.setHomeButtonEnabled(true)
        ab?.setDisplayHomeAsUpEnabled(true)
        // The adapter is given this same list object, so later code fills or clears it in place
        // and then notifies the adapter instead of assigning a new list.
        meals = ArrayList()
        binding.mealsData.layoutManager = LinearLayoutManager(this)
        inputAdapter = CustomInputAdapter(meals, this)
        binding.mealsData.adapter = inputAdapter

        if(intent.hasExtra("meals_selected")) {
            selectedMeals = intent.getStringArrayListExtra("meals_selected")!!
            hasMeals = true
        }
        if (intent.hasExtra("meals")) {

            // Each meal string is both the label and the lookup key into notes. For example, meals
            // ["Breakfast","Lunch"] with notes {"Lunch":"No sugar"} produce Breakfast "" and Lunch
            // "No sugar".
            val mealsArr = JSONArray(intent.getStringExtra("meals"))
            val notes = if(intent.hasExtra("notes")) {
                JSONObject(intent.getStringExtra("notes").toString())
            } else {
                JSONObject()
            }
            for(i in 0 until mealsArr.length()) {
                val value = if(notes.has(mealsArr.getString(i))) {
                    notes.getString(mealsArr.getString(i))
                } else {
                    ""
                }
                val model = CustomInputModel(mealsArr.getString(i), value, mealsArr.getString(i), false, "textarea")
                // For example, "Lunch" gets the hint "Enter Lunch note here...".
                model.placeholder = "Enter "+mealsArr.getString(i)+" note here..."
                meals.add(model)
            }
            // The adapter was attached while the list was still empty, so it has to be told that
            // rows were added.
            inputAdapter.notifyDataSetChanged()
        } else {
            fetchData()
        }

        // A title from the extra takes priority, and "Meal Guidelines" is used only when the field
        // is still blank. In the fetch path, the server's title replaces both once the response
        // arrives.
        if(intent.hasExtra("title")) {
            binding.input.setText(intent.getStringExtra("title"))
        }

        if(Tools.getText(binding.input).isNullOrEmpty()) {
            binding.input.setText("Meal Guidelines")
        }

        binding.save.setOnClickListener {
            val notes = JSONObject()
            var count = 0
            for (i in 0 until meals.size) {
                // Values that are only whitespace are skipped, but kept values are sent untrimmed:
                // "  " is dropped, while " eggs " is saved as " eggs ".
                if (!meals[i].value.isNullOrEmpty() && meals[i].value.trim().isNotEmpty()) {
                    count++
                    notes.put(meals[i].name, meals[i].value)
                }
            }
            // When no meal has text, no request is sent and the user only sees a toast.
            if(count != 0) {
                saveData(notes)
            } else {
                Tools.initCustomToast(this, "Please enter notes in at least one meal")
            }
        }

        // The skip button is shown only when the screen was opened with "afterNotes".
        if(intent.hasExtra("afterNotes")) {
            binding.skip.visibility = View.VISIBLE
        } else {
            binding.skip.visibility = View.GONE
        }

        binding.skip.setOnClickListener {
            if(intent.hasExtra("afterNotes")) {
                // plan_name, plan_id and result are always forwarded, and banner only when
                // present. This activity is not finished, so it stays on the back stack beneath
                // checkout.
                val intent = Intent(this, com.qualanex.ediet.zocomeals.payments.ZocoMealsCheckoutActivity::class.java)
                intent.putExtra("plan_name", getIntent().getStringExtra("plan_name"))
                intent.putExtra("plan_id", getIntent().getStringExtra("plan_id"))
                intent.putExtra("result", getIntent().getStringExtra("result"))
                if(getIntent().hasExtra("banner")) {
                    intent.putExtra("banner", getIntent().getStringExtra("banner"))
                }
                startActivity(intent)
            }
            else {
                setResult(99)
                finish()
            }
        }
    }

    private fun fetchData() {
        val activity = this
        val context = this
        // The loading dialog stays up until either onResponse or onError dismisses it.
        val dialog = Tools.getDialog("Loading...", context)
        dialog.show()
        NetworkManager.getInstance(context).sendGetRequest("dieter/v2/dieter_note/?action=2", context, object: NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()
                Log.d("response", response.toString())
                val data = JSONObject(response.toString())
                // A res of 1 means success; any other value shows the server's msg and leaves the
                // list as it is.
                if(data.getInt("res") == 1) {
                    val mealsArr = data.getJSONArray("zm_meals_arr")
                    val dataOb  = data.getJSONObject("data")
                    binding.input.setText(dataOb.getString("title"))

                    if(Tools.getText(binding.input).isNullOrEmpty()) {
                        binding.input.setText("Meal Guidelines")
                    }

                    // Clearing first keeps a repeated fetch from adding duplicate rows.
                    meals.clear()

                    // zm_notes is keyed by the meal names in zm_meals_arr; a meal with no key gets
                    // an empty value.
                    val notes = dataOb.getJSONObject("zm_notes")

                    for(i in 0 until mealsArr.length()) {
                        var value = if(notes.has(mealsArr.getString(i))) {
                            notes.getString(mealsArr.getString(i))
                        } else {
                            ""
                        }
                        if(value.isNullOrEmpty()) {
                            value = ""
                        }
                        val model = CustomInputModel(mealsArr.getString(i), value, mealsArr.getString(i), false, "textarea")
                        if(hasMeals) {
                        }
                        meals.add(model)
                    }

                    inputAdapter.notifyDataSetChanged()

                } else {
                    Tools.initCustomToast(activity, data.getString("msg"))
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(activity)
            }
        })
    }

    private fun saveData(mealsOb: JSONObject) {
        val activity = this
        val context = this
        val dialog = Tools.getDialog("Saving...", context)
        dialog.show()
        // The POST body carries action "2", the title and the meal notes object. The GET request
        // instead sends action=2 in the query string.
        val params = JSONObject()
        params.put("action", "2")
        params.put("title", getSafeText(binding.input))
        params.put("zm_notes", mealsOb)
        NetworkManager.getInstance(context).sendPostRequestRaw("dieter/v2/dieter_note/", params.toString(), context, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()
                Log.d("response", response.toString())
                val data = JSONObject(response)
                Tools.initCustomToast(activity, data.getString("msg"))
                // The msg toast is shown for every response, but only res 1 closes the screen. On
                // any other res, the user keeps their edits and can retry.
                if(data.getInt("res") == 1) {
                    setResult(99)
                    finish()
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(activity)
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The skip menu item exists only with "afterNotes", matching the visibility of the skip
        // button; returning true lets the menu show.
        if(intent.hasExtra("afterNotes")) {
            menuInflater.inflate(R.menu.notes_skip, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            // The up button finishes without calling setResult, so unless a result was set earlier
            // the caller receives the default RESULT_CANCELED rather than 99.
            finish()
        } else if(item.itemId == R.id.skip) {
            // This branch repeats the skip button's behaviour so the menu item and the button lead
            // to the same place.
            if(intent.hasExtra("afterNotes")) {
                val intent = Intent(this, com.qualanex.ediet.zocomeals.payments.ZocoMealsCheckoutActivity::class.java)
                intent.putExtra("plan_name", getIntent().getStringExtra("plan_name"))
                intent.putExtra("plan_id", getIntent().getStringExtra("plan_id"))
                intent.putExtra("result", getIntent().getStringExtra("result"))
                if(getIntent().hasExtra("banner")) {
                    intent.putExtra("banner", getIntent().getStringExtra("banner"))
                }

                startActivity(intent)
            }
            else {
                setResult(99)
                finish()
            }
        }
        // The superclass is called for every item, including the ones already handled above.
        return super.onOptionsItemSelected(item)
    }
}
