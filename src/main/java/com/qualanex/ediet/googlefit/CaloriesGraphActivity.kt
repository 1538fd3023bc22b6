package com.qualanex.ediet.googlefit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.fitstats.CaloriesGraphFragment

/**
 * Legacy calories screen: hosts CaloriesGraphFragment, which reads the "goal" extra from the stored
 * calGoal.
 */
class CaloriesGraphActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("goal")?.let { Tools.getGeneralEditor(this).putString("calGoal", it).commit() }
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, CaloriesGraphFragment()).commit()
    }
}
