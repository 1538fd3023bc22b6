/*
 * Shows a diet note and its guidelines on two tabs, taking both from the launching intent: the
 * note is HTML for a web view, and the guidelines are a JSON string parsed into a list. Tab 0
 * shows the web view and tab 1 the list, and a shared noData view appears over either one when its
 * content is empty. Tapping a guideline opens it on another screen with its title and content. The
 * tab listener and the closing lines of onCreate set the same first-tab state.
 */
package com.qualanex.ediet.diet

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.maindrawer.GuidelinesAdapter
import com.qualanex.ediet.maindrawer.GuidelinesModel
import com.qualanex.ediet.maindrawer.OpenGuidelinesActivity
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject

class DietNotesActivity : AppCompatActivity() {

    lateinit var tabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_notes)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val webView = findViewById<WebView>(R.id.htmlNotes)
        val mimeType = "text/html"
        val encoding = "UTF-8"
        // Keep inline images within the screen width
        val myHtmlString = intent.getStringExtra("note").orEmpty().replace("<img", "<img style=\"max-width:100%;\"")
        webView.loadDataWithBaseURL("", myHtmlString, mimeType, encoding, "")
        tabLayout = findViewById(R.id.tabLayout)

        val rec = findViewById<RecyclerView>(R.id.re)
        val guidelineList = ArrayList<GuidelinesModel>()
        // The list is filled after the adapter is attached, and notifyDataSetChanged then asks the
        // adapter to redraw.
        val adapterGuidelines = GuidelinesAdapter(guidelineList, this)
        rec.layoutManager = LinearLayoutManager(this)
        rec.adapter = adapterGuidelines

        // Expected shape is {"res":1,"data":[{"id","title","content"}, ...]}; a missing or empty
        // extra, or any res other than 1, leaves the list empty, so tab 1 shows noData.
        if((intent?.getStringExtra("guidelines").orEmpty()).length>0){
            val json=JSONObject(intent?.getStringExtra("guidelines").toString())
            if(json.getInt("res")==1){
                val jsonArrayAns= json.getJSONArray("data")
                for (i in 0 until jsonArrayAns.length()) {
                    val jsonElement = jsonArrayAns.getJSONObject(i)
                    val id = jsonElement.getString("id")
                    val title = jsonElement.getString("title")
                    val content = jsonElement.getString("content")
                    guidelineList.add(GuidelinesModel(id,title,content))
                }
                adapterGuidelines.notifyDataSetChanged()
            }
        }
        // The position indexes guidelineList directly, so the list order must match the adapter's
        // row order.
        adapterGuidelines.onClickListener = com.qualanex.ediet.Utils.OnClickListener { position ->
            val intent = Intent(this@DietNotesActivity, OpenGuidelinesActivity::class.java)
            intent.putExtra("title",guidelineList[position].title)
            intent.putExtra("content",guidelineList[position].content)
            startActivity(intent)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                when (tab!!.position) {
                    0 -> {
                        webView.visibility = View.VISIBLE
                        rec.visibility = View.GONE
                        val myString = intent.getStringExtra("note").orEmpty()
                        // A note equal to "no" in any letter case counts as no note, the same as
                        // an empty one.
                        if (myString.isNotEmpty() && myString.lowercase() != "no") {
                            findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE
                        } else {
                            findViewById<RelativeLayout>(R.id.noData).visibility = View.VISIBLE
                        }
                    }
                    1 -> {
                        webView.visibility = View.GONE
                        rec.visibility = View.VISIBLE
                        // The guideline count is read when the tab is chosen, which is after the
                        // parsing in onCreate.
                        if(guidelineList.size>0){
                            findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE
                        }else{
                            findViewById<RelativeLayout>(R.id.noData).visibility = View.VISIBLE
                        }
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Sets the first tab's state directly because the listener only reacts to later selection
        // changes, not to the tab already selected when it is added.
        webView.visibility = View.VISIBLE
        rec.visibility = View.GONE
        val myString = intent.getStringExtra("note").orEmpty()
        if (myString.isNotEmpty() && myString.lowercase() != "no") {
            findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.noData).visibility = View.VISIBLE
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen and returns to whichever screen started it.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
