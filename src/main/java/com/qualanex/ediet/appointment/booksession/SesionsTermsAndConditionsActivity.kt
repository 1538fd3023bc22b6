/*
 * Fetches a terms-and-conditions document from the server and shows its title in a text view and
 * its HTML content in a web view. Creation picks one of two fetch paths from the launching intent:
 * a callback GET through NetworkManager when a "programId" extra is present, otherwise a coroutine
 * call through SessionsAPI keyed by the "sessionId" extra. Both paths prepend three stylesheet
 * links and rewrite img, table and td tags with inline styles before loading the page. Tapping
 * agree returns result code 100 to the caller, and leaving the screen cancels any running
 * coroutine request.
 */
package com.qualanex.ediet.appointment.booksession

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.network.SessionsAPI
import com.qualanex.ediet.databinding.ActivitySesionsTermsAndConditionsBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SesionsTermsAndConditionsActivity : AppCompatActivity() {

    lateinit var binding: ActivitySesionsTermsAndConditionsBinding
    /**
     * Parent job of every coroutine started from coroutineScope, so the single cancel in onDestroy
     * stops a pending session request; the scope uses the Main dispatcher, so code after the
     * suspend call runs on the main thread and may touch views.
     */
    private val apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySesionsTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setHomeButtonEnabled(true);

        // If neither extra is present, the session path still runs and getStringExtra returns
        // null, whose toString() sends the text "null" as the session id.
        if (intent.hasExtra("programId")) {
            getProgramTerms()
        } else {
            getTermsAndConditions()
        }


        binding.agree.setOnClickListener {
            // Result code 100 tells the caller the user agreed; leaving via the home button or
            // back finishes without calling setResult.
            setResult(100)
            finish()
        }

    }

    private fun getProgramTerms() {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        NetworkManager.getInstance(this).sendGetRequest(
            "home/v2/programs/tnc/?p_id=${intent.getStringExtra("programId")}",
            this,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    try {
                        val jsonObject = JSONObject(response!!)
                        val res = jsonObject.getInt("res")
                        // Any other res value, or an empty content string below, leaves the title
                        // and web view unchanged, with the dialog already dismissed.
                        if (res == 1) {
                            val data = jsonObject.getJSONObject("data")
                            val content = data.getString("content")
                            if (!content.isNullOrEmpty()) {
                                binding.title.text = data.getString("title")


                                var html = "<link type=\"text/css\" href=\"quill-better-table.css\"\n" +
                                        "      rel=\"stylesheet\"/>" +
                                        "<link type=\"text/css\" href=\"quill.css\" rel=\"stylesheet\">" +
                                        "<link type=\"text/css\" href=\"table.css\" rel=\"stylesheet\">" +
                                        data.getString("content")
                                // Each replace rewrites every match, so `<img src="a.png">`
                                // becomes `<img style="max-width:100%;" src="a.png">`, keeping
                                // images within the view width; the patterns contain no regex
                                // metacharacters, so they match literally.
                                html = html.replace("<img".toRegex(), "<img style=\"max-width:100%;\"")
                                html = html.replace(
                                    "<table".toRegex(),
                                    "<table style=\"width:100%;\""
                                )
                                html = html.replace(
                                    "<td".toRegex(),
                                    "<td style=\"border: 1px solid black;padding-top:3px;padding-left:3px;word-wrap: " +
                                            "break-word;\""
                                )
                                // The wrapper class must be replaced first; otherwise the next
                                // replacement would turn "quill-better-table-wrapper" into "table
                                // table-no-more-wrapper".
                                html = html.replace(
                                    "quill-better-table-wrapper".toRegex(),
                                    "table table-no-more"
                                )
                                html = html.replace(
                                    "quill-better-table".toRegex(),
                                    "table table-no-more"
                                )
                                binding.htmlWeb!!.loadDataWithBaseURL(
                                    "", html, "text/html",
                                    "UTF-8", ""
                                )

                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Failure only dismisses the dialog; no message is shown on this path, unlike the
                // session path.
                override fun onError() {
                    dialog.dismiss()
                }
            }
        )
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Home finishes the activity, and the item is still passed to the superclass.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancelling here raises a CancellationException inside getTermsAndConditions, which is
        // rethrown rather than reported as a network error.
        apiJob.cancel()
        super.onDestroy()
    }

    private fun getTermsAndConditions() {
        coroutineScope.launch {
            val dialog = Tools.getDialog("Loading...", this@SesionsTermsAndConditionsActivity)
            runOnUiThread {
                dialog.show()
            }
            try {
                // Suspends until the response body arrives as a string; the literal "6" is sent as
                // the second argument unchanged.
                val getSessionToken = SessionsAPI.retrofitService.getTermsAndConditions(
                    Tools.getHeaders(this@SesionsTermsAndConditionsActivity),
                    "6",
                    intent.getStringExtra("sessionId").toString()
                )
                // The dialog is dismissed as soon as the call returns, before parsing, so a JSON
                // failure below reaches the catch with the dialog already closed; the catch
                // dismisses it again.
                runOnUiThread {
                    dialog.dismiss()
                }
                Log.d("response", getSessionToken)
                val jsonObject = JSONObject(getSessionToken)
                val res = jsonObject.getInt("res")

                if (res == 1) {
                    val data = jsonObject.getJSONObject("data")
                    binding.title.text = data.getString("title")


                    var html = "<link type=\"text/css\" href=\"quill-better-table.css\"\n" +
                            "      rel=\"stylesheet\"/>" +
                            "<link type=\"text/css\" href=\"quill.css\" rel=\"stylesheet\">" +
                            "<link type=\"text/css\" href=\"table.css\" rel=\"stylesheet\">" +
                            data.getString("content")
                    html = html.replace("<img".toRegex(), "<img style=\"max-width:100%;\"")
                    html = html.replace("<table".toRegex(), "<table style=\"width:100%;\"")
                    html = html.replace(
                        "<td".toRegex(),
                        "<td style=\"border: 1px solid black;padding-top:3px;padding-left:3px;word-wrap: " +
                                "break-word;\""
                    )
                    html = html.replace(
                        "quill-better-table-wrapper".toRegex(),
                        "table table-no-more"
                    )
                    html = html.replace("quill-better-table".toRegex(), "table table-no-more")
                    binding.htmlWeb!!.loadDataWithBaseURL(
                        "", html, "text/html",
                        "UTF-8", ""
                    )

                }
            } catch (e: Exception) {
                // Rethrowing lets coroutine cancellation propagate instead of ending in the error
                // toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                runOnUiThread {
                    dialog.dismiss()
                }
                // Network and JSON failures alike are passed to the shared handler and then a
                // generic network-error toast.
                Tools.handleNetworkExceptions(
                    e.localizedMessage,
                    this@SesionsTermsAndConditionsActivity
                )
                Tools.initNetworkErrorToast(this@SesionsTermsAndConditionsActivity)
            }
        }
    }

}
