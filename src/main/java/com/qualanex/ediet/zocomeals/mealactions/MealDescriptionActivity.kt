/*
 * Shows one meal's details, fetched with the "id" intent extra, and a list of related meals.
 * onCreate builds the views and the related-meals RecyclerView and then calls fetchData. fetchData
 * starts a coroutine on the main dispatcher in a scope tied to apiJob, and onDestroy cancels that
 * job. When res is 1, the response fills the text, the image, the food-type styling and the
 * related list; any other res shows the server's msg in a toast.
 */
package com.qualanex.ediet.zocomeals.mealactions

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityMealDescriptionBinding
import com.qualanex.ediet.zocomeals.network.ZocoMealsAPI
import com.qualanex.ediet.zocomeals.utils.MealReplacementAdapter
import com.qualanex.ediet.zocomeals.utils.MealReplacementModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class MealDescriptionActivity : AppCompatActivity() {
    lateinit var binding: ActivityMealDescriptionBinding
    /**
     * Every coroutine started through coroutineScope is a child of this job, so cancelling the job
     * stops a request that is still running.
     */
    private var apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    lateinit var relatedMealsAdapter: MealReplacementAdapter
    lateinit var relatedMealsList: ArrayList<MealReplacementModel>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMealDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finishAfterTransition()
        }

        relatedMealsList = ArrayList()
        relatedMealsAdapter = MealReplacementAdapter(0)
        binding.relatedMealsRe.layoutManager = LinearLayoutManager(this)
        binding.relatedMealsRe.adapter = relatedMealsAdapter
        // The fetch runs after the adapter is attached so the results can be given straight to it.
        fetchData()
    }

    private fun fetchData() {
        coroutineScope.launch {
            // The dialog is shown before the request and dismissed on both paths: after a response
            // arrives, and in the catch block.
            val dialog = Tools.getDialog("Loading...", this@MealDescriptionActivity)
            runOnUiThread {
                dialog.show()
            }
            try {
                // A missing "id" extra becomes the string "null" through toString rather than
                // throwing.
                val response = ZocoMealsAPI.retrofitService.getMealDescription(
                    Tools.getHeaders(this@MealDescriptionActivity),
                    "1", intent.getStringExtra("id").toString()
                )
                runOnUiThread {
                    dialog.dismiss()
                }
                // A body that is not valid JSON, or a missing key below, throws into the catch
                // block and is reported as a network error.
                val jsonResponse = JSONObject(response)
                if(jsonResponse.getInt("res") == 1) {
                    val data = jsonResponse.getJSONObject("data")
                    binding.mealName.text = data.getString("name")
                    binding.body.text = data.getString("notes")
                    binding.foodType.text = data.getString("food_type")
                    // Matching ignores case, so "vegan" is styled green like "Veg". Any food type
                    // not listed here only hides the icon and leaves the label's background
                    // unchanged.
                    if(data.getString("food_type").equals("Veg", true) || data.getString("food_type").equals("Vegan", true)){
                        binding.foodType.setBackgroundResource(R.drawable.veg_back)
                        binding.typeIcon.setColorFilter(getColor(R.color.green_700))
                    }else if (data.getString("food_type").equals("Egg", true)){
                        binding.foodType.setBackgroundResource(R.drawable.nonveg_back)
                        binding.typeIcon.setColorFilter(getColor(R.color.brown_500))
                    }else if(data.getString("food_type").equals("Non-veg", true)){
                        binding.foodType.setBackgroundResource(R.drawable.nonveg_back)
                        binding.typeIcon.setColorFilter(getColor(R.color.red_700))
                    }else {
                        binding.typeIcon.visibility = View.GONE
                    }
                    // The server's strings are shown as they are, with units added, for example
                    // "250" becomes "250 KCal.".
                    binding.foodCal.text = data.getString("cal") + " KCal."
                    Tools.loadImageIntoImageView(data.getString("banner"), binding.image)
                    binding.carbsTxt.text = data.getString("carbs") + " g"
                    binding.protienTxt.text = data.getString("pro") + " g"
                    binding.fatTxt.text = data.getString("fat") + " g"
                    binding.fiberTxt.text = data.getString("fibre") + " g"

                    // related_meals maps a group name to an array of meals.
                    val relatedMeals = data.getJSONObject("related_meals")
                    // The list is cleared so it holds only this response's meals.
                    relatedMealsList.clear()
                    // When parafit_flag is 0 or absent, every group is shown. Otherwise only the
                    // group whose key exactly matches food_type is shown: for "Veg", with keys
                    // "Veg" and "Egg", only the "Veg" meals appear.
                    if(Tools.getGeneralSharedPref(this@MealDescriptionActivity).getInt("parafit_flag", 0) == 0) {
                        for(key in relatedMeals.keys()){
                            val meals = relatedMeals.getJSONArray(key)
                            for(i in 0 until meals.length()){
                                val meal = meals.getJSONObject(i)
                                relatedMealsList.add(
                                    MealReplacementModel(
                                        meal.getString("id"),
                                        meal.getString("name"),
                                        meal.getString("banner"),
                                        key
                                    )
                                )
                            }
                        }
                    }else{
                        if (relatedMeals.has(data.getString("food_type"))){
                            val meals = relatedMeals.getJSONArray(data.getString("food_type"))
                            for (i in 0 until meals.length()){
                                val meal = meals.getJSONObject(i)
                                relatedMealsList.add(
                                    MealReplacementModel(
                                        meal.getString("id"),
                                        meal.getString("name"),
                                        meal.getString("banner"),
                                        data.getString("food_type")
                                    )
                                )
                            }
                        }
                    }
                    // The adapter only receives data when there is at least one meal; an empty
                    // result hides the whole section instead.
                    if (relatedMealsList.size > 0){
                        binding.relatedMealsLayout.visibility = View.VISIBLE
                        relatedMealsAdapter.data = relatedMealsList
                    }else{
                        binding.relatedMealsLayout.visibility = View.GONE
                    }
                    if("ediet".equals("ojolife", true)){
                        binding.relatedMealsLayout.visibility = View.GONE
                    }
                }else {
                    Tools.initCustomToast(this@MealDescriptionActivity, jsonResponse.getString("msg"))
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled job ends quietly instead of showing
                // a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // The exception's message is handed to the shared handler, and then a generic
                // network-error toast is shown.
                Tools.handleNetworkExceptions(e.localizedMessage, this@MealDescriptionActivity)
                Tools.initNetworkErrorToast(this@MealDescriptionActivity)
                runOnUiThread {
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops the pending request and any further updates to
        // the views.
        apiJob.cancel()
        super.onDestroy()
    }
}
