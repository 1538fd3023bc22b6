/*
 * Lists a user's saved body measurement entries from the server and lets the user add new ones or
 * open an entry's linked analysis. The "flag" intent extra switches between two modes: it sets the
 * toolbar title, the flag value sent to the server, and which add screen the buttons open.
 * fetchData refills the shared list in place, and the adapter reads that same list. The custom
 * field definitions it receives are kept as raw JSON and handed to the add screens. When an add
 * screen returns result 99 for request 100, the data is fetched again.
 */
package com.qualanex.ediet.bodycomposition;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.profile.CustomDetailsModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BodyCompositionActivity extends AppCompatActivity {
    CompositionAdapter adapter;
    RecyclerView compositionRecycler;
    RelativeLayout noData;
    AlertDialog alertDialog1;
    ArrayList<CompositionModel> list;
    ArrayList<CustomDetailsModel> customDetails;
    private BottomSheetDialog mBottomSheetDialog;
    private BottomSheetBehavior mBehavior;
    private View bottom_sheet;
    /**
     * Raw JSON of the custom field definitions from the last successful fetch. It stays empty
     * until then, so an add screen opened earlier gets an empty string.
     */
    private String customJSON = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_composition);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getIntent().hasExtra("flag")) {
            getSupportActionBar().setTitle("Progress Log");
        } else {
            getSupportActionBar().setTitle("Body Analysis");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        compositionRecycler = findViewById(R.id.re);
        noData = findViewById(R.id.noData);
        noData.setVisibility(View.GONE);
        list = new ArrayList<>();
        customDetails = new ArrayList<>();
        View bottomSheet = findViewById(R.id.bottom_sheet);
        bottom_sheet = bottomSheet;
        mBehavior = BottomSheetBehavior.from(bottomSheet);
        // The adapter keeps this same list object, so fetchData must clear and refill it rather
        // than replace it, then call notifyDataSetChanged.
        adapter = new CompositionAdapter(list, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        compositionRecycler.setLayoutManager(layoutManager);
        compositionRecycler.setAdapter(adapter);
        // A row's view-more tap passes its position, and the date of that entry is used to request
        // its analysis link.
        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int i) {
                getInbodyLink(list.get(i).getDate());
            }
        });
        // The floating button and the basic button open the same screen. Both use request code 100
        // so onActivityResult can reload after a save.
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().hasExtra("flag")) {
                    Intent intent = new Intent(BodyCompositionActivity.this, AddProgressActivity.class);
                    intent.putExtra("custom", customJSON);
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(BodyCompositionActivity.this, AddBcaActivity.class);
                    intent.putExtra("custom", customJSON);
                    startActivityForResult(intent, 100);
                }
            }
        });
        findViewById(R.id.basicBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().hasExtra("flag")) {
                    Intent intent = new Intent(BodyCompositionActivity.this, AddProgressActivity.class);
                    intent.putExtra("custom", customJSON);
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(BodyCompositionActivity.this, AddBcaActivity.class);
                    intent.putExtra("custom", customJSON);
                    startActivityForResult(intent, 100);
                }
            }
        });
        fetchData();

    }

    /**
     * Requests the analysis link for one entry date and opens it in ViewBodyAnalysis. The loading
     * dialog is dismissed on both success and error. A response with res 1 but an empty link shows
     * an error toast, and any other res value does nothing.
     */
    private void getInbodyLink(String date) {
        AlertDialog ad = Tools.getDialog("Loading...", this);
        ad.show();

        // The date is added to the query string exactly as stored in the model.
        NetworkManager.getInstance(this).sendGetRequest(Urls.getLink + "?date=" + date, BodyCompositionActivity.this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                Log.d("response", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("res") == 1) {
                        if (jsonObject.getString("link").isEmpty()) {
                            Tools.initCustomToast(BodyCompositionActivity.this, "Some error occurred!");
                        } else {
                            Intent intent = new Intent(BodyCompositionActivity.this, ViewBodyAnalysis.class);
                            intent.putExtra("link", jsonObject.getString("link"));
                            startActivity(intent);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                ad.dismiss();
                Tools.initNetworkErrorToast(BodyCompositionActivity.this);
            }
        });
    }

    /**
     * Loads entries for the current mode: flag 0 without the extra, 1 with it. The response must
     * carry res. When res is 1, d_m_data defines the custom fields and data holds the entries.
     */
    void fetchData() {
        AlertDialog ad = Tools.getDialog("Saving", this);
        ad.show();
        String mType = "0";
        if (getIntent().hasExtra("flag")) {
            mType = "1";
        }

        NetworkManager.getInstance(this).sendGetRequest(Urls.getBCAData + "?flag=" + mType, BodyCompositionActivity.this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                Log.d("Response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("res") == 1) {
                        // customJSON keeps the whole array, including fields that the tag check
                        // below leaves out of the rows.
                        customJSON = jsonObject.getJSONArray("d_m_data").toString();
                        JSONArray custom = jsonObject.getJSONArray("d_m_data");
                        customDetails.clear();
                        for (int i = 0; i < custom.length(); i++) {
                            JSONObject details = custom.getJSONObject(i);
                            CustomDetailsModel model = new CustomDetailsModel(details.getString("name"), details.getString("label"));
                            // A missing tag counts as "1", so untagged fields are shown. Any other
                            // tag keeps the field out of the list rows.
                            String tag = details.optString("tag", "1");
                            if (tag.equalsIgnoreCase("1")) {
                                customDetails.add(model);
                            }
                        }
                        list.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // bmi and inbody are optional, with defaults "" and "false". The other
                            // keys are required, so a single missing key throws and ends parsing.
                            CompositionModel model = new CompositionModel(jsonObject1.getString("date"), jsonObject1.getString("weight"),
                                    jsonObject1.optString("bmi", ""), jsonObject1.getString("bmr"), jsonObject1.getString
                                    ("bf"), jsonObject1.getString("note"), jsonObject1.getString("deviation"));
                            model.setInbody(jsonObject1.optString("inbody", "false"));
                            // Pair each custom field's label with this entry's value for it
                            ArrayList<CustomDetailsModel> customDetailsArray = new ArrayList<>();
                            for (int j=0;j<customDetails.size();j++){
                                // Entries without a field are skipped, so rows may show different
                                // numbers of custom items. The model is reused with the label in
                                // the name slot and the value in the label slot, which matches how
                                // CustomBcaAdapter shows them.
                                if(jsonObject1.has(customDetails.get(j).getName())){
                                    customDetailsArray.add(new CustomDetailsModel(customDetails.get(j).getLabel(),
                                            jsonObject1.getString(customDetails.get(j).getName())));
                                }
                            }
                            model.setCustomDetails(customDetailsArray);
                            list.add(model);

                        }
                        adapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            noData.setVisibility(View.GONE);
                        } else {
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With any res other than 1 the server message is shown, and the list is
                        // left as it was.
                        Tools.initCustomToast(BodyCompositionActivity.this, jsonObject.getString("msg"));
                        noData.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // By this point the list may already be cleared or partly refilled, so the
                    // adapter is refreshed to match it.
                    adapter.notifyDataSetChanged();
                    noData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                noData.setVisibility(View.VISIBLE);
                ad.dismiss();
                Tools.initNetworkErrorToast(BodyCompositionActivity.this);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 99 on request 100 triggers a reload. Cancelled or other results leave the
        // list unchanged.
        if (requestCode == 100 && resultCode == 99) {
            fetchData();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
