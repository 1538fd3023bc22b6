/*
 * Shows the details of one service. On creation it starts a coroutine that requests the details
 * over the network, then parses the JSON reply into a title, banner, duration, price state and
 * HTML description. Which request is sent depends on whether the launching intent carries a
 * bundleId extra. The job field is cancelled in onDestroy, which cancels coroutines launched from
 * this scope. The Up button finishes the activity.
 */
package com.qualanex.ediet.appointment.booksession

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.network.SessionsAPI
import com.qualanex.ediet.databinding.ActivityServiceDetailsBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class ServiceDetailsActivity : AppCompatActivity() {
    /**
     * Parent job of coroutineScope; cancelling it cancels every coroutine launched from that
     * scope.
     */
    private var apiJob = Job()
    /**
     * The Main dispatcher runs launched code on the main thread, so parseResponse can write to
     * views directly.
     */
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    lateinit var binding: ActivityServiceDetailsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityServiceDetailsBinding.inflate(layoutInflater)
        val view = binding.root

        setContentView(view)
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Called only after setContentView, because parseResponse writes into the binding's views.
        getData()

    }

    private fun getData() {
        coroutineScope.launch {
            val dialog = Tools.getDialog("Loading...", this@ServiceDetailsActivity)
            runOnUiThread {
                dialog.show()
            }
            try {
                var apiResponse =""
                // Without a bundleId extra the plain details request is sent; otherwise the bundle
                // variant also passes that id. A missing session_id or date extra becomes the text
                // "null" through the string templates.
                if(!intent.hasExtra("bundleId")){
                    apiResponse = SessionsAPI.retrofitService.getServiceDetails(
                        Tools.getHeaders(this@ServiceDetailsActivity), "3",
                        "${intent.getStringExtra("session_id")}",
                        "${intent.getStringExtra("date")}", "0"
                    )
                } else {
                    apiResponse = SessionsAPI.retrofitService.getServiceDetailsWithBundle(
                        Tools.getHeaders(this@ServiceDetailsActivity), "3",
                        "${intent.getStringExtra("session_id")}",
                        "${intent.getStringExtra("date")}", "0", "${intent.getStringExtra("bundleId")}"
                    )
                }
                runOnUiThread {
                    dialog.dismiss()
                }
                // A malformed reply throws inside parseResponse, and the catch below reports it
                // like a failed request.
                parseResponse(apiResponse)
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancel from onDestroy ends the coroutine
                // without showing an error toast.
                if (e is CancellationException) throw e
                runOnUiThread {
                    dialog.dismiss()
                }
                e.printStackTrace()
                Tools.handleNetworkExceptions(e.localizedMessage, this@ServiceDetailsActivity)
                Tools.initNetworkErrorToast(this@ServiceDetailsActivity)
            }

        }


    }

    private fun parseResponse(s: String) {
        Log.d("response", s)
        val jsonObject = JSONObject(s)
        // Any res value other than 1 leaves the views as inflated.
        if (jsonObject.getInt("res") == 1) {
            val data = jsonObject.getJSONObject("data")
            binding.title.text = data.getString("name")
            Tools.loadImageIntoImageView(
                data.getString("banner"),
                binding.banner
            )
            binding.duration.text = data.getString("duration") + " Minutes"
            if(data.getJSONObject("package").optBoolean("status",false)){
                binding.freeStatus.visibility = View.VISIBLE
                binding.freeStatus.text = "Included"
                binding.includedText.text = "*This session is included in your package"
                binding.includedText.visibility = View.VISIBLE
                binding.priceLayout.visibility =View.GONE
            }
            else{
            val total=data.getString("amount")
            if(total.toDouble() <= 0.0){
                binding.freeStatus.visibility = View.VISIBLE
                binding.freeStatus.text = "Free"
                binding.includedText.visibility = View.GONE
                binding.priceLayout.visibility =View.GONE
            } else{
                binding.freeStatus.visibility = View.GONE
                binding.includedText.visibility = View.GONE
                binding.priceLayout.visibility =View.VISIBLE
                binding.amount.text = data.getString("total") + " " + data.getString("currency") // total
            }
            }
            // Stylesheet links are prepended to the description HTML that the server sends.
            var htmlText = "" +
                    "<link type=\"text/css\" href=\"quill-better-table.css\"\n" +
                    "      rel=\"stylesheet\"/>" +
                    "<link type=\"text/css\" href=\"quill.css\" rel=\"stylesheet\">" +
                    "<link type=\"text/css\" href=\"table.css\" rel=\"stylesheet\">" + data.getString("description")
            // Every img tag gets max-width:100% so that images scale down to the WebView's width.
            htmlText = htmlText.replace("<img".toRegex(), "<img style=\"max-width:100%;\"")

            val mimeType = "text/html"
            val encoding = "UTF-8"


            binding.htmlWeb.loadDataWithBaseURL("", htmlText, mimeType, encoding, "")
        }
    }
    override fun onDestroy() {
        apiJob.cancel()
        super.onDestroy()
    }

    /**
     * The Up arrow enabled in onCreate reports android.R.id.home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
