/*
 * Shows a week of exercises one weekday tab at a time and lets the user add them to today's diary.
 * The week comes from a chosen plan when the intent carries selectedPlan, and otherwise from the
 * user's activity endpoint. parseResponse splits it into seven day lists, selects today's tab and
 * starts loading today's diary. That load runs Firebase, which supplies the step, calorie, water
 * and sleep totals, alongside the server, which fills diaryList with the stored workout and marks
 * matching items in today's list. Each day tab gets a new adapter over its list; taps reported by
 * that adapter append to diaryList and reveal Save, and Save posts the whole diaryList with the
 * totals once both loads have finished.
 */
package com.qualanex.ediet.physicalactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.blogs.YoutubePlayActivity;
import com.qualanex.ediet.diary.DailyDiaryActivity;
import com.qualanex.ediet.firebaseUtils.FirebaseUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for the seven day tabs, so onClick must tell them
 * apart by view id; the Save button uses its own anonymous listener instead.
 */
public class PhysicalActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    PhysicalActivityAdapter adapter;
    /**
     * monData through sunData hold one weekday each and are reassigned wholesale by parseResponse.
     * diaryList holds every exercise that will be posted on Save: it starts with what today's
     * diary already contains and grows with each tap. data stays empty and only backs the
     * placeholder adapter set in onCreate.
     */
    ArrayList<ActivityModel> data, diaryList, monData, tueData, wedData, thuData, friData, satData, sunData;

    LinearLayout mon, tue, wed, thu, fri, sat, sun;
    TextView monTxt, tueTxt, wedTxt, thuTxt, friTxt, satTxt, sunTxt, save;

    /**
     * days and daysText are indexed 0 for Monday through 6 for Sunday, the same numbering the code
     * takes from Tools.getDayNumberToday(), so a value outside 0..6 would index past the arrays.
     */
    int[] days = {R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat, R.id.sun};
    int[] daysText = {R.id.monTxt, R.id.tueTxt, R.id.wedTxt, R.id.thuTxt, R.id.friTxt, R.id.satTxt, R.id.sunTxt};

    /**
     * flag becomes true once an exercise has been tapped, and a successful save clears it; onClick
     * uses it to re-show Save when the user returns to today's tab.
     */
    boolean flag = false;
    View root;
    /**
     * Holds the id of the day label currently highlighted, so the next tab click can undo its
     * colors; it is 0 until parseResponse sets it.
     */
    int lastId;
    RelativeLayout noData;
    /**
     * These default to "0" and are only replaced when the Firebase diary callback fires. Save
     * waits until that callback has fired.
     */
    String steps = "0", cal = "0", water = "0", sleep = "0";
    /**
     * Save is refused until both flags are true. firebaseReady is set by the Firebase callback,
     * and diaryReady only after the server diary response parses, so a failed diary request keeps
     * Save blocked while this screen stays open.
     */
    boolean firebaseReady = false, diaryReady = false;
    /**
     * Starts as an empty object and is replaced by the server's dynamic_data when today's diary
     * loads; nothing here changes it, so the save posts it back as it was received.
     */
    JSONObject dynamic_data= new JSONObject();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.re);
        mon = findViewById(R.id.mon);
        tue = findViewById(R.id.tue);
        wed = findViewById(R.id.wed);
        thu = findViewById(R.id.thu);
        fri = findViewById(R.id.fri);
        sat = findViewById(R.id.sat);
        sun = findViewById(R.id.sun);

        save = findViewById(R.id.save);
        // Save stays hidden until a tap adds an exercise or the user returns to today's tab with
        // unsaved picks.
        save.setVisibility(View.GONE);
        root = findViewById(R.id.root);

        monTxt = findViewById(R.id.monTxt);
        tueTxt = findViewById(R.id.tueTxt);
        wedTxt = findViewById(R.id.wedTxt);
        thuTxt = findViewById(R.id.thuTxt);
        friTxt = findViewById(R.id.friTxt);
        satTxt = findViewById(R.id.satTxt);
        sunTxt = findViewById(R.id.sunTxt);

        noData = findViewById(R.id.noData);

        mon.setOnClickListener(this);
        tue.setOnClickListener(this);
        wed.setOnClickListener(this);
        thu.setOnClickListener(this);
        fri.setOnClickListener(this);
        sat.setOnClickListener(this);
        sun.setOnClickListener(this);

        data = new ArrayList<>();
        monData = new ArrayList<>();
        tueData = new ArrayList<>();
        wedData = new ArrayList<>();
        thuData = new ArrayList<>();
        friData = new ArrayList<>();
        satData = new ArrayList<>();
        sunData = new ArrayList<>();
        diaryList = new ArrayList<>();

        // A placeholder adapter over the empty data list; it is replaced as soon as any day tab is
        // selected, since each tab builds its own adapter.
        adapter = new PhysicalActivityAdapter(data, this, false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


        // With a selectedPlan extra, the week comes from that plan at the given seq; otherwise it
        // comes from the user's own activity endpoint. Both paths end in parseResponse.
        if (getIntent().hasExtra("selectedPlan")) {
            fetchFromPlan(getIntent().getStringExtra("selectedPlan"), getIntent().getStringExtra("seq"));
        } else {
            fetchData();
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the Firebase totals and today's server diary must be in first; otherwise
                // the post would carry the default "0" totals or a workout list without the
                // entries already stored for today.
                if (!firebaseReady || !diaryReady) {
                    Tools.initCustomToast(PhysicalActivity.this, "Today's diary is not loaded yet, please try again.");
                    return;
                }
                // Each model becomes one workout entry with its id, name, count, unit, reps_count,
                // reps, url and note. If a put throws, the entry is still appended with whatever
                // fields were set before it.
                JSONArray array = new JSONArray();
                for (int i = 0; i < diaryList.size(); i++) {
                    JSONObject object = new JSONObject();
                    try {
                        ActivityModel model = diaryList.get(i);
                        object.put("id", model.getId());
                        object.put("name", model.getTitle());
                        object.put("count",model.getCount());
                        object.put("unit",model.getUnit());
                        object.put("reps_count",model.getReps_count());
                        object.put("reps",model.getReps());
                        object.put("url",model.getUrl());
                        object.put("note",model.getNotes());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(object);
                }
                sendSaveRequest(array);
            }
        });
    }

    /**
     * Posts the full day record: today's date, the four totals captured from Firebase,
     * dynamic_data as received, and the workout array built from diaryList. Because diaryList
     * already holds the entries loaded from today's diary, the posted list is the whole day's
     * workout, not only the new picks.
     */
    private void sendSaveRequest(JSONArray array) {
        // The dialog is dismissed on both response and error. On a response other than res 1,
        // a message is shown.
        final AlertDialog ad = Tools.getDialog("Saving...", this);
        ad.show();
        JSONObject object = new JSONObject();
        try {
            object.put("date", Tools.getFormattedDateToday());
            object.put("steps", steps);
            object.put("cal", cal);
            object.put("water", water);
            object.put("sleep", sleep);
            object.put("dynamic_data", dynamic_data);
            object.put("workout", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkManager.getInstance(this).sendPostRequestRaw(com.qualanex.ediet.diary.Urls.dailydiary, object.toString(), this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("res") == 1) {
                        // Clearing flag and hiding Save marks the picks as saved. diaryList is
                        // kept, so later taps add to it and the next save posts everything again.
                        flag = false;
                        save.setVisibility(View.GONE);
                        Snackbar.make(root, "Exercises Added!", Snackbar.LENGTH_LONG)
                                .setAction("VIEW DIARY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The screen is finished as the diary opens, so going back
                                        // from the diary does not return here.
                                        finish();
                                        startActivity(new Intent(PhysicalActivity.this, DailyDiaryActivity.class));
                                    }
                                }).show();
                    } else {
                        Tools.initCustomToast(PhysicalActivity.this, "Couldn't save exercises!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON or has no res lands here and gets the same message
                    // as a rejected save.
                    Tools.initCustomToast(PhysicalActivity.this, "Couldn't save exercises!");
                }
            }

            @Override
            public void onError() {
                ad.dismiss();
                Tools.initNetworkErrorToast(PhysicalActivity.this);
            }
        });
    }

    /**
     * Handles a day tab. It unhighlights the previous label, highlights the chosen one, builds a
     * new adapter over that day's list, and shows the empty placeholder when the list has no
     * items. A fresh adapter is made on each click because parseResponse replaces the list
     * objects, and an adapter made earlier would still point at the old ones.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // If lastId names no TextView, as before the first selection, the cast or call fails and
        // the exception is swallowed so the switch still goes ahead.
        try {
            ((TextView) findViewById(lastId)).setTextColor(getResources().getColor(R.color.colorPrimary));
            ((TextView) findViewById(lastId)).setBackground(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (id == R.id.mon) {
            // b is true only when Monday is today: getDayNumberToday() returning 0 gives !(0 != 0)
            // = true. It is passed to the adapter and gates re-showing Save on this tab. The other
            // six branches repeat this with 1 through 6.
            boolean b = !(Tools.getDayNumberToday() != 0);
            // Save reappears on today's tab only if picks are still unsaved; on other days its
            // current visibility is left as it is.
            if (flag && b)
                save.setVisibility(View.VISIBLE);
            lastId = R.id.monTxt;
            monTxt.setTextColor(Color.parseColor("#FFFFFF"));
            monTxt.setBackgroundResource(R.drawable.circle_yellow);

            PhysicalActivityAdapter adapter = new PhysicalActivityAdapter(monData, this, b);
            adapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    // Each tap appends the tapped model, so tapping the same item twice adds it
                    // twice; nothing checks whether its id is already in diaryList.
                    diaryList.add(monData.get(pos));
                    flag = true;
                    save.setVisibility(View.VISIBLE);
                }
            });
            adapter.setOnVideoClicked(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    // Video taps hand the model's url to openLink, which chooses between the
                    // in-app player and an external app.
                    openLink(monData.get(pos).getUrl());
                }
            });
            recyclerView.setAdapter(adapter);
            // noData is set on every tab change, so it reflects only the day now shown.
            if (monData.size() == 0)
                noData.setVisibility(View.VISIBLE);
            else
                noData.setVisibility(View.GONE);

        } else if (id == R.id.tue) {
            boolean b = !(Tools.getDayNumberToday() != 1);
            if (flag && b)
                save.setVisibility(View.VISIBLE);
            lastId = R.id.tueTxt;
            tueTxt.setTextColor(Color.parseColor("#FFFFFF"));
            tueTxt.setBackgroundResource(R.drawable.circle_yellow);

            PhysicalActivityAdapter adapter = new PhysicalActivityAdapter(tueData, this, b);
            adapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    diaryList.add(tueData.get(pos));
                    flag = true;
                    save.setVisibility(View.VISIBLE);
                }
            });
            adapter.setOnVideoClicked(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    openLink(tueData.get(pos).getUrl());
                }
            });
            recyclerView.setAdapter(adapter);
            if (tueData.size() == 0)
                noData.setVisibility(View.VISIBLE);
            else
                noData.setVisibility(View.GONE);

        } else if (id == R.id.wed) {
            boolean b = !(Tools.getDayNumberToday() != 2);
            if (flag && b)
                save.setVisibility(View.VISIBLE);
            lastId = R.id.wedTxt;
            wedTxt.setTextColor(Color.parseColor("#FFFFFF"));
            wedTxt.setBackgroundResource(R.drawable.circle_yellow);


            PhysicalActivityAdapter adapter = new PhysicalActivityAdapter(wedData, this, b);
            adapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    diaryList.add(wedData.get(pos));
                    flag = true;
                    save.setVisibility(View.VISIBLE);
                }
            });
            adapter.setOnVideoClicked(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    openLink(wedData.get(pos).getUrl());
                }
            });
            recyclerView.setAdapter(adapter);
            if (wedData.size() == 0)
                noData.setVisibility(View.VISIBLE);
            else
                noData.setVisibility(View.GONE);

        } else if (id == R.id.thu) {
            boolean b = !(Tools.getDayNumberToday() != 3);
            if (flag && b)
                save.setVisibility(View.VISIBLE);
            lastId = R.id.thuTxt;
            thuTxt.setTextColor(Color.parseColor("#FFFFFF"));
            thuTxt.setBackgroundResource(R.drawable.circle_yellow);

            PhysicalActivityAdapter adapter = new PhysicalActivityAdapter(thuData, this, b);
            adapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    diaryList.add(thuData.get(pos));
                    flag = true;
                    save.setVisibility(View.VISIBLE);
                }
            });
            adapter.setOnVideoClicked(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    openLink(thuData.get(pos).getUrl());
                }
            });
            recyclerView.setAdapter(adapter);
            if (thuData.size() == 0)
                noData.setVisibility(View.VISIBLE);
            else
                noData.setVisibility(View.GONE);

        } else if (id == R.id.fri) {
            boolean b = !(Tools.getDayNumberToday() != 4);
            if (flag && b)
                save.setVisibility(View.VISIBLE);
            lastId = R.id.friTxt;
            friTxt.setTextColor(Color.parseColor("#FFFFFF"));
            friTxt.setBackgroundResource(R.drawable.circle_yellow);


            PhysicalActivityAdapter adapter = new PhysicalActivityAdapter(friData, this, b);
            adapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    diaryList.add(friData.get(pos));
                    flag = true;
                    save.setVisibility(View.VISIBLE);
                }
            });
            adapter.setOnVideoClicked(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    openLink(friData.get(pos).getUrl());
                }
            });
            recyclerView.setAdapter(adapter);
            if (friData.size() == 0)
                noData.setVisibility(View.VISIBLE);
            else
                noData.setVisibility(View.GONE);

        } else if (id == R.id.sat) {
            boolean b = !(Tools.getDayNumberToday() != 5);
            if (flag && b)
                save.setVisibility(View.VISIBLE);
            lastId = R.id.satTxt;
            satTxt.setTextColor(Color.parseColor("#FFFFFF"));
            satTxt.setBackgroundResource(R.drawable.circle_yellow);


            PhysicalActivityAdapter adapter = new PhysicalActivityAdapter(satData, this, b);
            adapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    diaryList.add(satData.get(pos));
                    flag = true;
                    save.setVisibility(View.VISIBLE);
                }
            });
            adapter.setOnVideoClicked(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    openLink(satData.get(pos).getUrl());
                }
            });
            recyclerView.setAdapter(adapter);
            if (satData.size() == 0)
                noData.setVisibility(View.VISIBLE);
            else
                noData.setVisibility(View.GONE);

        } else if (id == R.id.sun) {
            boolean b = !(Tools.getDayNumberToday() != 6);
            if (flag && b)
                save.setVisibility(View.VISIBLE);
            lastId = R.id.sunTxt;
            sunTxt.setTextColor(Color.parseColor("#FFFFFF"));
            sunTxt.setBackgroundResource(R.drawable.circle_yellow);


            PhysicalActivityAdapter adapter = new PhysicalActivityAdapter(sunData, this, b);
            adapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    diaryList.add(sunData.get(pos));
                    flag = true;
                    save.setVisibility(View.VISIBLE);
                }
            });
            adapter.setOnVideoClicked(new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    openLink(sunData.get(pos).getUrl());
                }
            });
            recyclerView.setAdapter(adapter);
            if (sunData.size() == 0)
                noData.setVisibility(View.VISIBLE);
            else
                noData.setVisibility(View.GONE);
        }
        // The fade-in plays on every tab change, including the automatic selection made after
        // loading.
        recyclerView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));

    }

    private void openLink(String url) {

        Uri uri = Uri.parse(url);
        if (url.trim().toLowerCase().contains("youtube.com")) {
            Intent i = new Intent(PhysicalActivity.this, YoutubePlayActivity.class);
            i.putExtra("video", uri.getQueryParameter("v"));
            startActivity(i);

        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Tools.initCustomToast(this, "Couldn't open this url!");
            }

        }
    }

    /**
     * Loads the user's weekly activity. Only res 1 is parsed; any other res leaves the tabs empty
     * with no message, and any exception is only logged. The dialog is dismissed before parsing,
     * so it closes even if parsing throws.
     */
    void fetchData() {
        final AlertDialog ad = Tools.getDialog("Fetching data...", this);
        ad.show();
        NetworkManager.getInstance(this).sendGetRequest(Urls.User_Activity, this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();

                try {
                    Log.d("Response", response);
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("res") == 1) {
                        JSONObject data = object.getJSONObject("data");
                        parseResponse(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                ad.dismiss();
                Tools.initNetworkErrorToast(PhysicalActivity.this);
            }
        });

    }

    /**
     * Loads one plan's week. plan_id and sequence are appended to the query as given, and
     * data.value is itself a JSON string that must be parsed a second time before it has the
     * MON..SUN keys parseResponse expects.
     */
    void fetchFromPlan(String plan_id, String sequence) {
        final AlertDialog ad = Tools.getDialog("Loading...", this);
        ad.show();
        NetworkManager.getInstance(this).sendGetRequest(com.qualanex.ediet.diet.Urls.GET_PLAN_DATA + "?plan_id=" + plan_id + "&sequence=" + sequence, PhysicalActivity.this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                Log.d("Response", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("res") == 1) {
                        JSONObject data = object.getJSONObject("data");
                        JSONObject value = new JSONObject(data.getString("value"));
                        parseResponse(value);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError() {
                ad.dismiss();
                Tools.initNetworkErrorToast(PhysicalActivity.this);
            }
        });
    }

    /**
     * All seven keys MON through SUN are required. A missing one throws at that point, which
     * leaves earlier days already replaced and skips the tab selection and diary fetch below.
     */
    private void parseResponse(JSONObject value) throws JSONException {
        monData = loadData(value.getJSONArray("MON"));
        tueData = loadData(value.getJSONArray("TUE"));
        wedData = loadData(value.getJSONArray("WED"));
        thuData = loadData(value.getJSONArray("THU"));
        friData = loadData(value.getJSONArray("FRI"));
        satData = loadData(value.getJSONArray("SAT"));
        sunData = loadData(value.getJSONArray("SUN"));

        // Setting lastId to today's label before the simulated click gives onClick's reset step a
        // real view. For example, day number 2 gives R.id.wedTxt and then a click on R.id.wed.
        lastId = daysText[Tools.getDayNumberToday()];
        onClick(findViewById(days[Tools.getDayNumberToday()]));
        // The diary fetch starts only after the lists exist, because its response marks items in
        // today's list.
        getDiaryActivities(Tools.getDayNumberToday());

    }

    /**
     * Converts one day's array. activity, pk, count, unit, reps_count and reps are required, while
     * note and url default to empty. A malformed entry ends the loop, so the returned list holds
     * only the entries before it; a bad third item yields two.
     */
    ArrayList<ActivityModel> loadData(JSONArray array) {
        ArrayList<ActivityModel> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // The fourth argument is false here and true for entries read back from the diary;
                // setupList later sets status true for plan items whose id appears in today's
                // diary.
                list.add(new ActivityModel(object.getString("activity"), object.getString("pk"), object.optString("note", ""), false, object.optString("url", ""),
                        object.getString("count"), object.getString("unit"), object.getString("reps_count"), object.getString("reps")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Size of List", "" + list.size());
        return list;
    }

    /**
     * Starts two independent loads for today: Firebase fills the four totals, and the server diary
     * fills diaryList and dynamic_data. They may finish in either order, which is why Save checks
     * both flags. The today argument only chooses which list setupList marks.
     */
    void getDiaryActivities(final int today) {
        FirebaseUtils firebaseUtils = new FirebaseUtils(this);

        firebaseUtils.getDiaryData(Tools.getFormattedDateToday(), new FirebaseUtils.OnDiaryDataReady() {
            @Override
            public void onDataReceived(String step, String calories, String ml, String minutes) {
                steps = step;
                cal = calories;
                water = ml;
                sleep = minutes;
                firebaseReady = true;
            }
        });
        final AlertDialog ad = Tools.getDialog("Fetching Data...", this);
        ad.show();
        NetworkManager.getInstance(this).sendGetRequest(com.qualanex.ediet.diary.Urls.dailydiary + "?date=" + Tools.getFormattedDateToday(), this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                Log.d("Response", response);
                try {
                    JSONObject main = new JSONObject(response);
                    if (main.getInt("res") == 1) {
                        JSONObject data = main.getJSONObject("data");
                        JSONArray work = data.getJSONArray("workout");
                        // When res is 1, both workout and dynamic_data must be present; if either
                        // is missing, the parse throws before diaryReady is set.
                        dynamic_data = data.getJSONObject("dynamic_data");
                        // Clearing first keeps a repeated load from doubling the entries.
                        diaryList.clear();
                        for (int j = 0; j < work.length(); j++) {
                            JSONObject object = work.getJSONObject(j);
                            ActivityModel item;
                            // Entries stored with a duration carry it in the count slot, with
                            // empty unit and reps fields; others need count, unit, reps_count and
                            // reps.
                            if(object.has("duration"))
                                item = new ActivityModel(object.getString("name"),object.getString("id"), object.optString("note", ""),true,object.optString("url", ""),object.getString("duration"),"","","");
                            else
                                item = new ActivityModel(object.getString("name"),object.getString("id"),object.optString("note", ""),true,object.optString("url", ""),object.getString("count"),object.getString("unit"),object.getString("reps_count"),object.getString("reps"));
                            diaryList.add(item);
                        }
                        // An empty diary leaves today's list unmarked and skips the reselect done
                        // in setupList.
                        if (diaryList.size() > 0){
                            switch (today) {
                                case 0:
                                    setupList(monData, diaryList);
                                    break;
                                case 1:
                                    setupList(tueData, diaryList);
                                    break;
                                case 2:
                                    setupList(wedData, diaryList);
                                    break;
                                case 3:
                                    setupList(thuData, diaryList);
                                    break;
                                case 4:
                                    setupList(friData, diaryList);
                                    break;
                                case 5:
                                    setupList(satData, diaryList);
                                    break;
                                case 6:
                                    setupList(sunData, diaryList);
                                    break;
                            }

                        }

                    }
                    // Any other res means no diary is stored for today yet, so the empty list is whole.
                    diaryReady = true;
                } catch (JSONException e) {
                    // A parse failure here leaves diaryReady false, so Save stays blocked.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError() {
                // On a network error only the dialog closes: no toast is shown and diaryReady
                // stays false.
                ad.dismiss();
            }
        });

    }

    /**
     * Marks plan items whose id matches a diary id, ignoring case; each diary entry marks at most
     * the first match. For example, diary ids 12 and 40 checked against plan ids 12 and 15 mark
     * only 12. Today's tab is then reselected, so a new adapter is built over the marked list.
     */
    private void setupList(ArrayList<ActivityModel> finaldata, ArrayList<ActivityModel> diaryList) {
        for (int i = 0; i < diaryList.size(); i++) {
            for (int j = 0; j < finaldata.size(); j++) {
                if (finaldata.get(j).getId().equalsIgnoreCase(diaryList.get(i).getId())) {
                    finaldata.get(j).setStatus(true);
                    break;
                }
            }
        }
        lastId = daysText[Tools.getDayNumberToday()];
        onClick(findViewById(days[Tools.getDayNumberToday()]));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up from the root of the task opens MainActivity before finishing, so the user lands on
        // the main screen; otherwise the screen just finishes. The super call still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            if (isTaskRoot()) {
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                finish();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as Up: at the root of the task, MainActivity is started
        // before this screen finishes.
        if (isTaskRoot()) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        } else {
            finish();
        }
    }
}
