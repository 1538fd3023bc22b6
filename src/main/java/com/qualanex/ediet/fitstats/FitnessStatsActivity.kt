/*
 * Shows a health report with five tabs: diet, steps, calories, water and sleep. Each tab's click
 * listener recolours the status bar and background and sets the title. It also dims the other four
 * tabs to 0.3 alpha and swaps its own fragment into main_fragment_frame with a fade. onCreate
 * registers all the listeners before it picks the first tab with callOnClick, so that simulated
 * click finds a listener. It then fetches the user's goals and stores the step, calorie and water
 * goals as strings in the general shared preferences.
 */
package com.qualanex.ediet.fitstats

import android.graphics.Color
import android.os.Bundle
import android.widget.HorizontalScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityFitnessStatsBinding
import org.json.JSONException
import org.json.JSONObject

class FitnessStatsActivity : AppCompatActivity() {

    lateinit var binding: ActivityFitnessStatsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFitnessStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tapping the toolbar text closes the screen, so it acts as a back control.
        binding.toolbarText.setOnClickListener { finish() }
        binding.toolbarText.text = "Health Report"

        binding.diet.setOnClickListener {
            Tools.setSystemBarColorNew(this, Color.parseColor("#26A69A"))
            binding.mainBack.setImageResource(R.drawable.gradient_4)
            binding.title.text = "Diet Compliance"
            binding.diet.alpha = 1f
            binding.calories.alpha = 0.3f
            binding.water.alpha = 0.3f
            binding.steps.alpha = 0.3f
            binding.sleep.alpha = 0.3f
            // Diet sits at the left of the horizontal strip, so the strip scrolls left to bring it
            // into view; water and sleep scroll right.
            binding.horizontal.fullScroll(HorizontalScrollView.FOCUS_LEFT)
            // replace removes whatever fragment the frame holds, so only one graph shows at a
            // time, and each click builds a fresh fragment instance.
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            val transaction: FragmentTransaction = ft
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.main_fragment_frame, FoodStatsFragment())
                .commit()
        }

        binding.steps.setOnClickListener {
            Tools.setSystemBarColorNew(this, Color.parseColor("#68AC6B"))
            binding.mainBack.setImageResource(R.drawable.gradient_3)
            binding.title.text = "Track Your Steps"
            binding.steps.alpha = 1f
            binding.calories.alpha = 0.3f
            binding.water.alpha = 0.3f
            binding.diet.alpha = 0.3f
            binding.sleep.alpha = 0.3f
            binding.horizontal.fullScroll(HorizontalScrollView.FOCUS_LEFT)
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            val transaction: FragmentTransaction = ft
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.main_fragment_frame, StepsGraphFragment()).commit()
        }

        binding.calories.setOnClickListener {
            Tools.setSystemBarColorNew(this, Color.parseColor("#f34343"))
            binding.mainBack.setImageResource(R.drawable.gradient_1)
            binding.title.text = "Track Your Calories"
            binding.calories.alpha = 1f
            binding.steps.alpha = 0.3f
            binding.water.alpha = 0.3f
            binding.diet.alpha = 0.3f
            binding.sleep.alpha = 0.3f
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            val transaction: FragmentTransaction = ft
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.main_fragment_frame, CaloriesGraphFragment()).commit()
        }
        binding.water.setOnClickListener {
            Tools.setSystemBarColorNew(this, Color.parseColor("#37a9df"))
            binding.mainBack.setImageResource(R.drawable.gradient_5)
            binding.title.text = "Track Water"
            binding.water.alpha = 1f
            binding.steps.alpha = 0.3f
            binding.calories.alpha = 0.3f
            binding.diet.alpha = 0.3f
            binding.sleep.alpha = 0.3f
            binding.horizontal.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            val transaction: FragmentTransaction = ft
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.main_fragment_frame, WaterGraphFragment()).commit()
        }

        binding.sleep.setOnClickListener {
            Tools.setSystemBarColorNew(this, Color.parseColor("#283593"))
            binding.mainBack.setImageResource(R.drawable.gradient_2)
            binding.title.text = "Track Sleep"
            binding.sleep.alpha = 1f
            binding.steps.alpha = 0.3f
            binding.water.alpha = 0.3f
            binding.calories.alpha = 0.3f
            binding.diet.alpha = 0.3f

            binding.horizontal.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            val transaction: FragmentTransaction = ft
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).replace(
                R.id.main_fragment_frame,
                SleepGraphFragment()
            ).commit()
        }
        // The "flag" extra picks the first tab. If the extra is present but matches none of these
        // four values, or is null, no tab is selected. Diet is chosen only when the extra is
        // absent entirely.
        if(intent.hasExtra("flag")){
            when (intent.getStringExtra("flag")){
                "water"-> binding.water.callOnClick()
                "cal"-> binding.calories.callOnClick()
                "sleep"->binding.sleep.callOnClick()
                "steps"->binding.steps.callOnClick()
            }
        }else{
            // callOnClick runs the diet listener directly, so the first tab gets the same colours,
            // title and fragment as a real tap.
            binding.diet.callOnClick()
        }

        // Goals are fetched whichever tab was chosen, after the first fragment transaction has
        // been committed.
        fetchGoals()
    }

    /**
     * A loading dialog blocks the screen while the request runs, and both callbacks dismiss it.
     */
    fun fetchGoals() {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        NetworkManager.getInstance(this)
            .sendGetRequest("dieter/v1/goals/",
                this,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        dialog.dismiss()
                        try {
                            val jsonObject = JSONObject(response!!)
                            // Only a response whose "res" field is 1 updates the stored goals; any
                            // other value leaves them unchanged.
                            if (jsonObject.getInt("res") == 1) {
                                val data = jsonObject.getJSONObject("data")
                                val editor = Tools.getGeneralEditor(this@FitnessStatsActivity)
                                // If any of the three keys is missing, getString throws before
                                // commit runs, so nothing is written and the catch below logs the
                                // error.
                                editor.putString("stepGoal", data.getString("step_goal"))
                                editor.putString("calGoal", data.getString("cal_goal"))
                                editor.putString("waterGoal", data.getString("water_goal"))
                                // commit writes the three values together and synchronously, so
                                // they are saved by the time this callback returns.
                                editor.commit()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    // On a network error only the dialog is closed, and goals stored earlier in
                    // the preferences stay as they were.
                    override fun onError() {
                        dialog.dismiss()
                    }
                })
    }
}
