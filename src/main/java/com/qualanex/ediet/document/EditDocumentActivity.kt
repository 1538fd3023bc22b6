/*
 * Shows a server-held document as HTML in a WebView and lets the user accept it, with a signature
 * when the server asks for one. onCreate wires the buttons and calls fetchData, which loads the
 * document and uses its age_18 and agree flags to decide whether a signature is required. A
 * signature image returns through onActivityResult into uri. The agree button then either uploads
 * that image with saveSignatureToServer, keeps the returned image_url in url and calls
 * saveDocument(1), or calls saveDocument(0) directly. A successful save finishes the activity with
 * result code 100 and the document id.
 */
package com.qualanex.ediet.document

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.ImageRequestUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityEditDocumentBinding
import com.qualanex.ediet.document.network.DocumentAPI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class EditDocumentActivity : AppCompatActivity() {

    lateinit var binding : ActivityEditDocumentBinding
    /**
     * Set by fetchData; while true, the agree button refuses to save until a signature uri exists.
     */
    var signReqd     = false
    /**
     * Assigned only in onActivityResult, from a result with request 101 and result code 99.
     */
    var uri : Uri? = null
    /**
     * Parent job for every request launched here; onDestroy cancels it so pending calls stop once
     * the activity is gone.
     */
    private val apiJob : CompletableJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    /**
     * Holds the image_url returned by the signature upload; saveDocument(1) sends it, so it must
     * be set before that call.
     */
    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // A missing extra becomes the text "null" here, because toString on a null String? yields
        // "null".
        supportActionBar?.title = intent?.getStringExtra("documentName").toString()

        binding.agree.setOnClickListener {
            // With a signature required, the upload runs first and the save is chained from its
            // callback; otherwise the document is saved without a signature.
            if(signReqd) {
                if (uri == null)
                    Tools.initCustomToast(
                        this,
                        "Please add signature to save document!"
                    )
                else
                    saveSignatureToServer(uri!!)
            }
            else
                saveDocument(0)
        }
        Log.d(
            "params",
            intent?.getStringExtra("documentName").toString() + "     " + intent.getStringExtra("documentId")
        )

        // Both the add button and the signature preview open the same screen with request 101, so
        // tapping the preview replaces the signature.
        binding.addSign.setOnClickListener {
            val intent = Intent(this, AddSignatureActivity::class.java)
            startActivityForResult(intent, 101)
        }
        binding.signature.setOnClickListener {
            val intent = Intent(this, AddSignatureActivity::class.java)
            startActivityForResult(intent, 101)
        }

        fetchData()

    }

    override fun onDestroy() {
        apiJob.cancel()
        super.onDestroy()
    }

    /**
     * Flag 0 saves without a signature; any other value calls saveDocumentWithSign with the
     * current url. The server's msg is always toasted, and only res == 1 sets result 100 with the
     * documentId and finishes.
     */
    fun saveDocument(flag : Int){
        coroutineScope.launch {
            val dialog = Tools.getDialog("Saving...", this@EditDocumentActivity)
            runOnUiThread {
                dialog.show()
            }

            try {
                val resp : String
                val retrofitService = DocumentAPI.retrofitService
                val headers = Tools.getHeaders(this@EditDocumentActivity)
                if(flag == 0){
                    resp = retrofitService.saveDocumentWithoutSign(
                        headers,
                        intent.getStringExtra("documentId").toString(),
                        "true"
                    )
                }
                else {
                    resp = retrofitService.saveDocumentWithSign(
                        headers,
                        intent.getStringExtra("documentId").toString(),
                        "true",
                        url
                    )
                }
                runOnUiThread {
                    dialog.dismiss()
                }
                // A response that is not JSON, or lacks msg or res, throws here and falls into the
                // catch below as a network error.
                val jsonObj = JSONObject(resp)

                Tools.initCustomToast(this@EditDocumentActivity,jsonObj.getString("msg"))
                if (jsonObj.getInt("res") == 1) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("documentId", intent.getStringExtra("documentId").toString())
                    setResult(100, resultIntent)
                    finish()
                }
            } catch (e: Exception) {
                // Cancellation from apiJob is rethrown so that leaving the screen is not reported
                // to the user as a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                runOnUiThread {
                    dialog.dismiss()
                }
                Tools.initNetworkErrorToast(this@EditDocumentActivity)
                Tools.handleNetworkExceptions(e.localizedMessage, this@EditDocumentActivity)
            }
        }
    }

    /**
     * Loads the document by the documentId extra, renders it and sets up the action buttons from
     * the returned flags.
     */
    private fun fetchData() {

        coroutineScope.launch {

            val dialog = Tools.getDialog("Loading...", this@EditDocumentActivity)
            runOnUiThread {
                dialog.show()
            }

            try {
                val resp : String
                val retrofitService = DocumentAPI.retrofitService
                val headers = Tools.getHeaders(this@EditDocumentActivity)

                resp = retrofitService.getParticularDocument(headers,
                intent.getStringExtra("documentId").toString())
                runOnUiThread {
                    dialog.dismiss()
                }

                val jsonObj = JSONObject(resp)
                Log.d("response", resp)
                if (jsonObj.getInt("res") == 1) {
                    val obj = jsonObj.getJSONObject("data")
                    // Stylesheet links are prepended to the server's description before it is
                    // rendered.
                    var html = "<link type=\"text/css\" href=\"quill-better-table.css\"\n" +
                            "      rel=\"stylesheet\"/>" +
                            "<link type=\"text/css\" href=\"quill.css\" rel=\"stylesheet\">" +
                            "<link type=\"text/css\" href=\"table.css\" rel=\"stylesheet\">" +
                            "<link type=\"text/css\" href=\"ckeditor.css\" rel=\"stylesheet\">"

                    // Images are capped to the view width, tables stretched to full width and
                    // every cell given a border and wrapping.
                    html += obj.getString("description").replace("<img","<img style=\"max-width:100%;\"")
                    html = html.replace("<table","<table style=\"width:100%;\"")
                    html = html.replace("<td","<td style=\"border: 1px solid black;padding-top:3px;padding-left:3px;word-wrap: break-word;\"")
                    // The wrapper name is replaced first because "quill-better-table" is its
                    // prefix; in the reverse order "quill-better-table-wrapper" would become
                    // "table table-no-more-wrapper".
                    html = html.replace("quill-better-table-wrapper","table table-no-more")
                    html = html.replace("quill-better-table","table table-no-more")
                    binding.htmlWeb.loadDataWithBaseURL(
                        "",
                        html,
                        "text/html",
                        "UTF-8",
                        ""
                    )
                    // Both signature views are hidden first. age_18 true then requires a signature
                    // and shows the add button. Otherwise agree true clears the requirement. If
                    // both flags are false, signReqd and the button text keep their earlier
                    // values.
                    binding.actionLayout.visibility = View.VISIBLE
                    binding.signature.visibility = View.GONE
                    binding.addSign.visibility = View.GONE
                    if (obj.getBoolean("age_18")) {
                        signReqd = true
                        binding.addSign.visibility = View.VISIBLE
                        binding.agree.text = "I Agree"
                    } else {
                        if (obj.getBoolean("agree")) {
                            signReqd = false
                            binding.addSign.visibility = View.GONE
                            binding.agree.text = "I Agree"
                        }
                    }

                } else {
                    // A res other than 1 hides the actions, so the document cannot be accepted.
                    binding.actionLayout.visibility = View.GONE
                    Tools.initCustomToast(this@EditDocumentActivity,jsonObj.getString("msg"))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                runOnUiThread {
                    dialog.dismiss()
                }
                Tools.initNetworkErrorToast(this@EditDocumentActivity)
                Tools.handleNetworkExceptions(e.localizedMessage, this@EditDocumentActivity)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 101 with result code 99 counts as a signature; the preview then takes the
        // place of the add button.
        if (requestCode == 101 && resultCode == 99) {
            binding.addSign.visibility = View.GONE
            binding.signature.visibility = View.VISIBLE
            uri = data?.data
            binding.signature.setImageURI(data?.data)
        }
    }

    /**
     * Uploads the signature image through a callback rather than the coroutine scope. The dialog
     * is dismissed before the response is parsed, and res == 1 chains straight into
     * saveDocument(1).
     */
    private fun saveSignatureToServer(imageUri : Uri) {
        val dialog: AlertDialog =
            Tools.getDialog("Processing...", this@EditDocumentActivity)
        dialog.show()
        val api = ImageRequestUtils()
        api.saveDocumentSignature(imageUri, this@EditDocumentActivity, object :
            NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()
                try {
                    val jsonObj = JSONObject(response.toString())
                    if (jsonObj.getInt("res") == 1) {
                        url = jsonObj.getString("image_url")
                        saveDocument(1)
                    } else
                        Tools.initCustomToast(
                            this@EditDocumentActivity,
                            jsonObj.getString("msg")
                        )

                } catch (e: Exception) {
                    // Malformed upload responses are reported as network errors and nothing is
                    // saved.
                    e.printStackTrace()
                    Tools.initNetworkErrorToast(this@EditDocumentActivity)
                }

            }

            // A failed upload leaves uri set, so the user can press agree again to retry.
            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(this@EditDocumentActivity)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen without setting a result.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
