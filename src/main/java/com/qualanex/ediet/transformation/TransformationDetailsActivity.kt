/*
 * Shows one gallery image with its formatted date and note, using the extras sent by
 * ShareTransformationActivity, and offers a delete action from the toolbar menu. Delete asks for
 * confirmation, then posts the stored index to dieter/v2/progress_gallery/. On res == 1 it sets
 * result 99 and finishes, so the caller reloads its list.
 */
package com.qualanex.ediet.transformation

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityTransformationDetailsBinding
import org.json.JSONObject

class TransformationDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityTransformationDetailsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransformationDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true) //for back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true) //for back button
        // The image and note extras are required; if either is missing, the code throws here or in
        // the note check.
        val image = intent.getStringExtra("image")!!
        Tools.loadImageIntoImageView(image,binding.image)
        // The date extra is formatted by Tools.getUSDateFormat and prefixed with the label.
        binding.date.text = "Updated On "+Tools.getUSDateFormat(intent.getStringExtra("date"))
        // A note made only of whitespace counts as empty and hides the view.
        if(intent.getStringExtra("note")!!.trim().isNotEmpty()){
            binding.note.text = intent.getStringExtra("note")
            binding.note.visibility = View.VISIBLE
        }else{
            binding.note.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.delete_menu,menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item!!.itemId == android.R.id.home) {
            finish()
        } else if (item!!.itemId == R.id.delete) {
            var builder = AlertDialog.Builder(this)
            builder.setTitle("Delete Image")
            builder.setIcon(R.mipmap.ic_launcher)
            // The dialog is not cancelable, so it closes only through its two buttons.
            builder.setCancelable(false)
            builder.setMessage("Do you really want to delete this transformation image?")
            builder.setPositiveButton("Delete",{ dialog, x ->
                sendDeleteRequest()
            })
            // Cancel just closes the dialog.
            builder.setNeutralButton("Cancel",{x , y ->

            })

            builder.show()

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Action 1 together with the item's index tells the server what to delete; the index is the
     * position the item held in the list when this screen was opened.
     */
    private fun sendDeleteRequest() {
        val progress = Tools.getDialog("Deleting..", this)
        progress.show()
        val params = HashMap<String, String>()
        params["action"] = "1"
        // toString turns a missing extra into the text "null" instead of failing.
        params["index"] = intent.getStringExtra("index").toString()
        val manager = NetworkManager.getInstance(this)
        manager.sendPostRequestWithHeader("dieter/v2/progress_gallery/", params, this, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                progress.dismiss()
                try {
                    Log.d("response",response.toString())
                    val jsonObject = JSONObject(response.toString())
                    if (jsonObject.getInt("res") == 1) {
                        Tools.initCustomToast(this@TransformationDetailsActivity, "Image Deleted!")
                        // 99 is the code that ShareTransformationActivity checks under request 100
                        // to refresh its list.
                        setResult(99)
                        finish()
                    } else {
                        // On failure the server's msg is shown and the screen stays open.
                        Tools.initCustomToast(this@TransformationDetailsActivity, jsonObject.getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                progress.dismiss()
                Tools.initNetworkErrorToast(this@TransformationDetailsActivity)
            }

        })
    }
}
