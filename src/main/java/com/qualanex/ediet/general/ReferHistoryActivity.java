/*
 * Lists the user's referrals by showing an empty RecyclerView and then fetching referral details
 * from the server once, in onCreate. The activity and ReferAdapter share one list object, so rows
 * appear once that list is filled from the JSON reply and notifyDataSetChanged is called. A failed
 * request or an unreadable reply ends with a toast.
 */
package com.qualanex.ediet.general;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReferHistoryActivity extends AppCompatActivity {

    RecyclerView re;
    ReferAdapter adapter;
    ArrayList<ReferModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        re = findViewById(R.id.re);
        list = new ArrayList<>();
        adapter = new ReferAdapter(list, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        re.setLayoutManager(manager);
        re.setAdapter(adapter);

        fetchData();
    }

    void fetchData() {
        // Both callbacks dismiss this dialog first, so it closes whether the request succeeds,
        // fails or returns a reply that cannot be parsed.
        AlertDialog ad = Tools.getDialog("Fetching data...", this);
        ad.show();
        NetworkManager.getInstance(this).sendGetRequest(Urls.referred_details, this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                try {
                    Log.d("Response", response);
                    JSONObject o = new JSONObject(response);
                    // Any res other than 1 leaves the list empty and shows the user no message.
                    if (o.getInt("res") == 1) {
                        JSONArray ar = o.getJSONArray("data");
                        // Rows are appended and the list is never cleared, so running fetchData
                        // again would duplicate entries. A missing field throws, is logged and
                        // reported to the user.
                        for (int i = 0; i < ar.length(); i++) {
                            JSONObject ob = ar.getJSONObject(i);
                            ReferModel model = new ReferModel(ob.getString("name"), ob.getString("image"), ob.getString("date_joined"), ob.getString("status"));
                            list.add(model);
                        }

                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rows parsed before the failing one stay in the list: if the third object
                    // lacks status, the first two are shown along with the toast.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(ReferHistoryActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                ad.dismiss();
                Tools.initNetworkErrorToast(ReferHistoryActivity.this);
            }
        });
    }
}
