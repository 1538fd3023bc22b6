package com.qualanex.ediet.googlefit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.fitstats.StepsGraphFragment

/**
 * Legacy steps screen: hosts StepsGraphFragment, which reads the "goal" extra from the stored
 * stepGoal.
 */
class StepsGraphActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("goal")?.let { Tools.getGeneralEditor(this).putString("stepGoal", it).commit() }
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, StepsGraphFragment()).commit()
    }
}
