/*
 * Puts one of three profile form fragments into a single frame under a matching title, and ends
 * the screen when that fragment calls back. The activity implements the listener interface of each
 * form, and each of the three callbacks just calls finish().
 */
package com.qualanex.ediet.profile.inputforms

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.qualanex.ediet.R
import com.qualanex.ediet.databinding.ActivityBasicInfoBinding

/**
 * Hosts one profile form, picked by the "form" extra ("basic", "food" or "medical"), and closes
 * once the form reports a save.
 */
class InputFormsActivity : AppCompatActivity(), BasicInfoFragment.OnFragmentInteractionListener,
    FoodInfoFragment.OnFragmentInteractionListener, MedicalHistoryFragment.OnFragmentInteractionListener {

    lateinit var binding: ActivityBasicInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBasicInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        // Any value other than "food" or "medical", including a missing extra, falls through to
        // the basic form.
        val fragment: Fragment = when (intent.getStringExtra("form")) {
            "food" -> {
                binding.title.text = "Food Info"
                FoodInfoFragment()
            }
            "medical" -> {
                binding.title.text = "Medical Info"
                MedicalHistoryFragment()
            }
            else -> {
                binding.title.text = "Basic Info"
                BasicInfoFragment()
            }
        }
        // After recreation the fragment manager restores the form that was shown before, so a
        // fragment is only added on first creation; the title is still set on every creation.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(R.id.main_fragment_frame, fragment).commit()
    }

    override fun onFragmentInteraction(action: String) = finish()

    override fun onFoodinfoFragmentInteraction(tag: String) = finish()

    override fun onInteraction(tag: String) = finish()

    // The medical form opens the gallery through this activity (Tools.openGallery), so the result
    // is handed on to it.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 is passed on, and only when a fragment is in the frame; other
        // results stop at the activity.
        if (requestCode == 2)
            supportFragmentManager.findFragmentById(R.id.main_fragment_frame)?.onActivityResult(requestCode, resultCode, data)
    }
}
