/*
 * Loads one program from the server and fills in its title, image, HTML description, purchasable
 * durations and testimonials. onCreate wires both lists to their adapters over empty backing lists
 * and hides both sections. fetchData then refills those lists in place and notifies the adapters,
 * and each section appears only when it has items. Tapping a duration card passes that
 * DurationModel's fields to CheckoutActivity as extras through openCheckout.
 */
package com.qualanex.ediet.programs

// Stand-in: one program loaded by the "id" extra (description, durations, testimonials); a duration opens CheckoutActivity.
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.ReviewsAdapter
import com.qualanex.ediet.blogs.ReviewsModel
import com.qualanex.ediet.databinding.ActivityProgramDetailsBinding
import com.qualanex.ediet.payments.CheckoutActivity
import com.qualanex.ediet.payments.DurationAdapter
import org.json.JSONException
import org.json.JSONObject

class ProgramDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityProgramDetailsBinding
    /**
     * Shared with DurationAdapter by reference; fetchData clears and refills this same list
     * instead of replacing it, so the adapter binds the new items after notifyDataSetChanged.
     */
    val durations = ArrayList<DurationModel>()
    val reviews = ArrayList<ReviewsModel>()
    lateinit var durationAdapter: DurationAdapter
    lateinit var reviewsAdapter: ReviewsAdapter
    var programId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProgramDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Calling toString() on the nullable extra turns a missing "id" into the text "null", and
        // that text then goes into the request query.
        programId = intent.getStringExtra("id").toString()
        // Opening from a notification logs a "Notification Tap" event through Tools; the try/catch
        // is there because JSONObject.put declares JSONException.
        if (intent.hasExtra("From Notification")) {
            val obj = JSONObject()
            try {
                obj.put("Notification_Type", "Program")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Tools.logEventWithProperties("Notification Tap", obj)
        }

        durationAdapter = DurationAdapter(durations, this)
        // The position indexes durations, the list the adapter binds, so it picks the tapped plan.
        durationAdapter.setOnClickListener { position -> openCheckout(durations[position]) }
        binding.durationRe.layoutManager = LinearLayoutManager(this)
        binding.durationRe.adapter = durationAdapter

        reviewsAdapter = ReviewsAdapter(reviews, this)
        binding.testimonialRe.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.testimonialRe)
        // The indicator follows the snap helper across testimonial pages, and registering its
        // observer below keeps it updated when the adapter's data changes.
        binding.indicator1.attachToRecyclerView(binding.testimonialRe, snapHelper)
        binding.testimonialRe.adapter = reviewsAdapter
        reviewsAdapter.registerAdapterDataObserver(binding.indicator1.adapterDataObserver)

        // Buying means picking one of the durations listed below the description.
        binding.buyNow.setOnClickListener { binding.scrollView.smoothScrollTo(0, binding.durationLayout.top) }
        // Both sections start hidden, and fetchData shows them only when the reply has items, so
        // an error reply or a failed request leaves them hidden.
        binding.durationLayout.visibility = View.GONE
        binding.testimonialsLayout.visibility = View.GONE
        fetchData()
    }

    private fun fetchData() {
        // The dialog is dismissed in both callbacks, and before any parsing, so a parse failure
        // still closes it.
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        NetworkManager.getInstance(this).sendGetRequest(Urls.GET_ALL_PROGRAMS + "?p_id=" + programId, this,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    Log.d("response", response.toString())
                    try {
                        val obj = JSONObject(response.toString())
                        // Any res other than 1 shows the server's msg and stops, so the page stays
                        // empty.
                        if (obj.getInt("res") != 1) {
                            Tools.initCustomToast(this@ProgramDetailsActivity, obj.getString("msg"))
                            return
                        }
                        val data = obj.getJSONObject("data")
                        // The title is set before the loop because it is the fallback name for
                        // durations that carry no "name".
                        binding.title.text = data.getString("name")
                        Tools.loadImageIntoImageView(data.optString("image"), binding.image)
                        binding.htmlWeb.loadDataWithBaseURL("", Tools.prepareHTML(data.optString("description")), "text/html", "UTF-8", "")

                        durations.clear()
                        val plans = data.optJSONArray("durations")
                        for (i in 0 until (plans?.length() ?: 0)) {
                            val y = plans!!.getJSONObject(i)
                            // Reply keys map onto fields with different names: "plan" becomes
                            // duration, "duration" becomes days, and price "999" with currency
                            // "INR" becomes amount "999 INR".
                            val m = DurationModel(
                                y.getString("plan"),
                                y.getString("duration"),
                                y.getString("price") + " " + y.getString("currency"),
                                y.getString("discount"),
                                y.optString("offer_discount", "0"),
                                y.optBoolean("has_discount", false),
                                y.optBoolean("has_offer", false),
                                y.optBoolean("best_price", false),
                                y.optString("name", binding.title.text.toString())
                            )
                            // A missing or non-numeric id becomes "-1", which openCheckout treats
                            // as absent.
                            m.ref_id = y.optInt("ref_id", -1).toString()
                            m.discountId = y.optInt("discountId", -1).toString()
                            val gstInfo = JSONObject()
                            val tax = y.optString("tax", "0")
                            // A blank tax such as " " is stored as "0", and inclusive defaults to
                            // true when the key is absent.
                            gstInfo.put("tax", if (tax.trim().isEmpty()) "0" else tax)
                            gstInfo.put("inclusive", y.optBoolean("inclusive", true))
                            m.gst_info = gstInfo
                            durations.add(m)
                        }
                        durationAdapter.notifyDataSetChanged()
                        binding.durationLayout.visibility = if (durations.isEmpty()) View.GONE else View.VISIBLE
                        // The buy button follows the durations section because its only action is
                        // scrolling to that section.
                        binding.buyNow.visibility = binding.durationLayout.visibility

                        reviews.clear()
                        val testimonials = data.optJSONArray("testimonials")
                        for (i in 0 until (testimonials?.length() ?: 0)) {
                            val json = testimonials!!.getJSONObject(i)
                            // Every testimonial gets a fixed rating of 5.0. The author defaults to
                            // "User", but content is required, and an entry without it raises
                            // JSONException.
                            val model = ReviewsModel(json.optString("user", "User"), json.optString("image"), json.getString("content"), 5.0f)
                            model.title = json.optString("title")
                            model.description = json.optString("description")
                            reviews.add(model)
                        }
                        reviewsAdapter.notifyDataSetChanged()
                        binding.testimonialsLayout.visibility = if (reviews.isEmpty()) View.GONE else View.VISIBLE
                        // The page dots appear only when there are two or more testimonials.
                        binding.indicator1.visibility = if (reviews.size <= 1) View.GONE else View.VISIBLE
                    } catch (e: JSONException) {
                        // A malformed reply stops parsing at the failing key, and whatever was
                        // already set on the views stays.
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(this@ProgramDetailsActivity)
                }
            })
    }

    private fun openCheckout(m: DurationModel) {
        val intent = Intent(this, CheckoutActivity::class.java)
        intent.putExtra("programId", programId)
        intent.putExtra("name", m.name)
        intent.putExtra("duration", m.duration)
        intent.putExtra("days", m.days)
        // Splits amount back into the two parts joined at parsing, so "999 INR" sends amount "999"
        // and currency "INR".
        intent.putExtra("amount", m.amount.split(" ")[0])
        intent.putExtra("currency", m.amount.split(" ")[1])
        intent.putExtra("discount", m.discount)
        intent.putExtra("has_discount", m.isHas_discount)
        intent.putExtra("gst_info", m.gst_info.toString())
        intent.putExtra("has_offer", m.isHas_offer)
        intent.putExtra("best_price", m.isBest_price)
        intent.putExtra("offer_discount", m.offer_discount)
        // Only real ids are sent, so the intent has no ref_id or discountId extra when the reply
        // had none.
        if (m.ref_id != "-1") intent.putExtra("ref_id", m.ref_id)
        if (m.discountId != "-1") intent.putExtra("discountId", m.discountId)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
