/*
 * Lists the user's referral offers and lets the user share their referral code or redeem an offer.
 * The offers come from one GET request. Redeeming posts the offer id to the same endpoint and, on
 * success, fetches the list again so eligibility and redeemed state are refreshed. Sharing builds
 * a short dynamic link that carries the code, then hands a message with the code and link to the
 * system share sheet. The toolbar has Share and a History entry that opens the referral history
 * screen.
 */
package com.qualanex.ediet.general

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import org.json.JSONObject

/**
 * Refer & earn: the user's referral code, the referral offers (share or redeem), and the
 * referral history from the toolbar.
 */
class ReferActivity : AppCompatActivity() {

    /**
     * Shared with the adapter. fetchOffers clears and refills it in place, then notifies the
     * adapter, so the adapter keeps the same list object.
     */
    private val list = ArrayList<ReferOfferModel>()
    private lateinit var adapter: ReferOfferAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_history)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Refer & Earn"
        supportActionBar?.subtitle = "Your code: " + Tools.getGeneralSharedPref(this).getString("refer_code", "")

        adapter = ReferOfferAdapter(list, this)
        // The share action of every offer runs the same share(), and the offer itself is not used.
        adapter.setOnClickListener { share() }
        // Only the offer id goes to redeem; the second argument is ignored.
        adapter.setOnOfferRedeemed { id, _ -> redeem(id) }
        val re = findViewById<RecyclerView>(R.id.re)!!
        re.layoutManager = LinearLayoutManager(this)
        re.adapter = adapter
        fetchOffers()
    }

    /**
     * Same offer fields as the dashboard's refer_offers.
     */
    private fun fetchOffers() {
        val dialog = Tools.getDialog("Fetching offers...", this)
        dialog.show()
        NetworkManager.getInstance(this).sendGetRequest(Urls.getOffers, this, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String) {
                dialog.dismiss()
                try {
                    val o = JSONObject(response)
                    // Any res other than 1 leaves the shown list as it was, with no message. Any
                    // exception during parsing is only logged.
                    if (o.getInt("res") == 1) {
                        val ar = o.getJSONArray("data")
                        list.clear()
                        for (i in 0 until ar.length()) {
                            val json = ar.getJSONObject(i)
                            // id and ref_req must be ints, and is_eligible and redeemed must be
                            // booleans; type_no falls back to 0 and image_url to an empty string.
                            val model = ReferOfferModel(json.getInt("id").toString(), json.getString("name"), json.getString("details"), json.optInt("type_no").toString(), json.getString("amount"), json.getInt("ref_req").toString(), json.getBoolean("is_eligible"), json.getBoolean("redeemed"))
                            model.imageLink = json.optString("image_url")
                            list.add(model)
                        }
                        adapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(this@ReferActivity)
            }
        })
    }

    private fun redeem(id: String) {
        val dialog = Tools.getDialog("Applying Offer...", this)
        dialog.show()
        val map = HashMap<String, String>()
        map["offerId"] = id
        // The same endpoint as the offer list, but sent as a POST carrying offerId.
        NetworkManager.getInstance(this).sendPostRequestWithHeader(Urls.getOffers, map, this, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String) {
                dialog.dismiss()
                try {
                    val o = JSONObject(response)
                    // The server's message is shown whether or not the redeem succeeded.
                    Tools.initCustomToast(this@ReferActivity, o.optString("msg"))
                    if (o.getInt("res") == 1) fetchOffers()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(this@ReferActivity)
            }
        })
    }

    /**
     * Shares the referral code with a dynamic link carrying ref=<code>, as the dashboard does.
     */
    private fun share() {
        val code = Tools.getGeneralSharedPref(this).getString("refer_code", "")
        val clinic = Tools.getGeneralSharedPref(this).getString("clinic", "")
        val dialog: AlertDialog = Tools.getDialog("Processing...", this)
        dialog.show()
        val base = getString(R.string.DYNAMIC_LINK_BASE)
        // The long link is the base plus ?ref=<code>. The Android parameters name the app package
        // that should open it, and the preview title and description use the stored clinic name.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse("$base?ref=$code")).setDomainUriPrefix(base)
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder("com.qualanex.ediet").build())
            .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().setTitle("Join $clinic").setDescription("Start your health journey with $clinic").build())
            .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT).addOnCompleteListener(this) { task ->
                dialog.dismiss()
                if (task.isSuccessful) {
                    // task.result is read only after a successful task.
                    val link = task.result.shortLink.toString()
                    Log.d("Short link", link)
                    val intent = Intent(Intent.ACTION_SEND)
                    // The message carries both the plain code and the short link, so the code can
                    // still be typed in by hand.
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey, I'm enjoying getting fit with $clinic\nJoin me using my code $code\nOr Click here : $link")
                    intent.type = "text/plain"
                    startActivity(intent)
                } else {
                    Tools.initCustomToast(this, "Some error occured! Try again.")
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Ids 1 and 2 are matched in onOptionsItemSelected, and both items stay on the toolbar.
        menu.add(0, 1, 0, "Share").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(0, 2, 1, "History").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            1 -> share()
            2 -> startActivity(Intent(this, ReferHistoryActivity::class.java))
        }
        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item)
    }
}
