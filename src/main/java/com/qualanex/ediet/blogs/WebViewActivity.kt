/*
 * Shows a toolbar titled from the "title" extra and hands the "url" extra to the layout's htmlWeb
 * view through startLoading. The Up button finishes the activity.
 */
package com.qualanex.ediet.blogs

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.databinding.ActivityWebViewBinding

/**
 * Opens the web page at the "url" extra, titled by the "title" extra.
 */
class WebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Without a "title" extra the action bar title is set to null.
        supportActionBar?.title = intent.getStringExtra("title")
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.htmlWeb.startLoading(intent.getStringExtra("url"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning the result of super leaves every other menu item to the framework's default
        // handling.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
