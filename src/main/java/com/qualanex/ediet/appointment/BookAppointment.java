/*
 * Activity that books a new appointment with a dietitian, or reschedules an existing one when
 * started with an "appointmentId" extra. The date field opens a date picker and the time field
 * loads that date's slots from the server; the slots are shown in a dialog grouped by time of day,
 * and picking one fills the time field. The book button checks the fields and then calls save or
 * reschedule. A successful reply offers to add the event to the device calendar, and either answer
 * finishes the activity with result code 99. The slot lists and the adapter are fields reused on
 * every fetch, so each run clears them before refilling.
 */
package com.qualanex.ediet.appointment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.selectiondialogs.DialogUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookAppointment extends AppCompatActivity {
    /**
     * The three picker-driven fields are set non-focusable in onCreate, so the keyboard does not
     * open and they change only through their click handlers.
     */
    EditText date, time, type,note;
    TextView book;
    AlertDialog ad1=null;
    /**
     * Scratch flag that fetchSlots overwrites for each slot before building its ChildListAppoint.
     */
    boolean availabe=true;
    /**
     * Holds the appointment types from the server; the type click handler puts in two defaults if
     * it is still empty.
     */
    ArrayList<String> typeArray;
    TextView title,labelNotes;
    RelativeLayout loadingLayout;

    /**
     * Section models built by timeDta and passed to the slot dialog's adapter.
     */
    ArrayList<AppointModel> parentData;
    /**
     * allSlots holds every slot from the last successful fetch; the other four lists are rebuilt
     * from it by timeDta on each showSlots call.
     */
    ArrayList<AppointModel.ChildListAppoint> morning, afternoon, evening, night,allSlots;
    String appointId="-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_appointment);

        date = findViewById(R.id.date);
        time = findViewById(R.id.time);
        type = findViewById(R.id.type);
        note = findViewById(R.id.note);
        book = findViewById(R.id.book);
        title = findViewById(R.id.title);
        labelNotes = findViewById(R.id.labelNotes);
        title.setText("Book Appointment");
        typeArray = new ArrayList<>();
        // Runs asynchronously, so typeArray may still be empty when the user first taps the type
        // field.
        fetchAppointmentTypes();
        date.setFocusable(false);
        time.setFocusable(false);
        type.setFocusable(false);

        parentData = new ArrayList<>();
        morning = new ArrayList<>();
        afternoon = new ArrayList<>();
        evening = new ArrayList<>();
        night = new ArrayList<>();
        allSlots = new ArrayList<>();

        // Starts on today's date so a slot fetch always has a date; reschedule mode overwrites it
        // below.
        date.setText(Tools.getUSDateFormat(Tools.getFormattedDateToday()));


        // Reschedule mode fills the form from the extras and locks type and note, so the request
        // only moves the date and time.
        if(getIntent().hasExtra("appointmentId")){
            appointId=getIntent().getStringExtra("appointmentId");
            date.setText(Tools.getUSDateFormat(getIntent().getStringExtra("date")));
            // The slot dialog opens right away in reschedule mode, because a successful fetch ends
            // in showSlots.
            fetchSlots(Tools.getText(date));
            time.setText(getIntent().getStringExtra("slot"));
            type.setText(getIntent().getStringExtra("type"));
            note.setText(getIntent().getStringExtra("note"));
            type.setEnabled(false);
            note.setEnabled(false);
            title.setText("Reschedule Appointment");
            // The note field and its label are hidden when the original appointment had a blank
            // note, since the note cannot be edited here.
            if(getIntent().getStringExtra("note").trim().isEmpty()){
                note.setVisibility(View.GONE);
                labelNotes.setVisibility(View.GONE);
            }
        }

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each tap refetches slots for the current date, so availability is fresh rather than
        // reused from an earlier fetch.
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchSlots(date.getText().toString().trim());
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Calendar now = Calendar.getInstance();

                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                                // Starts from the current time and replaces only the date parts,
                                // so the hour and minute of now stay in milliTime.
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                long milliTime = c.getTimeInMillis();

                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                String day = sdf.format(c.getTime());
                                Integer.parseInt(day.split("-")[2]);
                                Log.d("date", day);

                                // The picked date is formatted as dd-MM-yyyy and passed through
                                // Tools.getUSDateFormat, the same call used in onCreate on the
                                // stored dates.
                                date.setText(Tools.getUSDateFormat(sdf.format(milliTime)));
                                // Clears the slot because it belonged to the previous date;
                                // booking then stays blocked until a new slot is chosen.
                                time.setText("");
                            }

                        },
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setThemeDark(false);
                dpd.setAccentColor(getResources().getColor(R.color.textColorLight));
                // Days before today cannot be picked.
                dpd.setMinDate(now);
                dpd.show(getFragmentManager(), "Date");
            }
        });
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fallback used when the type fetch has not filled the list. A later successful
                // fetch clears these defaults and puts the server's list in their place.
                if (typeArray.size() == 0) {
                    typeArray.add("Call");
                    typeArray.add("In Person");
                }
                String[] diets = new String[typeArray.size()];
                for (int i = 0; i < typeArray.size(); i++) {
                    diets[i] = typeArray.get(i);
                }
                // The label picked in the dialog is written into the type field as is; the field's
                // text is what save sends as "type".
                DialogUtils.getCustomPicker(BookAppointment.this, "Appointment Type", diets, new DialogUtils.OnCustomItemPicked() {
                    @Override
                    public void onNumberPicked(String number) {
                        type.setText(number);
                    }
                });
            }
        });


        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, so only the first missing field is reported: the time slot,
                // then the type.
                if (!Tools.validateNormalText(time)) {
                    Tools.initCustomToast(BookAppointment.this, "Please select a time slot!");
                } else if (!Tools.validateNormalText(type)) {
                    Tools.initCustomToast(BookAppointment.this, "Please select appointment type!");
                } else {
                    try {

                        if(getIntent().hasExtra("appointmentId")){
                            // Rejects a reschedule to the same slot. The field date is converted
                            // with getServerDateFormat and compared to the original "date" extra,
                            // and the time text to the "slot" extra, both ignoring case; only a
                            // match on both blocks the request.
                            if(Tools.getServerDateFormat(Tools.getText(date)).equalsIgnoreCase(getIntent().getStringExtra("date"))&&Tools.getText(time).equalsIgnoreCase(getIntent().getStringExtra("slot"))){
                                Tools.initCustomToast(BookAppointment.this, "Can't reschedule to original date and time!");

                            }
                            else {
                                reschedule();

                            }

                        }else {
                            save();

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        });


    }

    /**
     * Fills typeArray from the server; a loading dialog stays up until either callback dismisses
     * it.
     */
    private void fetchAppointmentTypes() {
        final AlertDialog ad = Tools.getDialog("Fetching...",this);
        ad.show();
        final Map<String,String> params=new HashMap<>();
        NetworkManager.getInstance(this).sendPostRequestWithHeader(Urls.GET_APPOINTMENT_TYPES,params,this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();

                try{
                    JSONObject resp=new JSONObject(response);
                    Log.d("Response",response);
                    // Only a reply with res equal to 1 replaces the list; any other value or a
                    // JSON error keeps what is there, and the click handler may fall back to
                    // defaults.
                    if(resp.getInt("res")==1){
                        typeArray.clear();
                        JSONArray data=resp.getJSONArray("data");
                        for(int i=0;i<data.length();i++){
                            typeArray.add(data.getString(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                ad.dismiss();
            }
        });
    }

    /**
     * Assigned in showSlots and used by timeDta, so timeDta must only run after showSlots has
     * created it.
     */
    AppointParentAdapter adapter;
    void showSlots() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Layout for the slot dialog holding a RecyclerView of sections and a noData view.
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_appointment_new, null);

        final RecyclerView recyclerView = view.findViewById(R.id.recAppointment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is made for every dialog, built over parentData while timeDta has not
        // refilled it yet for this call.
        recyclerView.setAdapter(adapter = new AppointParentAdapter(this, parentData));
        // The empty-state view depends on allSlots, not on the grouped sections, and is shown when
        // the fetch returned no slots.
        if(allSlots.size()==0){
            view.findViewById(R.id.noData).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.noData).setVisibility(View.GONE);
        }

        builder.setView(view);
        ad1 = builder.show();
        // Replaces the dialog window's default background with transparent, so only the inflated
        // layout draws.
        ad1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The chosen slot string is formatted with Tools.getTime into the time field, then the
        // dialog closes.
        adapter.setOnSlotSelected(new AppointParentAdapter.OnSlotSelected() {
            @Override
            public void onSelected(String time1) {
                time.setText(Tools.getTime(time1));
                ad1.dismiss();
            }
        });
        // Called after the adapter and listener are in place; it groups allSlots into parentData
        // and ends with notifyDataSetChanged to refresh the open dialog.
        timeDta(allSlots);


    }
    int tim;

    // Groups slots by hour into morning, afternoon, evening and night sections
    private void timeDta(ArrayList<AppointModel.ChildListAppoint> aptslot) {

        // All five lists are cleared first, so repeated fetches never add the same slots twice.
        parentData.clear();
        morning.clear();
        afternoon.clear();
        evening.clear();
        night.clear();

        for(int i=0;i<aptslot.size();i++) {
            AppointModel.ChildListAppoint object = aptslot.get(i);
            // The hour is the text before the first colon of the slot's time. For example "14:30"
            // gives 14 and goes to afternoon, while "16:00" gives 16 and goes to evening.
            tim = Integer.parseInt(object.getTime().split(":")[0]);
            // The ranges do not overlap: 0–11 morning, 12–15 afternoon, 16–18 evening, 19 and up
            // night. A negative hour fits no range and is left out of every section.
            if (tim >= 0 && tim < 12)
                morning.add(object);
            if (tim >= 12 && tim < 16)
                afternoon.add(object);
            if (tim >= 16 && tim < 19)
                evening.add(object);
            if (tim >= 19)
                night.add(object);
        }
        // Only sections with at least one slot get a header, always in the order morning,
        // afternoon, evening, night.
        if (!morning.isEmpty())
            parentData.add(new AppointModel("Morning", getResources().getDrawable(R.drawable.ic_morning), morning));
        if (!afternoon.isEmpty())
            parentData.add(new AppointModel("Afternoon", getResources().getDrawable(R.drawable.ic_afternoon), afternoon));
        if (!evening.isEmpty())
            parentData.add(new AppointModel("Evening", getResources().getDrawable(R.drawable.ic_evening), evening));
        if (!night.isEmpty())
            parentData.add(new AppointModel("Night", getResources().getDrawable(R.drawable.ic_night), night));

        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the server for one day's slots for the dietitian stored in shared preferences, which
     * defaults to "0" here. Only a reply with res equal to 1 opens the picker.
     */
    void fetchSlots(String date1) {
        final AlertDialog alertDialog = Tools.getDialog("Loading...", BookAppointment.this);
        alertDialog.show();
        // Tools.getDateTimeRange returns the start and end bounds for the day; both are
        // URI-encoded into the query below.
        String startEnd[] = Tools.getDateTimeRange(Tools.getServerDateFormat(date1));
        String url = com.qualanex.ediet.chat.Urls.Get_Slots + "?date=" + Tools.getServerDateFormat(date1) + "&dietitianId=" + Tools.getGeneralSharedPref(BookAppointment.this).getString("dietitianId", "0") + "&start=" + android.net.Uri.encode(startEnd[0]) + "&end=" + android.net.Uri.encode(startEnd[1]);
        NetworkManager.getInstance(this).sendGetRequest(url, BookAppointment.this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                alertDialog.dismiss();
                Log.d("ResponseSlots", response);
                try {
                    JSONObject data = new JSONObject(response);
                    if (data.getInt("res") == 1) {
                        // allSlots is only cleared after a successful reply, so a failed fetch
                        // keeps the previous slots.
                        allSlots.clear();
                        JSONArray dataArray = data.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject object = dataArray.optJSONObject(i);

                            // A status of 1 marks the slot available; any other value marks it
                            // unavailable, but the slot is still listed.
                            if (object.getInt("status") == 1) {
                                availabe = true;
                            } else {
                                availabe = false;

                            }

                            // Each server slot string goes through Tools.getLocalSlot before it is
                            // stored; timeDta later reads the hour from this converted text.
                            allSlots.add(new AppointModel.ChildListAppoint(Tools.getLocalSlot(object.getString("slot")),availabe));
                        }
                        showSlots();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                alertDialog.dismiss();
                Tools.initNetworkErrorToast(BookAppointment.this);
            }
        });
    }

    /**
     * Posts a new booking from the form fields; ParseException from the date and time conversions
     * goes to the book click handler.
     */
    private void save() throws ParseException {
        final AlertDialog ad = Tools.getDialog("Booking...", BookAppointment.this);
        ad.show();
        // The displayed time text is turned back with Tools.getUnformattedTime; the same value is
        // used for the UTC conversion and the calendar times.
        final String slot = Tools.getUnformattedTime(Tools.getText(time));

        Map<String, String> params = new HashMap<>();
        params.put("dietitianId", Tools.getGeneralSharedPref(BookAppointment.this).getString("dietitianId","2"));
        // Tools.getUTCSlot returns one string holding a date and a time split by a space; the
        // first part is sent as "date" and the second as "slots".
        params.put("date", Tools.getUTCSlot(Tools.getServerDateFormat(Tools.getText(date)), slot).split(" ")[0]);
        params.put("slots", Tools.getUTCSlot(Tools.getServerDateFormat(Tools.getText(date)), slot).split(" ")[1]);
        params.put("type", Tools.getText(type));
        params.put("note", Tools.getText(note));

        NetworkManager.getInstance(BookAppointment.this).sendPostRequestWithHeader(com.qualanex.ediet.chat.Urls.Book_Appointment, params, BookAppointment.this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                Log.d("ResponseSlots", response);
                try {
                    JSONObject data = new JSONObject(response);
                    // On success the calendar begin and end times are built from the date and slot
                    // as shown on screen. Tools.getEndTimeInMilli also takes this activity as an
                    // argument.
                    if (data.getInt("res") == 1) {
                        showCalendarDialog(Tools.getBeginTimeInMilli(Tools.getServerDateFormat(Tools.getText(date)), slot),
                                Tools.getEndTimeInMilli(Tools.getServerDateFormat(Tools.getText(date)), slot, BookAppointment.this));

                    }

                    // The server's "msg" is shown whether the result was success or not, as long
                    // as the reply parses.
                    Tools.initCustomToast(BookAppointment.this, data.getString("msg"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                ad.dismiss();
                Tools.initNetworkErrorToast(BookAppointment.this);
            }
        });
    }


    /**
     * Sends the same UTC date and slot split as save, plus the appointment id from the intent;
     * type and note are not sent.
     */
    private void reschedule() throws ParseException {
        final AlertDialog ad = Tools.getDialog("Rescheduling...", BookAppointment.this);
        ad.show();
        final String slot = Tools.getUnformattedTime(Tools.getText(time));

        Map<String, String> params = new HashMap<>();
        params.put("date", Tools.getUTCSlot(Tools.getServerDateFormat(Tools.getText(date)), slot).split(" ")[0]);
        params.put("slots", Tools.getUTCSlot(Tools.getServerDateFormat(Tools.getText(date)), slot).split(" ")[1]);
        params.put("appointId", getIntent().getStringExtra("appointmentId"));

        Log.d("params",params.toString());
        NetworkManager.getInstance(BookAppointment.this).sendPostRequestWithHeader(Urls.Reschedule_appointment, params, BookAppointment.this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                Log.d("ResponseSlots", response);
                try {
                    JSONObject data = new JSONObject(response);
                    if (data.getInt("res") == 1) {
                        showCalendarDialog(Tools.getBeginTimeInMilli(Tools.getServerDateFormat(Tools.getText(date)), slot),
                                Tools.getEndTimeInMilli(Tools.getServerDateFormat(Tools.getText(date)), slot, BookAppointment.this));

                    }

                    Tools.initCustomToast(BookAppointment.this, data.getString("msg"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                ad.dismiss();
                Tools.initNetworkErrorToast(BookAppointment.this);
            }
        });
    }


    /**
     * Shown only after a successful booking or reschedule; begin and end are epoch milliseconds
     * for the calendar event.
     */
    void showCalendarDialog(final long begin, final long end) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Appointment Booked!");
        builder.setIcon(R.mipmap.ic_launcher);
        // Back and outside taps are ignored, so the user must answer; both buttons end the
        // activity with the same result code.
        builder.setCancelable(false);
        builder.setMessage("Do you want to add this appointment to your calendar?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The event title uses the dietitian name from shared preferences, with
                // "Dietitian" when none is stored.
                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.TITLE, "Appointment with " + Tools.getGeneralSharedPref(BookAppointment.this).getString("dietitianName", "Dietitian"))
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);

                // Starts the calendar insert only when some app handles it; with none,
                // startActivity would throw ActivityNotFoundException, so the activity just
                // finishes.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                // Result code 99 is returned to the caller on both buttons, so a refresh there
                // happens whether or not a calendar event was added.
                setResult(99);
                finish();
            }
        });
        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setResult(99);
                finish();
            }
        });
        builder.show();
    }
}
