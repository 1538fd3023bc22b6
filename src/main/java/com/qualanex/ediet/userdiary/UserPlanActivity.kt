/*
 * Shows the plan screen, with a toolbar and two cards: the plan card opens CreateDietActivity, the
 * exercise card hands off to EdietCustoms, and the toolbar's up arrow closes the screen.
 */
package com.qualanex.ediet.userdiary

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.databinding.ActivityUserPlanBinding
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.userdiary.food.CreateDietActivity

class UserPlanActivity : AppCompatActivity() {
    lateinit var binding: ActivityUserPlanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserPlanBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The toolbar must be set before the next lines, since supportActionBar stays null until
        // then and the title and up-arrow settings would silently be skipped.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "My Plan"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        binding.planCard.setOnClickListener {
            startActivity(Intent(this, CreateDietActivity::class.java))
        }

        binding.exerciseCard.setOnClickListener {
            EdietCustoms().openCreateWorkoutActivity(this)
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the previous
        // screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
