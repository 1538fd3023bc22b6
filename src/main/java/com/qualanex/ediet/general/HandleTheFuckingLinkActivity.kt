package com.qualanex.ediet.general

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityHandleTheFuckingLinkBinding
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Opened by the referral link that the dashboard shares ("?ref=<code>"). Shows the link and its
 * code; Start hands the code to sign-in as "user_ref", or opens the app when already signed in.
 */
class HandleTheFuckingLinkActivity : AppCompatActivity() {

    lateinit var binding: ActivityHandleTheFuckingLinkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHandleTheFuckingLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnCompleteListener(this) { task ->
            val link: Uri? = (if (task.isSuccessful) task.result?.link else null) ?: intent.data
            val ref = link?.getQueryParameter("ref")
            binding.text.text = link?.toString()
            binding.dataLinkId.text = ref
            binding.start.setOnClickListener { openNext(ref) }
        }
    }

    private fun openNext(ref: String?) {
        val signedIn = Tools.getGeneralSharedPref(this).getString("auth_token", "").orEmpty().isNotEmpty()
        val next = Intent(this, if (signedIn) MainActivity::class.java else SignInActivity::class.java)
        if (!signedIn && !ref.isNullOrEmpty()) {
            // Sign-up reads the code from the preferences, sign-in from the extra.
            Tools.getGeneralEditor(this).putString("user_ref", ref).apply()
            next.putExtra("user_ref", ref)
        }
        startActivity(next)
        finish()
    }
}
