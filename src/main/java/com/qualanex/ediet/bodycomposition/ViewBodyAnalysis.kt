/*
 * Loads the "link" extra into a WebView with JavaScript and pinch zoom enabled, under a "Body
 * Analysis" toolbar whose Up button closes the screen.
 */
package com.qualanex.ediet.bodycomposition

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.databinding.ActivityViewBodyAnalysisBinding

/**
 * Shows the body analysis report page named by the "link" extra.
 */
class ViewBodyAnalysis : AppCompatActivity() {

    lateinit var binding: ActivityViewBodyAnalysisBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewBodyAnalysisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Body Analysis"

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        binding.webView.settings.displayZoomControls = false
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        binding.webView.webViewClient = WebViewClient()
        // Without the extra, an empty URL is loaded.
        binding.webView.loadUrl(intent.getStringExtra("link") ?: "")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
