/*
 * Shows a ChatFragment in main_fragment_frame with fade transitions, and implements
 * AppointmentHistory's listener with an empty body.
 */
package com.qualanex.ediet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.appointment.AppointmentHistory
import com.qualanex.ediet.chat.ChatFragment

class TestingActivity : AppCompatActivity(), AppointmentHistory.OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_testing)
        // savedInstanceState is not checked, so on recreation a new ChatFragment replaces the one
        // the fragment manager restored.
        val fragmentage = supportFragmentManager
        val homeFragmentVar = ChatFragment()
        val fragmentTransition = fragmentage?.beginTransaction()
        fragmentTransition?.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        fragmentTransition?.replace(R.id.main_fragment_frame,homeFragmentVar)?.commit()
    }


    override fun onFragmentInteraction(id: Int) {

    }
}
