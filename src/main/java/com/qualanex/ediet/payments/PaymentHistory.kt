/*
 * Shows the payment history screen. It sets up a toolbar with an up button, logs a tap event when
 * opened from a notification, and puts one of two history fragments into main_fragment_frame. A
 * shared-preference flag read at start decides whether the tab bar is shown. With the flag on,
 * ZocoMealsPaymentHistory loads first and tabs 0 and 1 swap between it and PaymentHistoryFragment;
 * with it off, the tabs are hidden and only PaymentHistoryFragment appears. Up and back both close
 * the screen, starting MainActivity first when this activity is the task root.
 */
package com.qualanex.ediet.payments

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.zocomeals.payments.ZocoMealsPaymentHistory
import com.google.android.material.tabs.TabLayout

import org.json.JSONException
import org.json.JSONObject

class PaymentHistory : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_history)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle("Payment History")
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Only the presence of the extra is checked and its value is ignored; the logged property
        // is always the fixed type Payment.
        if (intent.hasExtra("From Notification")) {
            val obj = JSONObject()
            try {
                obj.put("Notification_Type", "Payment")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Tools.logEventWithProperties("Notification Tap", obj)
        }

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // Each selection replaces whatever fragment is in main_fragment_frame. Reselecting the
        // current tab reloads nothing, because onTabReselected is empty.
        tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab gives a null position, which matches neither branch, so no fragment
                // is replaced; positions above 1 are ignored the same way.
                when (tab?.position) {
                    0 -> {
                        val fragment: Fragment = ZocoMealsPaymentHistory()
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(
                            android.R.anim.fade_in, android.R.anim.fade_out
                        )
                        transaction.replace(R.id.main_fragment_frame, fragment).commit()
                    }
                    1 -> {
                        val fragment: Fragment = PaymentHistoryFragment()
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(
                            android.R.anim.fade_in, android.R.anim.fade_out
                        )
                        transaction.replace(R.id.main_fragment_frame, fragment).commit()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // A missing key reads as false, so by default the tab bar is hidden and only
        // PaymentHistoryFragment is shown.
        val isVisible = Tools.getGeneralSharedPref(this).getBoolean("zocomeals_feature", false)
        if (isVisible) {
            tabLayout.visibility = View.VISIBLE
            // Loads the same fragment as tab 0, so the first screen matches what choosing the
            // first tab would show.
            val fragment: Fragment = ZocoMealsPaymentHistory()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out
            )
            transaction.replace(R.id.main_fragment_frame, fragment).commit()
        } else {
            tabLayout.visibility = View.GONE
            val fragment: Fragment = PaymentHistoryFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out
            )
            transaction.replace(R.id.main_fragment_frame, fragment).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // At the task root there is no activity underneath, so MainActivity is started before
            // finishing; otherwise finish just returns to the previous screen.
            if (isTaskRoot) {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                finish()
            }
        }
        // The home item is handled above but is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Repeats the up-button logic so that back and up behave the same; super.onBackPressed is
     * never called.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }
}
