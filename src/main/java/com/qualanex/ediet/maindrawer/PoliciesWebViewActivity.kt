/*
 * Loads an HTML page from the URL given in the "url" extra and shows it in a zoomable WebView,
 * using the optional "title" extra as the toolbar title. fetchData shows a loading dialog and
 * requests the URL through NetworkManager without headers. On success it trims the response and
 * loads it as HTML. On failure it shows the error's message in a toast. Both callbacks dismiss the
 * dialog first, and the up arrow finishes the activity.
 */
package com.qualanex.ediet.maindrawer

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityPoliciesWebViewBinding

class PoliciesWebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityPoliciesWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPoliciesWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        if (intent.hasExtra("title")) {
            supportActionBar?.title = intent.getStringExtra("title")
        }

        binding.htmlNotes.settings.also {
            it.javaScriptEnabled = true
            it.javaScriptCanOpenWindowsAutomatically = true
            it.loadWithOverviewMode = true
            it.setSupportZoom(true)
            it.builtInZoomControls = true
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            it.displayZoomControls = false
        }
        fetchData(intent.getStringExtra("url"))
    }

    /**
     * A missing "url" extra reaches NetworkManager as null.
     */
    private fun fetchData(url: String?) {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        NetworkManager.getInstance(this)
            .sendGetWithoutHeaderRequestFirebase(url, {
                // For a 12-character body, indices 1 through 10 are kept; a body shorter than 2
                // characters makes subSequence throw.
                dialog.dismiss()
                // Drop the first and last characters of the response
                binding.htmlNotes.loadDataWithBaseURL(
                        "",
                        it.subSequence(1, it.length-1).toString(),
                        "text/html",
                        "UTF-8",
                        ""
                    )
            }, {
                dialog.dismiss()
                Tools.initCustomToast(this, it.localizedMessage)
            }, this)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
