/*
 * Lets the user browse, add and remove medical report files (images and PDFs) in a three-column
 * grid, then send the whole list back to the server. On creation the list is loaded from the
 * server. Picking a file uploads it at once and adds the returned URL to the local list, and a
 * deletion reported by the preview screen removes the entry locally. Either change sets
 * unsavedData, which adds a save item to the menu and makes back or home ask before leaving.
 * Saving serializes every entry into one raw JSON request and clears the flag only when the server
 * answers with res equal to 1.
 */
package com.qualanex.ediet.profile

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.content.Intent

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.ImageRequestUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.ViewImageActivity
import com.qualanex.ediet.blogs.ViewPdfActivity
import com.qualanex.ediet.databinding.ActivityReportsBinding

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Date

class ReportsActivity : AppCompatActivity() {
    /**
     * Upload kind for the pending pick, 1 for a PDF and 2 for an image. It is set in
     * onActivityResult and read later in the upload callback to build the entry.
     */
    var type = 0
    /**
     * True once the local list differs from what was last loaded or saved; it controls both the
     * save menu item and the exit prompt.
     */
    var unsavedData = false
    var ad: AlertDialog? = null
    /**
     * Kept in a field so the choice callback can dismiss the dialog that owns it.
     */
    var alertDialog1: android.app.AlertDialog? = null
    lateinit var binding:ActivityReportsBinding
    /**
     * Shared by the adapter and every method here. Its order is the grid order, and positions in
     * it also serve as request codes for the preview screens.
     */
    lateinit var list: ArrayList<ReportsModel>
    lateinit var adapter: ReportGalleryAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
        }
        list = ArrayList()
        adapter = ReportGalleryAdapter(this)
        adapter.data = list
        binding.re.layoutManager = GridLayoutManager(this, 3)
        binding.re.adapter = adapter
        // The list position is used as request code so a deleted report can be removed on return
        adapter.clickListener = com.qualanex.ediet.Utils.OnClickListener { position: Int ->
            val model: ReportsModel = list[position]
            val url: String = model.url
            // This is only a substring test: any URL containing .pdf anywhere goes to the PDF
            // viewer, and everything else goes to the image viewer.
            if (url.contains(".pdf")) {
                val intent = Intent(this@ReportsActivity, ViewPdfActivity::class.java)
                intent.putExtra("label", "Report Preview")
                intent.putExtra("url", model.url)
                intent.putExtra("delete", "1")
                startActivityForResult(intent, position)
            } else {
                val intent = Intent(this@ReportsActivity, ViewImageActivity::class.java)
                intent.putExtra("label", "Report Preview")
                intent.putExtra("url", model.url)
                intent.putExtra("delete", "1")
                startActivityForResult(intent, position)
            }
        }
        // Entries are appended to list, which is freshly created above, so the grid holds exactly
        // what this load returns.
        fetchData()
        // Both the floating button and the empty-state view open the same media chooser.
        binding.fab.setOnClickListener(View.OnClickListener { v: View? ->
           showSelctionDialog()
        })
        binding.noData.setOnClickListener { view: View? -> showSelctionDialog() }
    }

    fun showSelctionDialog() {
        val builder = android.app.AlertDialog.Builder(this@ReportsActivity)
        builder.setTitle("Choose Media Type")
        // With -1 no item starts checked, so the first tap fires the callback with which set to 0
        // or 1.
        builder.setSingleChoiceItems(arrayOf<CharSequence>("Select Image", "Select Pdf"), -1) { dialog, which ->
            alertDialog1!!.dismiss()
            when (which) {
                0 -> {
                    // Request code 2 marks an image pick; onActivityResult maps 2 to type 2 and
                    // any other code to type 1.
                    Tools.openGallery(2, this@ReportsActivity)
                }
                1 -> {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "application/pdf"
                    startActivityForResult(intent, 1)
                }
            }
        }
        alertDialog1 = builder.create()
        alertDialog1?.show()
    }

    /**
     * Handles three kinds of return: a picked file (RESULT_OK) is uploaded, a preview returning
     * code 99 removes the entry at that position, and any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            try {
                // A cancelled or empty pick leaves the Uri null, so this throws before any dialog
                // is shown and lands in the outer catch, which shows the toast.
                val `is`: Uri = data?.data!!
                type = 0
                // For example, a PDF pick returns requestCode 1, so type becomes 1 and the
                // callback later builds a pdf_ name ending in .pdf.
                type = if (requestCode == 2) {
                    2
                } else {
                    1
                }
                val dialog = Tools.getDialog("Saving...", this)
                dialog.show()
                val utils = ImageRequestUtils()
                utils.saveMedicalReport(`is`, type, this, object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String) {
                        dialog.dismiss()
                        Log.d("response", response)
                        try {
                            val obj = JSONObject(response)
                            if (obj.getInt("res") == 1) {
                                // hh together with a gives a 12-hour display time with an AM/PM
                                // marker, unlike the 24-hour HH used in the file name below.
                                val date: String = SimpleDateFormat("dd-MM-yyy hh:mm a").format(Date())
                                val url: String = obj.getString("image_url")
                                if (type == 1) {
                                    // The name joins the stored userId (or the literal fallback
                                    // when it is absent) with a ddMMyyyyHHmmss stamp, so two
                                    // uploads within the same second get the same name.
                                    val name = ("pdf_" + Tools.getGeneralSharedPref(this@ReportsActivity).getString("userId", "0011") + "_"
                                            + SimpleDateFormat("ddMMyyyyHHmmss").format(Date())) + ".pdf"
                                    list.add(ReportsModel(url, date, name,"pdf", ".pdf"))
                                } else {
                                    val name = ("image_" + Tools.getGeneralSharedPref(this@ReportsActivity).getString("userId", "0011") + "_"
                                            + SimpleDateFormat("ddMMyyyyHHmmss").format(Date())) + ".jpg"
                                    list.add(ReportsModel(url, date, name, "image", ".jpg"))
                                }
                                // The new entry exists only locally until prepareSave sends the
                                // list, hence the flag and the menu rebuild that shows the save
                                // item.
                                adapter.notifyDataSetChanged()
                                unsavedData = true
                                invalidateMenu()
                            } else {
                                // When the server refuses, its msg is shown and the list is left
                                // unchanged.
                                Tools.initCustomToast(this@ReportsActivity, obj.getString("msg"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError() {
                        dialog.dismiss()
                        Tools.initNetworkErrorToast(this@ReportsActivity)
                    }
                })
            } catch (e: Exception) {
                Tools.initCustomToast(this, "Couldn't get the image!")
                e.printStackTrace()
            }
        } else if (resultCode == 99) {
            // The previewed report was deleted; requestCode holds its list position
            unsavedData = true
            // notifyItemRemoved shifts the following cells down, so their positions, and therefore
            // the request codes used for them later, drop by one.
            list.removeAt(requestCode)
            adapter.notifyItemRemoved(requestCode)
            invalidateOptionsMenu()
        }
    }

    /**
     * Posts action 1 and fills list from the data array. Each element must carry url, date, name,
     * type and format strings, or parsing stops in the catch and keeps only the entries added so
     * far.
     */
    private fun fetchData() {
        val dialog = Tools.getDialog("Loading...", this@ReportsActivity)
        dialog.show()
        val requestJson: MutableMap<String, String> = HashMap()
        requestJson["action"] = "1"
        NetworkManager.getInstance(this@ReportsActivity).sendPostRequestWithHeader(Urls.get_medical_info, requestJson, this@ReportsActivity, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()
                try {
                    Log.d("response", response.toString())
                    val obj = JSONObject(response.toString())
                    if (obj.getInt("res") == 1) {
                        val jsonArray = obj.getJSONArray("data")
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val model = ReportsModel(
                                    jsonObject.getString("url"),
                                    jsonObject.getString("date"),
                                    jsonObject.getString("name"),
                                    jsonObject.getString("type"),
                                    jsonObject.getString("format")
                            )
                            list.add(model)
                        }
                        adapter.data = list
                        // The empty view is shown whenever nothing was loaded: res other than 1,
                        // an empty array, a parse failure or a network error.
                        if (list.size > 0) binding.noData.visibility = View.GONE else binding.noData.visibility = View.VISIBLE
                    } else binding.noData.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.noData.visibility = View.VISIBLE
                }
            }

            override fun onError() {
                dialog.dismiss()
                binding.noData.visibility = View.VISIBLE
                Tools.initNetworkErrorToast(this@ReportsActivity)
            }
        })
    }

    /**
     * Back is routed through the same check as the toolbar home button.
     */
    override fun onBackPressed() {
        checkAndExit()
    }

    private fun checkAndExit() {
        if (unsavedData) showErrorDialog() else finish()
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Save starts the upload and leaves
     * the activity open, while Exit discards the local changes and finishes.
     */
    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Unsaved Data!")
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)
        builder.setMessage("You changed some reports that you didn't save, do you want to save now?")
        builder.setPositiveButton("Save"){ dialog, which -> prepareSave() }
        builder.setNeutralButton("Exit Without Saving"){ dialog, which -> finish() }
        builder.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The save item exists only while unsavedData is true, and each menu invalidation reruns
        // this method.
        if (unsavedData) menuInflater.inflate(R.menu.save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both branches still fall through to super, whose result is returned.
        if (item.itemId == android.R.id.home) checkAndExit() else if (item.itemId == R.id.save) prepareSave()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Serializes every entry with the same five keys that fetchData reads, so the saved list loads
     * back the same way next time. An entry that raises JSONException is left out.
     */
    private fun prepareSave() {
        val array = JSONArray()
        for (i in list.indices) {
            Log.d("report url", list.get(i).url)
            try {
                val obj = JSONObject()
                obj.put("url", list.get(i).url)
                obj.put("date", list.get(i).date)
                obj.put("name", list.get(i).name)
                obj.put("type", list.get(i).type)
                obj.put("format", list.get(i).format)
                array.put(obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        saveData(array)
    }

    private fun saveData(array: JSONArray) {
        val dialog = Tools.getDialog(
                "Saving...",
                this@ReportsActivity
        )
        dialog.show()
        val `object` = JSONObject()
        // The whole current list is sent in one request, so removed entries are conveyed only by
        // their absence.
        `object`.put("med_files", array)
        `object`.put("action", "1")
        NetworkManager.getInstance(this@ReportsActivity).sendPostRequestRaw(Urls.save_medical_info, `object`.toString(), this@ReportsActivity, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()
                try {
                    val responseJson = JSONObject(response.toString())
                    // Only res 1 clears the flag and hides the save item. Any other reply leaves
                    // the changes marked unsaved and shows no message.
                    if (responseJson.getInt("res") == 1) {
                        unsavedData = false
                        invalidateMenu()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(this@ReportsActivity)
            }
        })
    }
}
