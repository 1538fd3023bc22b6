/*
 * Shows weight log entries fetched from the server, each marked by how it compares with the entry
 * before it. onCreateView builds the list, the adapter that shares it and a reversed layout, then
 * calls fetchData, which shows a progress dialog and posts flag "1" to Urls.Get_Progress. On
 * success the list is cleared and refilled in place, and the adapter is notified afterwards.
 * goalFlag, taken from med_data, flips which direction of change counts as 1 or 2. The noData view
 * is shown when no entries remain or the request fails.
 */
package com.qualanex.ediet.bottomtabs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.FragmentWeightLogsBinding
import org.json.JSONException
import org.json.JSONObject

class WeightLogsFragment: Fragment(){

    lateinit var binding: FragmentWeightLogsBinding;
    /**
     * Holds the last weight parsed in fetchData; nothing here reads it.
     */
    var prevWeight = 0f;
    var re:RecyclerView?=null;
    var list:ArrayList<WeightLogModel>?=null;
    var adapter:WeightLogAdapter?=null;
    /**
     * 1 unless med_data's ideal weight is above the start weight, then 0.
     */
    var goalFlag = 1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWeightLogsBinding.inflate(inflater, container, false);
        // Created before the adapter, which holds this same list; fetchData mutates it rather than
        // replacing it.
        list = ArrayList();
        adapter = WeightLogAdapter(list!!, activity);
        val linearLayoutManager: LinearLayoutManager =
            LinearLayoutManager(activity);
        // With reverseLayout the list's first item sits at the bottom and its last item at the
        // top.
        linearLayoutManager.reverseLayout = true;
        linearLayoutManager.stackFromEnd = true;
        binding.re.layoutManager = linearLayoutManager;
        binding.re.adapter = adapter;
        // Runs on every view creation, so each new view fetches the data again.
        fetchData();
        return binding.root;
    }

    fun fetchData(){
        val dialog =Tools.getDialog("Fetching data...",activity);
        dialog.show();

        val map = HashMap<String,String>();
        map["flag"]="1";

        NetworkManager.getInstance(activity).sendPostRequestWithHeader(Urls.Get_Progress, map,activity,object:NetworkManager.OnAPIResponse{
            override fun onResponse(response: String) {
                dialog.dismiss();
                Log.d("Response",response);
                try {
                    val mainObject = JSONObject(response);
                    if (mainObject.getInt("res") == 1) {
                        val array = mainObject.getJSONArray("data");
                        val medData = mainObject.getJSONObject("med_data")
                        val idealWeight = medData.optString("ideal_weight").toFloatOrNull()
                        val startWeight = medData.optString("start_weight").toFloatOrNull()
                        // Example: ideal 70, start 80 gives -10, so goalFlag 1; ideal 60, start 55
                        // gives 5, so 0. A missing or non-numeric value yields null and keeps 1.
                        goalFlag = if(idealWeight != null && startWeight != null && idealWeight - startWeight > 0) 0 else 1

                        // Cleared first so a repeat fetch does not duplicate entries.
                        list!!.clear();
                        for (i in 0..array.length() - 1) {
                            val ob = array.getJSONObject(i);
                            try {
                                // entries whose day is not a number are skipped
                                ob.getString("day").toInt();
                                // A weight that is not a float throws before the add, so the entry
                                // is skipped.
                                val weight = ob.getString("weight").toFloat();
                                prevWeight = weight;
                                val date = ob.getString("date");
                                val model = WeightLogModel(ob.getString("weight"),date);
                                if (list!!.isNotEmpty()) {
                                    // Compares against the last entry kept, so skipped entries do
                                    // not break the chain.
                                    val prWeightNNumber = list!![list!!.size - 1].weight.toFloat();
                                    // Example: previous 80, now 78. With goalFlag 1, -2 is not
                                    // above 0, so 2; with goalFlag 0, -2 is below 0, so 1. Equal
                                    // weights give 2 either way.
                                    if (goalFlag==1) {
                                        if (weight - prWeightNNumber > 0) {
                                            model.increased = 1; //increased
                                        } else {
                                            model.increased = 2; // decreased
                                        }
                                    } else {
                                        if (weight - prWeightNNumber < 0) {
                                            model.increased = 1;
                                        } else {
                                            model.increased = 2;
                                        }
                                    }
                                } else {
                                    // The first kept entry has nothing to compare with.
                                    model.increased = 0;
                                }
                                list!!.add(model);

                            } catch (e: java.lang.NumberFormatException) {
                                e.printStackTrace();
                            } catch (e: JSONException) {
                                e.printStackTrace();
                            }

                        }
                        // One refresh after the whole loop, not per item.
                        adapter!!.notifyDataSetChanged();
                        if (list!!.size > 0) {
                            binding.noData.visibility =View.GONE;
                        } else {
                            binding.noData.visibility =View.VISIBLE;
                        }
                    } else {
                        // Any "res" other than 1 shows the empty view and an error toast.
                        binding.noData.visibility = View.VISIBLE;
                        Tools.initCustomToast(activity,"Some error occurred! Try again later.");
                    }
                } catch (e:JSONException){
                    // A malformed response ends here with the dialog dismissed and noData left as
                    // it was.
                    e.printStackTrace();
                }
                Log.d("myTag", "I am here");
            }

            override fun onError() {
                // Network failure also dismisses the dialog before showing the empty view.
                dialog.dismiss();
                Tools.initNetworkErrorToast(activity)
                binding.noData.visibility = View.VISIBLE
            }

        })
    }
}
