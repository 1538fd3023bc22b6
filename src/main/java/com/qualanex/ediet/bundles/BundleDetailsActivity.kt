/*
 * Shows one bundle loaded from the server and passes its contents on to checkout. onCreate sets up
 * the toolbar, the collapsible inclusions panel and the two lists, then calls fetchData. fetchData
 * posts the bundle id from the launching intent's "id" extra. A successful response fills in the
 * title, image, price, HTML description and the inclusions and misc lists, and stores the pre-tax
 * cost and the tax in the cost and tax fields. The Buy Now handler reads those lists and fields,
 * so if it runs before a response is handled it sends empty arrays and the "0" defaults.
 */
package com.qualanex.ediet.bundles

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityBundleDetailsBinding
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class BundleDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityBundleDetailsBinding
    /**
     * Rebuilt by fetchData from the response's services and misc_data arrays, then serialized into
     * the checkout intent by the Buy Now handler.
     */
    lateinit var inclusions: ArrayList<InclusionsModel>;
    lateinit var misc: ArrayList<InclusionsModel>;
    lateinit var inclusionsAdapter: InclusionsAdapter
    lateinit var miscAdapter: InclusionsAdapter
    /**
     * Formatted as a whole number followed by the currency, for example "80" and the currency;
     * each stays "0" until fetchData succeeds.
     */
    var tax="0";
    var cost="0";
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBundleDetailsBinding.inflate(layoutInflater);
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setHomeButtonEnabled(true);
        inclusions= ArrayList<InclusionsModel>()
        misc= ArrayList<InclusionsModel>()
        // Toggles the inclusions panel and rotates the arrow, 0 to 180 degrees when opening and
        // 180 to 0 when closing, so the arrow matches the panel state.
        binding.whatYouGet.setOnClickListener{
            if(binding.inclusionLay.visibility==View.VISIBLE){
                binding.inclusionLay.visibility= View.GONE
                var rotate =
                    RotateAnimation(
                        180f,
                        0f,
                        binding.arrow.getPivotX(),
                        binding.arrow.getPivotY()
                    )
                rotate.setDuration(300)
                rotate.setRepeatCount(0)
                rotate.setRepeatMode(Animation.REVERSE)
                // With a repeat count of 0 the animation plays once, and fillAfter keeps the arrow
                // at its end angle, so the next toggle starts from where this one stopped.
                rotate.setFillAfter(true)
                binding.arrow.startAnimation(rotate)
            }else{
                binding.inclusionLay.visibility= View.VISIBLE
                var rotate =
                    RotateAnimation(
                        0f,
                        180f,
                        binding.arrow.getPivotX(),
                        binding.arrow.getPivotY()
                    )
                rotate.setDuration(300)
                rotate.setRepeatCount(0)
                rotate.setRepeatMode(Animation.REVERSE)
                rotate.setFillAfter(true)
                binding.arrow.startAnimation(rotate)
            }
        }
        binding.buyNow.setOnClickListener{
            // Each model is converted to JSON by Gson and then wrapped in a JSONObject, so
            // checkout receives both lists as JSON array strings.
            var inclusionsArr = JSONArray()
            var gson=Gson();
            for (item: InclusionsModel in inclusions) {
                inclusionsArr.put(JSONObject(gson.toJson(item)))
            }
            var miscArr = JSONArray()
            for (item: InclusionsModel in misc) {
                miscArr.put(JSONObject(gson.toJson(item)))
            }
            var intent=Intent(this, BundleCheckoutActivity::class.java)
            intent.putExtra("inclusions",inclusionsArr.toString())
            intent.putExtra("misc",miscArr.toString())
            intent.putExtra("name",binding.title.text.toString())
            // Sends the displayed text, which is the price and currency joined by a space, not a
            // bare number.
            intent.putExtra("finalAmount",binding.amount.text.toString())
            intent.putExtra("tax",tax)
            intent.putExtra("cost",cost)
            intent.putExtra("bundleId",getIntent().getStringExtra("id").toString())
            startActivity(intent)
        }
        binding.inclusions.layoutManager=LinearLayoutManager(this)
        inclusionsAdapter= InclusionsAdapter()
        binding.inclusions.adapter=inclusionsAdapter
        binding.misc.layoutManager=LinearLayoutManager(this)
        miscAdapter= InclusionsAdapter()
        binding.misc.adapter=miscAdapter
        // The panel starts collapsed, which matches the arrow's starting angle of 0.
        binding.inclusionLay.visibility= View.GONE
        fetchData()
    }
    private fun fetchData() {
        var activity=this;
        var dialog=
            Tools.getDialog("Loading...", this)
        dialog.show()
        var params= hashMapOf<String,String>()
        params.put("bundleId",getIntent().getStringExtra("id").toString())
        NetworkManager.getInstance(this)
            .sendPostRequestWithHeader(
                "home/v1/bundle_view/", params,this,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        // The dialog is dismissed before parsing, so neither a failed parse nor a
                        // non-1 res leaves it on screen.
                        dialog.dismiss()
                        Log.d("response",response.toString())
                        try {
                            val obj = JSONObject(response)
                            val res = obj.getInt("res")
                            if (res == 1) {
                                val data = obj.getJSONObject("data")
                                binding.title.setText(data.getString("name"))
                                Tools.loadImageIntoImageView(
                                    data.getString("image"),
                                    binding.image
                                )
                                // A missing has_price counts as true, so the price and buy layout
                                // show unless the server sends false.
                                if(data.optBoolean("has_price",true)){
                                    binding.buyLayout.visibility=View.VISIBLE
                                    binding.amount.setText(data.getString("price")+" "+data.getString("currency"))
                                }else{
                                    binding.buyLayout.visibility=View.GONE
                                }
                                // Pattern "#" formats with no decimal places and rounds to a whole
                                // number, so 99.6 becomes "100".
                                var numberFormat =
                                    NumberFormat.getNumberInstance(Locale("en", "UK"))
                                val df: DecimalFormat = numberFormat as DecimalFormat
                                df.applyPattern("#");
                                var html=data.getString("description");
                                // Stylesheet links go in front of the description; images are
                                // capped at the view width and tables and cells get full width and
                                // borders before the WebView loads the HTML.
                                html= "<link type=\"text/css\" href=\"quill-better-table.css\"\n" +
                                        "      rel=\"stylesheet\"/><link type=\"text/css\" href=\"quill.css\" rel=\"stylesheet\"><link type=\"text/css\" href=\"table.css\" rel=\"stylesheet\"><link type=\"text/css\" href=\"ckeditor.css\" rel=\"stylesheet\">"+
                                  html.replace("<img","<img style=\"max-width:100%;\"")
                                html=html.replace("<img","<img style=\"max-width:100%;\"")
                                html=html.replace("<table","<table style=\"width:100%;\"")
                                html=html.replace("<td","<td readonly style=\"border: 1px solid black;padding-top:3px;padding-left:3px;word-wrap: break-word;\"")
                                html=html.replace("quill-better-table-wrapper","table table-no-more")
                                html=html.replace("quill-better-table","table table-no-more")

                                  binding.htmlWeb.loadDataWithBaseURL("",html, "text/html", "UTF-8", "");
                                    // The lists are cleared first so that a repeated response does
                                    // not add duplicate rows.
                                    inclusions.clear()
                                    misc.clear()
                                // This local cost hides the field of the same name, which is why
                                // the field is later set through activity.cost.
                                var cost=0.0f;
                                val servicesArr = data.getJSONArray("services")
                                for (i in 0 until servicesArr.length()) {
                                    val dataObj = servicesArr.getJSONObject(i)
                                    var name=dataObj.getString("servicename");
                                    var type=dataObj.getString("servicetype");
                                    var image=dataObj.getString("imageurl");
                                    var validity=dataObj.getString("duration");
                                    // The unit depends on servicetype: duration "30" with type
                                    // "Session" (any case) becomes "30 Minutes", and any other
                                    // type gives "30 Days".
                                    validity+=if(dataObj.getString("servicetype").equals("Session",true)){
                                        " Minutes"
                                    }else{
                                        " Days"
                                    }
                                    var model=InclusionsModel(name,type,image,validity);
                                    // A non-inclusive service adds its cost as given. An inclusive
                                    // service has its tax removed: price "118" with tax "18" gives
                                    // 11800 / 118 = 100, rounded by df to 100.
                                    cost+=if(!dataObj.optBoolean("inclusive",false)){
                                        dataObj.getString("cost").toFloat()
                                    }else{
                                        var price=dataObj.getString("price").toFloat()*100
                                        var tax=dataObj.getString("tax").toFloat()
                                        df.format((price)/(100+tax)).toFloat()
                                    }

                                    inclusions.add(model)
                                }
                                // misc_data is optional. Each item adds its itemcost to the
                                // running cost but gets only a name, with empty type, image and
                                // validity.
                                if(data.has("misc_data")){
                                    val miscArr = data.getJSONArray("misc_data")
                                    for (i in 0 until miscArr.length()) {
                                        val dataObj = miscArr.getJSONObject(i)
                                        var name=dataObj.getString("item");
                                        var model=InclusionsModel(name,"","","")
                                        cost+=dataObj.getString("itemcost").toFloat();
                                        misc.add(model)
                                    }
                                }
                                inclusionsAdapter.data = inclusions;
                                miscAdapter.data = misc;
                                // The "others" section shows only when at least one misc item was
                                // parsed.
                                if(misc.size>0){
                                    binding.others.visibility=View.VISIBLE
                                }else{
                                    binding.others.visibility=View.GONE
                                }
                                activity.cost=df.format(cost)+" "+data.getString("currency");
                                // Tax is the bundle price minus the summed pre-tax cost. For
                                // example, price 500 and cost 420 give "80" plus the currency.
                                tax=df.format(data.getString("price").toDouble()-cost)+" "+data.getString("currency");
                            } else {
                                // Any res other than 1 shows the server's msg instead of the
                                // details.
                                Tools.initCustomToast(this@BundleDetailsActivity, obj.getString("msg"))
                            }
                        } catch (e: Exception) {
                            // A missing key or a bad number is caught here, which can leave the
                            // screen partly filled and the cost and tax fields unchanged.
                            e.printStackTrace()
                        }
                    }

                    override fun onError() {
                        dialog.dismiss()
                        Tools.initNetworkErrorToast(this@BundleDetailsActivity)
                    }
                })
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button closes this screen.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
