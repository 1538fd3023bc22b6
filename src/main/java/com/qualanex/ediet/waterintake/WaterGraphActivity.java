/*
 * Saves a water goal handed in through the intent into the general preferences, then fills the
 * screen with WaterGraphFragment.
 */
package com.qualanex.ediet.waterintake;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.fitstats.WaterGraphFragment;

/**
 * Legacy water screen: hosts WaterGraphFragment, which reads the "goal" extra from the stored
 * waterGoal.
 */
public class WaterGraphActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commit() writes synchronously, so the goal is stored before the fragment is added.
        if (getIntent().hasExtra("goal"))
            Tools.getGeneralEditor(this).putString("waterGoal", getIntent().getStringExtra("goal")).commit();
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new WaterGraphFragment()).commit();
    }
}
