/*
 * Fetches a note as JSON and shows it in one of two views: plan text as an HTML page in a WebView,
 * or a dietitian's note as formatted text. onCreate picks the source from the intent extras. Both
 * paths go through fetch, which shows a progress dialog, parses the reply and calls the path's
 * handler only when res is 1.
 */
package com.qualanex.ediet.blogs

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityTextNotesBinding
import com.qualanex.ediet.diet.Urls
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows a text note. With "notesId" it is one of the dietitian's notes; otherwise it is the text
 * item "seq" of the plan "selectedPlan", or that plan's notes when no seq is given.
 */
class TextNotesActivity : AppCompatActivity() {

    lateinit var binding: ActivityTextNotesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Falls back to "Notes" when no label is passed; getNote later replaces it with the note's
        // own title.
        supportActionBar?.title = intent.getStringExtra("label") ?: "Notes"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only the presence of the extra chooses the note path; a null value would become the
        // string "null" through toString.
        if (intent.hasExtra("notesId")) getNote(intent.getStringExtra("notesId").toString())
        else getPlanText()
    }

    private fun getPlanText() {
        // Example: plan 12 with seq 3 asks for GET_PLAN_DATA + "?plan_id=12&sequence=3"; without
        // seq the query stops after the plan id and the plan's notes come back.
        var url = Urls.GET_PLAN_DATA + "?plan_id=" + intent.getStringExtra("selectedPlan")
        val seq = intent.getStringExtra("seq")
        if (seq != null) url += "&sequence=$seq"
        fetch(url) { res ->
            val data = res.getJSONObject("data")
            binding.textNoteLayout.visibility = View.GONE
            binding.htmlNotes.visibility = View.VISIBLE
            // A request with a sequence reads "value" and one without reads "notes"; if that key
            // is missing, getString throws inside fetch's JSONException catch and nothing is
            // shown.
            val html = Tools.prepareHTML(data.getString(if (seq != null) "value" else "notes"))
            binding.htmlNotes.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
        }
    }

    // The notes list endpoint answers the note in its data array, as the list does.
    private fun getNote(notesId: String) {
        // Every entry whose id matches is rendered, so with duplicates the last one wins, and with
        // no match the screen stays blank.
        fetch("dieter/v1/dieter_notes/?id=$notesId") { res ->
            val array = res.getJSONArray("data")
            for (i in 0 until array.length()) {
                val note = array.getJSONObject(i)
                if (note.getString("id") == notesId) {
                    supportActionBar?.title = note.getString("title")
                    binding.htmlNotes.visibility = View.GONE
                    binding.textNoteLayout.visibility = View.VISIBLE
                    Tools.setHTMLData(binding.textNote, note.optString("desc", ""))
                }
            }
        }
    }

    /**
     * onData runs inside the try, so JSON errors thrown by a handler are caught here too, while
     * replies whose res is not 1 are dropped without any message.
     */
    private fun fetch(url: String, onData: (JSONObject) -> Unit) {
        val dialog = Tools.getDialog("Fetching...", this)
        dialog.show()
        NetworkManager.getInstance(this).sendGetRequest(url, this, object : NetworkManager.OnAPIResponse {
            override fun onResponse(res: String) {
                dialog.dismiss()
                try {
                    val obj = JSONObject(res)
                    if (obj.getInt("res") == 1) onData(obj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(this@TextNotesActivity)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the screen, and the call still goes on to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
