/*
 * Shows a program's terms and conditions from the server in a WebView and records the user's
 * acceptance. onCreate builds the layout and the up-enabled toolbar, starts fetchData and wires
 * the agree button to saveAgree. fetchData reads the program id from the launching intent, and
 * saveAgree posts the package and terms ids from the same intent, so the caller must supply those
 * extras. Each request shows a blocking dialog that its callbacks dismiss. Accepting closes the
 * screen once the reply parses or the request errors.
 */
package com.qualanex.ediet.general

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityUpdatedTermsBinding
import org.json.JSONException
import org.json.JSONObject

class UpdatedTermsActivity : AppCompatActivity() {
    lateinit var binding:ActivityUpdatedTermsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityUpdatedTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        fetchData()
        binding.agree.setOnClickListener{
            saveAgree()
        }
    }
    private fun saveAgree() {
        val dialog= Tools.getDialog("Saving...",this)
        dialog.show()
        val map = HashMap<String, String>()
        // A missing extra is sent as the text "null", because toString on a null String? returns
        // that literal.
        map["pkg_id"] = intent.getStringExtra("pkg_id").toString()
        map["tnc_id"] = intent.getStringExtra("tnc_id").toString()
        NetworkManager.getInstance(this).sendPostRequestWithHeader("payments/v1/accept_tnc/", map, this, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()
                try {
                    val jsonObject=JSONObject(response!!)
                    // If the reply has no "msg", getString throws, the catch below logs it, and
                    // the screen stays open.
                    Tools.initCustomToast(this@UpdatedTermsActivity, jsonObject.getString("msg"))
                    finish()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                finish()
            }
        })
    }

    private fun fetchData() {
        val dialog= Tools.getDialog("Loading...",this)
        dialog.show()
        // The program id is appended unencoded; a missing extra puts "null" into the query.
        NetworkManager.getInstance(this).sendGetRequest("home/v2/programs/tnc/?p_id=" + intent.getStringExtra("program_id"), this, object :
            NetworkManager.OnAPIResponse {
            override fun onResponse(response: String) {
                dialog.dismiss()
                try {
                    val jsonObject = JSONObject(response)
                    val flag = jsonObject.getInt("res")
                    // Only replies with res equal to 1 are rendered; any other value leaves the
                    // page blank with the dialog already dismissed.
                    if (flag == 1) {
                        val dataObject = jsonObject.getJSONObject("data")
                        val aboutPro = dataObject.getString("content")
                        // Empty content leaves both the title and the WebView untouched.
                        if (!aboutPro.isNullOrEmpty()) {
                            binding.title.setText(dataObject.getString("title"))
                            // The three stylesheet links are placed ahead of the server HTML so
                            // they apply to it.
                            var htmlData = "<link type=\"text/css\" href=\"quill-better-table.css\"\n" +
                                    "      rel=\"stylesheet\"/>" +
                                    "<link type=\"text/css\" href=\"quill.css\" rel=\"stylesheet\">" +
                                    "<link type=\"text/css\" href=\"table.css\" rel=\"stylesheet\">" +
                                    dataObject.getString("content")
                            // Inline styles so images and tables fit the WebView width
                            htmlData = htmlData.replace("<img".toRegex(),
                                "<img style=\"max-width:100%;\"")
                            // Each replace matches literally, so every "<table" tag gets the
                            // full-width style.
                            htmlData = htmlData.replace("<table".toRegex(),
                                "<table style=\"width:100%;\"")
                            // Every cell gets a border, padding and wrapping, e.g. "<td>" becomes
                            // "<td style=\"border: 1px solid black;...\">".
                            htmlData = htmlData.replace("<td".toRegex(),
                                "<td style=\"border: 1px solid black;padding-top:3px;" +
                                        "padding-left:3px;word-wrap: break-word;\"")
                            // The wrapper class must be rewritten before the shorter
                            // "quill-better-table" class, which is its prefix; in the other order
                            // "quill-better-table-wrapper" would become "table
                            // table-no-more-wrapper".
                            htmlData =
                                htmlData.replace("quill-better-table-wrapper".toRegex(),
                                    "table table-no-more")
                            htmlData = htmlData
                                .replace("quill-better-table".toRegex(), "table table-no-more")
                            binding.htmlWeb.loadDataWithBaseURL("", htmlData,
                                "text/html", "UTF-8", "")
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
            }

        })
    }
    /**
     * The toolbar up arrow closes the screen, and the item is still passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
