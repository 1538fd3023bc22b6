/*
 * Checks connectivity on launch and then routes the user. A stored non-empty auth_token leads to
 * MainActivity, and anything else leads to SignInActivity. If the check fails, a dialog offers
 * retry, which runs the check again, logout or close.
 */
package com.qualanex.ediet.general

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.Utils.CheckInternetConnection
import com.qualanex.ediet.Utils.OnNetWorkConnectionResult
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivitySplashScreenBinding
import com.qualanex.ediet.databinding.DialogSplahRetryBinding

class SplashScreenActivity : AppCompatActivity(), OnNetWorkConnectionResult {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashScreenBinding.inflate(layoutInflater).root)
        CheckInternetConnection().callRequest(this)
    }

    // Comes on OkHttp's thread; 4 means the check could not reach the network.
    override fun connectionStatus(tag: Int) {
        runOnUiThread { if (tag == 4) showRetryDialog() else openNext() }
    }

    private fun openNext() {
        // orEmpty turns a missing token into "", so a missing token counts the same as an empty
        // one.
        val signedIn = Tools.getGeneralSharedPref(this).getString("auth_token", "").orEmpty().isNotEmpty()
        startActivity(Intent(this, if (signedIn) MainActivity::class.java else SignInActivity::class.java))
        finish()
    }

    private fun showRetryDialog() {
        val dialogBinding = DialogSplahRetryBinding.inflate(layoutInflater)
        // setCancelable(false) keeps the user on the dialog until one of its three buttons is
        // used.
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(false).create()
        dialogBinding.retry.setOnClickListener {
            dialog.dismiss()
            CheckInternetConnection().callRequest(this)
        }
        dialogBinding.logout.setOnClickListener {
            // Clearing the whole general preferences file removes auth_token along with every
            // other stored setting, so the next launch goes to sign in.
            Tools.getGeneralEditor(this).clear().commit()
            dialog.dismiss()
            startActivity(Intent(this, SignInActivity::class.java))
            finish()
        }
        dialogBinding.close.setOnClickListener { finish() }
        dialog.show()
    }
}
