/*
 * Downloads a PDF from the url extra into a file, renders it in pdfView, and optionally lets the
 * user save it to the public Downloads folder or confirm a delete. getPDF runs the HTTP fetch with
 * a progress label and sets FILE_LOADED to 1 on success, and the download menu item checks that
 * flag before anything else. Saving goes through a storage permission check that requests the
 * permission with request code 1 when it is missing, and onRequestPermissionsResult resumes into
 * downloadFile on a grant. downloadFile hands the same url to the system DownloadManager rather
 * than copying the file that was already fetched.
 */
package com.qualanex.ediet.blogs

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityViewPdfBinding
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.FileAsyncHttpResponseHandler
import cz.msebera.android.httpclient.Header
import java.io.File

class ViewPdfActivity : AppCompatActivity() {
    lateinit var binding: ActivityViewPdfBinding
    private val CREATE_FILE = 1
    /**
     * 0 until onSuccess renders the file, then 1; gates the download action.
     */
    var FILE_LOADED=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("label").toString()
        getPDF(intent.getStringExtra("url"))
        Log.d("pdf",""+intent.getStringExtra("url").toString())
    }

    fun getPDF(url: String?) {
        val restClient = AsyncHttpClient()
        binding.loadingLayout.visibility = View.VISIBLE
        Log.d("Url", "" + url.toString())
        // The handler gets this activity as its context, and its callbacks update the binding
        // views directly.
        restClient[url, object : FileAsyncHttpResponseHandler(this) {
            override fun onFailure(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>?, throwable: Throwable, file: File) {
                Log.e("Fail", "" + file.name)
                Log.e("Status", "" + statusCode)
                binding.loadingLayout.visibility = View.GONE
                binding.noData.visibility = View.VISIBLE
                // On failure the loading overlay is replaced by the noData view and FILE_LOADED
                // stays 0.
                Tools.initCustomToast(this@ViewPdfActivity, "Error loading diet, Please try again.")
            }

            override fun onSuccess(statusCode: Int, headers: Array<Header>, file: File) {
                Log.e("Success", "" + file.name + "   ")
                Log.e("Status", "" + statusCode)
                binding.pdfView.fromFile(file).show()
                binding.noData.visibility = View.GONE
                binding.loadingLayout.visibility = View.GONE
                FILE_LOADED=1
            }

            @SuppressLint("SetTextI18n")
            override fun onProgress(bytesWritten: Long, totalSize: Long) {
                super.onProgress(bytesWritten, totalSize)
                // Percent of bytes received; for example, 512 of 2048 bytes gives 0.25 * 100 = 25,
                // shown as Loading Preview...25%.
                val progress: Int = (bytesWritten * 1.0f / totalSize * 100).toInt()
                Log.e("PRogress", "" + progress.toString())
                binding.loadingText.setText("Loading Preview..." + progress + "%")
            }
        }]
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // download takes precedence, so an intent carrying both extras shows only the download
        // menu.
        if (intent.hasExtra("download")) {
            menuInflater.inflate(R.menu.download_menu, menu)
        } else if (intent.hasExtra("delete")) {
            menuInflater.inflate(R.menu.delete_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.download) {
            // Tapping download before onSuccess only shows a toast.
            if (FILE_LOADED==1) {
                if (packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    downloadFile();
                } else {
                    // Request code 1 must match the check in onRequestPermissionsResult for the
                    // download to resume.
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                }
            }else{
                Tools.initCustomToast(this,"File not loaded yet, please wait or try again later")
            }

        } else if (item.itemId == R.id.delete) {
            showDeleteDialog();
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Delete Report!")
        alertDialog.setIcon(R.mipmap.ic_launcher)
        alertDialog.setCancelable(false)
        alertDialog.setMessage("Do you really want to delete this report?")
        alertDialog.setPositiveButton("Delete") { dialog: DialogInterface, which: Int ->
            setResult(99)
            finish()
        }
        alertDialog.setNeutralButton("Cancel") { dialog: DialogInterface, which: Int ->
        }
        alertDialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial or an empty result, as from a cancelled request, does nothing, and the user has
        // to tap download again.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile()
            }
        }
    }

    private fun downloadFile(){
        Tools.initCustomToast(this,"Downloading File...")
        val downloadManager:DownloadManager = this.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(intent.getStringExtra("url"))
        val request = DownloadManager.Request(uri)
        // Allows Wi-Fi and mobile data, roaming included, and keeps a notification visible after
        // completion.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setAllowedOverRoaming(true)
        request.setTitle("Prescription "+Tools.getUSDateFormat(Tools.getFormattedDateToday())+".pdf")
        request.setVisibleInDownloadsUi(true)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The saved file name matches the notification title and is built from today's date
        // through Tools helpers.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
            "/Prescription "+Tools.getUSDateFormat(Tools.getFormattedDateToday())+".pdf");
        // enqueue returns the download id, which is only logged; the transfer runs in the system
        // service after this method returns.
        Log.e("OUT", "" + downloadManager.enqueue(request))
    }
}
