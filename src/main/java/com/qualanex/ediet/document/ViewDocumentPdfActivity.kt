/*
 * Downloads a document as a PDF file and displays it in a PDF view. onCreate sets the toolbar
 * title from the "label" extra, then hands the "documentId" extra to getPDF. getPDF posts that id
 * with the stored auth token, and the file response handler saves the body to a file. Its
 * callbacks report progress in the loading text, then either show the file and hide the overlays,
 * or show the empty state and a toast.
 */
package com.qualanex.ediet.document

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityViewPdfBinding
import com.qualanex.ediet.document.network.Urls
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.FileAsyncHttpResponseHandler
import com.loopj.android.http.RequestParams
import cz.msebera.android.httpclient.Header
import java.io.File

class ViewDocumentPdfActivity : AppCompatActivity() {

    lateinit var binding: ActivityViewPdfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityViewPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // If the "label" extra is absent, getStringExtra returns null and toString turns that into
        // the text "null".
        supportActionBar?.title = intent.getStringExtra("label").toString()

        // The binding must exist before this call, because getPDF touches binding.loadingLayout
        // straight away.
        getPDF(intent.getStringExtra("documentId"))
        Log.d("pdf", intent?.getStringExtra("url").toString())
    }

    fun getPDF(documentId: String?) {
        val client = AsyncHttpClient()
        // The loading overlay stays up until one of the handler callbacks below hides it, on
        // success or on failure.
        binding.loadingLayout.visibility = View.VISIBLE
        // The token is read from the general shared preferences and defaults to an empty string,
        // so a missing token still sends the header as "token ".
        client.addHeader(
            "Authorization",
            "token " + Tools.getGeneralSharedPref(this).getString("auth_token", "")
        )
        client.addHeader(
            "User-Agent",
            "DietClient/" + Tools.getGeneralSharedPref(this).getString("auth_token", "")
        )
        val params = RequestParams()
        params.add("documentId", documentId)

        // The id travels both in the query string and as the "documentId" form field of the POST
        // body.
        client.post(
            NetworkManager.BASE_URL + Urls.getDocumentPDF+"?documentId="+documentId,
            params,
            object : FileAsyncHttpResponseHandler(this) {
                // On failure the overlay is swapped for the noData view, and the user sees a retry
                // message.
                override fun onFailure(statusCode: Int, headers: Array<Header>?, e: Throwable, file: File) {
                    Log.e("Fail", file.name)
                    Log.e("Status", "" + statusCode)
                    binding.loadingLayout.visibility = View.GONE
                    binding.noData.visibility = View.VISIBLE
                    Tools.initCustomToast(
                        this@ViewDocumentPdfActivity,
                        "Error loading diet, Please try again."
                    )
                }

                // The handler has already written the response body into file, so the PDF view
                // renders it from disk.
                override fun onSuccess(statusCode: Int, headers: Array<Header>, file: File) {
                    Log.e("Success", file.name + "   ")
                    Log.e("Status", "" + statusCode)
                    binding.pdfView.fromFile(file).show()

                    binding.noData.visibility = View.GONE
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onProgress(x: Long, y: Long) {
                    super.onProgress(x, y)
                    // x is the bytes received so far and y the total; the float division keeps the
                    // fraction, so 512 of 2048 gives 0.25 × 100 = 25.
                    val progress = (x.toFloat() / y * 100).toInt()
                    Log.e("PRogress", progress.toString())
                    binding.loadingText.text = "Loading Preview..." + progress + "%"
                }
            })

    }

    /**
     * The toolbar's up arrow closes this screen, and the event still goes on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }


}
