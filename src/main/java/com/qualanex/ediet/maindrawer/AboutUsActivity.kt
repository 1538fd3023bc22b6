/*
 * Loads an about page from the server for the dietitian id stored in the general shared
 * preferences: a banner image, HTML about text, social and website links, and a dietitian profile.
 * onCreate wires the click handlers, then calls fetchData. The GET callback fills the five link
 * fields, and the icon listeners read them through openLink. A tap before the response arrives
 * therefore passes an empty string and shows an error toast. Two buttons switch between the
 * company content and the dietitian profile, and the response picks which one shows by clicking a
 * button in code.
 */
package com.qualanex.ediet.maindrawer

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityAboutUsBinding
import org.json.JSONException
import org.json.JSONObject

class AboutUsActivity : AppCompatActivity() {
    lateinit var binding: ActivityAboutUsBinding
    /**
     * The link fields start empty and change only when the response has the matching key. An empty
     * value or "NONE" later hides the related view.
     */
    var FACEBOOK: String = ""
    var INSTA: String = ""
    var YOUTUBE: String = ""
    var TWITTER: String = ""
    var WEB: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.facebook.setOnClickListener {
            openLink(FACEBOOK)
        }
        binding.instagram.setOnClickListener {
            openLink(INSTA)
        }
        binding.youtube.setOnClickListener {
            openLink(YOUTUBE)
        }
        binding.twitter.setOnClickListener {
            openLink(TWITTER)
        }
        binding.tabLayout.visibility = View.GONE
        binding.companyContent.visibility = View.VISIBLE
        binding.dietitianProfile.visibility = View.GONE
        binding.company.setOnClickListener {
            binding.companyContent.visibility = View.VISIBLE
            binding.dietitianProfile.visibility = View.GONE

            binding.company.setBackgroundResource(R.drawable.curve_back_light)
            binding.dietitian.setBackgroundColor(Color.WHITE)

        }
        binding.dietitian.setOnClickListener {
            binding.companyContent.visibility = View.GONE
            binding.dietitianProfile.visibility = View.VISIBLE
            binding.dietitian.setBackgroundResource(R.drawable.curve_back_light)
            binding.company.setBackgroundColor(Color.WHITE)

        }
        fetchData()
    }

    private fun fetchData() {
        val dialog = Tools.getDialog("Fetching...", this)
        dialog.show()
        var url = "dietitians/v1/about/"
        // Falls back to "0" when no dietitian id has been stored.
        url = url + "?dietitianId=" + Tools.getGeneralSharedPref(this)
            .getString("dietitianId", "0")
        if ("ediet".equals("sarvodaya", ignoreCase = true)) url += "&?dtInfo=1"
        NetworkManager.getInstance(this)
            .sendGetRequest(url, this, object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    try {
                        // A parse failure, or any key read with getX that is missing, throws
                        // JSONException and ends in the toast below. A res other than 1 leaves the
                        // screen untouched and shows no message.
                        val jsonObject = JSONObject(response!!)
                        Log.d("response", response)
                        if (jsonObject.getInt("res") == 1) {
                            val jsonObjectd_data = jsonObject.getJSONObject("d_data")
                            Tools.loadImageIntoImageView(
                                jsonObjectd_data.getString("banner_url"),
                                binding.headerImage
                            )
                            var content = jsonObjectd_data.getString("about_us")
                            // Adds an inline style to each img tag so images shrink to the WebView
                            // width; for example `<img src=a>` becomes `<img
                            // style="max-width:100%;" src=a>`.
                            content = content.replace("<img", "<img style=\"max-width:100%;\"")
                            binding.aboutUs.getSettings().setJavaScriptEnabled(true)
                            binding.aboutUs
                                .loadDataWithBaseURL("", content, "text/html", "UTF-8", "");

                            val linkObject = jsonObjectd_data.getJSONObject("social_links")
                            if (linkObject.has("TWITTER")) TWITTER = linkObject.getString("TWITTER")
                            if (linkObject.has("WEBSITE")) {
                                // A WEBSITE value of "null" or "none", in any letter case, counts
                                // as absent. Any other value is stored and also shown as text.
                                if (linkObject.getString("WEBSITE")
                                        .equals("null", ignoreCase = true) ||
                                    linkObject.getString("WEBSITE")
                                        .equals("none", ignoreCase = true)
                                ) WEB = "" else {
                                    WEB = linkObject.getString("WEBSITE")
                                    binding.website.setText(linkObject.getString("WEBSITE"))
                                }
                            }
                            if (linkObject.has("YOUTUBE")) YOUTUBE = linkObject.getString("YOUTUBE")
                            if (linkObject.has("FACEBOOK")) FACEBOOK =
                                linkObject.getString("FACEBOOK")
                            if (linkObject.has("INSTAGRAM")) INSTA =
                                linkObject.getString("INSTAGRAM")
                            // Count the social links that are missing
                            var emptyCont = 0
                            // Each absent or "NONE" link, compared without regard to case, hides
                            // its icon and adds one to emptyCont, so emptyCont ends between 0 and
                            // 4.
                            if (TWITTER.isEmpty() || TWITTER.equals(
                                    "NONE",
                                    ignoreCase = true
                                )
                            ) {
                                binding.twitter.visibility = View.GONE
                                emptyCont++
                            }
                            if (FACEBOOK.isEmpty() || FACEBOOK.equals("NONE", ignoreCase = true)) {
                                binding.facebook.visibility = View.GONE
                                emptyCont++
                            }
                            if (INSTA.isEmpty() || INSTA.equals("NONE", ignoreCase = true)) {
                                binding.instagram.visibility = View.GONE
                                emptyCont++
                            }
                            if (YOUTUBE.isEmpty() || YOUTUBE.equals("NONE", ignoreCase = true)) {
                                binding.youtube.visibility = View.GONE
                                emptyCont++
                            }
                            // emptyWeb is 1 when no website is set, otherwise 0.
                            var emptyWeb = 0
                            if (WEB.isEmpty() || WEB.equals("NONE", ignoreCase = true)) {
                                binding.webLayout.visibility = View.GONE
                                emptyWeb++
                            }
                            // The social row hides only when all four icons are hidden. For
                            // example, with only YOUTUBE set, emptyCont is 3 and the row stays
                            // visible.
                            if (emptyCont == 4) {
                                binding.socialLayout.visibility = View.GONE
                            } else {
                                binding.socialLayout.visibility = View.VISIBLE
                            }
                            // The contact section hides only when all four social links and the
                            // website are all absent.
                            if (emptyCont == 4 && emptyWeb == 1) {
                                binding.contactLayout.visibility = View.GONE
                            } else {
                                binding.contactLayout.visibility = View.VISIBLE
                            }
                            // The switch tabs appear only when both flags are true. Otherwise the
                            // user sees whichever single view the next line selects.
                            if (jsonObjectd_data.getBoolean("show_d_profile") &&
                                jsonObjectd_data.getBoolean("is_brand_practice")
                            ) binding.tabLayout.visibility =
                                View.VISIBLE else binding.tabLayout.visibility = View.GONE
                            // callOnClick runs the same listener as a tap, so it sets both the
                            // visibility and the button backgrounds. A brand practice shows the
                            // company content; otherwise the dietitian profile shows even when the
                            // tabs are hidden.
                            if (jsonObjectd_data.getBoolean("is_brand_practice")) binding.company.callOnClick() else binding.dietitian.callOnClick()

                            // optString returns "" when the key is missing, whereas the getString
                            // calls around it throw.
                            val url = jsonObjectd_data.optString("profile_pic_url", "")
                            Tools.loadImageIntoImageView(url, binding.image)
                            binding.dietitianName.setText(jsonObjectd_data.getString("name"))
                            binding.email.setText(jsonObjectd_data.getString("email"))
                            binding.professionalTitle.setText(jsonObjectd_data.getString("profession"))
                            binding.phone.visibility = View.GONE
                            val jsonArray = jsonObjectd_data.getJSONArray("accreditation")
                            var qualificationStr = ""
                            val length = jsonArray.length()
                            // Joins the entries into a dash list; for example, ["MSc","RD"]
                            // becomes "- MSc\n- RD".
                            for (i in 0 until length) {
                                qualificationStr = if (i == 0) {
                                    qualificationStr + "- " + jsonArray.get(i)
                                } else {
                                    qualificationStr + "\n- " + jsonArray.get(i)
                                }
                            }
                            binding.qualifications.text = qualificationStr
                            // An empty accreditation array gives an empty string, which hides the
                            // qualifications block.
                            if (qualificationStr.trim().length > 0) binding.qualificationsLay.visibility =
                                View.VISIBLE else binding.qualificationsLay.visibility = View.GONE
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Tools.initCustomToast(this@AboutUsActivity, "Some Error Occurred!")
                    }
                }

                // On network failure the rest of the page keeps its state from onCreate: company
                // content visible and tabs hidden.
                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(this@AboutUsActivity)
                    binding.socialLayout.visibility = View.GONE
                }
            })


    }

    private fun openLink(url: String) {
        try {
            if (url.trim().isNotEmpty()) {
                var urlCopy = url
                if (!urlCopy.contains("https://") && !urlCopy.contains("http://")) urlCopy = "https://$url"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(urlCopy)
                // If no app can handle the link, startActivity throws ActivityNotFoundException,
                // which the generic catch turns into a toast.
                startActivity(intent)
            } else Tools.initCustomToast(this, "Some Error Occurred!")
        } catch (e: Exception) {
            e.printStackTrace()
            Tools.initCustomToast(this, "Some Error Occurred!")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow simply closes this screen.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
