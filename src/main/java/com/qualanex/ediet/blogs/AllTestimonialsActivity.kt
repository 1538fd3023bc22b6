/*
 * Shows a list of testimonials loaded from the server and opens a bottom sheet with one
 * testimonial's details when a row is tapped. onCreate hands the list to ReviewsAdapter by
 * reference, then fetchData fills that same list from the GET response and refreshes the adapter.
 * The list must exist before the request returns. A tap reads list[pos] and passes the model to
 * showReviewDetailsSheet, which builds a new BottomSheetDialog each time and drops its reference
 * when the dialog is dismissed.
 */
package com.qualanex.ediet.blogs

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityAllTestimonialsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONException
import org.json.JSONObject

class AllTestimonialsActivity : AppCompatActivity() {
    var mBehavior: BottomSheetBehavior<*>? = null
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Time of the last accepted row tap, in elapsedRealtime milliseconds, used to ignore taps that
     * come within 1000 ms of it.
     */
    private var mLastClickTime: Long = 0
    /**
     * Shared with the adapter by reference, so items that fetchData adds show up once
     * notifyDataSetChanged runs.
     */
    lateinit var list: ArrayList<ReviewsModel>
    lateinit var adapter: ReviewsAdapter
    lateinit var binding: ActivityAllTestimonialsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllTestimonialsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.title = "Testimonials"
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        list = ArrayList()
        adapter = ReviewsAdapter(
            list,
            this
        )
        val linearLayoutManager = LinearLayoutManager(this)
        val itemDecoration =
            DividerItemDecoration(binding.recyclerView.context, linearLayoutManager.orientation)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        adapter.setOnClickListener { pos: Int ->
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            val reviewsModel = list[pos]
            showReviewDetailsSheet(reviewsModel)
        }
        fetchData()
    }

    private fun showReviewDetailsSheet(reviewsModel: ReviewsModel) {
        // Collapses the sheet that is part of the layout if it is expanded, before the dialog
        // sheet opens.
        if (mBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior?.state =
                BottomSheetBehavior.STATE_COLLAPSED
        }
        // Inflated with a null parent because BottomSheetDialog attaches the view in
        // setContentView.
        val view = layoutInflater.inflate(R.layout.sheet_show_review, null)
        val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
        val title = view.findViewById<TextView>(R.id.title)
        val name = view.findViewById<TextView>(R.id.name)
        val rating = view.findViewById<TextView>(R.id.rating)
        val comment = view.findViewById<WebView>(R.id.review)
        val image = view.findViewById<CircleImageView>(R.id.image)
        Tools.loadImageIntoImageView(reviewsModel.image, image)
        name.text = reviewsModel.name
        val htmlString = reviewsModel.review
        val regex = "<img"
        val replacement = "<img style=\"max-width:100%;\""
        // Adds a max-width style to every img tag so images scale to the WebView width, e.g. "<img
        // src=a>" becomes "<img style="max-width:100%;" src=a>"; only the lowercase "<img"
        // matches.
        val modifiedHtmlString = htmlString.replace(regex, replacement)
        // Script execution and windows opened by script stay off while the review HTML is
        // rendered.
        comment.settings.javaScriptEnabled = false
        comment.settings.javaScriptCanOpenWindowsAutomatically = false
        // Renders the HTML string directly instead of fetching a URL, with empty base and history
        // URLs.
        comment.loadDataWithBaseURL("", modifiedHtmlString, "text/html", "UTF-8", "")
        // The float is joined into text, so the fixed 5f rating from fetchData shows as "5.0".
        rating.text = "" + reviewsModel.rating
        ratingBar.rating = reviewsModel.rating
        // An empty title hides the view entirely instead of leaving a blank line.
        if (reviewsModel.title.isEmpty()) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = reviewsModel.title
        }
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog?.apply {
            setContentView(view)
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The view has a parent only after setContentView, and that parent's background is
            // made transparent here.
            val parent = view.parent as View
            parent.setBackgroundColor(resources.getColor(R.color.transparent))
            show()
            // Clearing the field on dismiss releases the dialog, and the next tap builds a new
            // one.
            setOnDismissListener {
                mBottomSheetDialog = null
            }
        }
    }

    private fun fetchData() {
        // The progress dialog is dismissed first in both onResponse and onError, so it closes
        // whichever way the request ends.
        val progressDialog = Tools.getDialog("Loading...", this)
        progressDialog.show()
        NetworkManager.getInstance(this).sendGetRequest(
            Urls.getTestimonials,
            this, object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    progressDialog.dismiss()
                    try {
                        val jsonObject = JSONObject(response!!)
                        Log.d("response", response)
                        // Only res == 1 fills the list; any other value leaves it unchanged and
                        // shows no message.
                        if (jsonObject.getInt("res") == 1) {
                            val jsonArray = jsonObject.getJSONArray("data")
                            val l = jsonArray.length()
                            for (i in 0 until l) {
                                val obj = jsonArray.getJSONObject(i)
                                // A missing user falls back to "User" and a missing image to an
                                // empty string, while content, title and description are required:
                                // a missing one throws JSONException, and the catch skips the rest
                                // of the array.
                                val reviewsModel = ReviewsModel(
                                    obj.optString("user", "User"),
                                    obj.optString("image"),
                                    obj.getString("content"),
                                    5f
                                )
                                reviewsModel.title = obj.getString("title")
                                reviewsModel.description = obj.getString("description")
                                list.add(reviewsModel)
                            }
                            // One full refresh after the loop covers all the rows just appended.
                            adapter.notifyDataSetChanged()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    progressDialog.dismiss()
                    Tools.initNetworkErrorToast(this@AllTestimonialsActivity)
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, and the event still goes on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
