/*
 * Turns the JSON string passed to newInstance into two appointment lists and shows each in its own
 * RecyclerView. Confirmed appointments whose local time is now or later go to list1 (upcoming),
 * and everything else goes to list (history). Tapping a row opens a bottom-sheet dialog with the
 * entry's details. For an upcoming entry, that dialog also offers rescheduling through
 * BookAppointment and, when video is enabled, a join action that either starts a Jitsi call or
 * opens the entry's zoom_link. The host activity must implement OnFragmentInteractionListener,
 * which receives scroll-direction events.
 */
package com.qualanex.ediet.appointment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.databinding.SheetAppointmentDetailsBinding;
import com.qualanex.ediet.selectiondialogs.DialogUtils;
import com.qualanex.ediet.videocall.StartCallActivity;
import com.qualanex.ediet.videocall.VideoCallUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentHistory extends Fragment {

    /**
     * Bundle key under which newInstance stores the response string that onCreateView later
     * parses.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * recyclerView shows history and recyclerView1 shows upcoming entries; click positions from
     * each adapter index straight into list or list1 respectively.
     */
    RecyclerView recyclerView,recyclerView1;
    ArrayList<AppointmentHistoryModel> list,list1;
    UpcomingHistoryAdapter adapter;
    UpcomingHistoryAdapter adapter1;
    private String mParam1;
    RelativeLayout noData;
    private View rootView;
    NestedScrollView nestedScrollView;
    private OnFragmentInteractionListener mListener;
    private Context context;
    TextView basicBtn;
    NestedScrollView bottom_sheet;
    BottomSheetBehavior mBehavior;
    /**
     * Detail dialog currently on screen; showBottomSheet replaces it on each call and the dismiss
     * listener sets it back to null.
     */
    BottomSheetDialog mBottomSheetDialog;
    private SheetAppointmentDetailsBinding binding;
    /**
     * Shared by both adapters' click handlers, so a tap in either list within 1000 ms of the last
     * accepted tap in either list is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Use this factory so mParam1 is set before onCreateView parses it.
     */
    public static AppointmentHistory newInstance(String param1) {
        AppointmentHistory fragment = new AppointmentHistory();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public AppointmentHistory() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_appointment_history, container, false);
        context = getActivity();
        context = getActivity();
        recyclerView = rootView.findViewById(R.id.re);
        recyclerView1 = rootView.findViewById(R.id.re_upcoming);
        noData= rootView.findViewById(R.id.noData);
        noData.setVisibility(View.GONE);
        basicBtn = rootView.findViewById(R.id.basicBtn);
        bottom_sheet = rootView.findViewById(R.id.bottom_sheet);
        // The in-layout sheet's behavior is only used to collapse it before a detail dialog opens;
        // details themselves appear in a separate BottomSheetDialog.
        mBehavior = BottomSheetBehavior.from(bottom_sheet);
        basicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), BookAppointment.class);
                startActivityForResult(intent,100);
            }
        });
        // The book button stays visible only when Tools.showBookAppointment allows it for this
        // activity.
        if (!Tools.showBookAppointment(getActivity())) basicBtn.setVisibility(View.GONE);
        list = new ArrayList<>();
        list1 = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(mParam1);
            // Only res == 1 fills the lists; any other value shows noData and leaves the section
            // headers as the layout defines them.
            if (response.getInt("res")==1){
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Calendar calendar = Calendar.getInstance();
                    Log.d("TIME ZONE",""+ TimeZone.getDefault());
                    String localDateTime = Tools.getLocalDateTime(jsonObject.getString("date"), Tools.getUnformattedTime(jsonObject.getString("time")));
                    Log.e("Local time",localDateTime);
                    // Tools.getLocalDateTime must return "dd-MM-yyyy HH:mm". The split(" ") calls
                    // below rely on the same shape. A ParseException here skips only this entry,
                    // and later entries are still read.
                    Date date = new SimpleDateFormat("dd-MM-yyyy HH:mm").parse(localDateTime);
                    // An entry is upcoming only if its local time is not before now and its status
                    // equals "Confirmed" ignoring case. For example, a Confirmed appointment one
                    // minute in the past and a Pending one tomorrow both go to history.
                    if (calendar.getTimeInMillis() <= date.getTime() && jsonObject.getString("status").equalsIgnoreCase("Confirmed")) {
                        AppointmentHistoryModel model;
                        // Upcoming models also carry the video flag, room id and zoom link.
                        // optBoolean defaults to false and optString gives an empty string when
                        // the key is absent, which the join handler treats as the Jitsi path.
                        model = new AppointmentHistoryModel(""+jsonObject.getInt("id"), localDateTime.split(" ")[0], Tools.getformattedTime(localDateTime.split(" ")[1]), jsonObject.getString("dietitian"), jsonObject.getString("type"), jsonObject.getString("status"), jsonObject.getString("note"));
                        model.setVideo_action(jsonObject.optBoolean("video_call",false));
                        model.setRoomId(jsonObject.optString("room_id"));
                        model.setZoom_link(jsonObject.optString("zoom_link"));
                        list1.add(model);
                    } else {
                        // History models get no video flag, room id or link, since their sheet
                        // hides the action layout.
                        list.add(new AppointmentHistoryModel(""+jsonObject.getInt("id"), localDateTime.split(" ")[0], Tools.getformattedTime(localDateTime.split(" ")[1]), jsonObject.getString("dietitian"), jsonObject.getString("type"), jsonObject.getString("status"), jsonObject.getString("note")));
                    }
                    } catch (JSONException | ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Each section header is shown only when its list has at least one entry.
                if (list.size()>0)rootView.findViewById(R.id.history).setVisibility(View.VISIBLE); else rootView.findViewById(R.id.history).setVisibility(View.GONE);
                if (list1.size()>0)rootView.findViewById(R.id.upcoming).setVisibility(View.VISIBLE); else rootView.findViewById(R.id.upcoming).setVisibility(View.GONE);
                // noData appears only when both lists are empty after parsing.
                if (list.size() == 0 && list1.size()==0) noData.setVisibility(View.VISIBLE); else noData.setVisibility(View.GONE);
            }else noData.setVisibility(View.VISIBLE);
        }  catch (JSONException e) {
            // On bad response JSON, both lists keep the entries added so far. Section and
            // noData visibility are left as they were.
            e.printStackTrace();
        }
        adapter = new UpcomingHistoryAdapter(list, context);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(context);
        // Reverse layout plus stack-from-end puts the last list item at the top, so the entry that
        // came last in the response is shown first.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter1 = new UpcomingHistoryAdapter(list1, context);
        LinearLayoutManager linearLayoutManager1= new LinearLayoutManager(context);
        linearLayoutManager1.setReverseLayout(true);
        linearLayoutManager1.setStackFromEnd(true);
        recyclerView1.setLayoutManager(linearLayoutManager1);
        recyclerView1.setAdapter(adapter1);
        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Debounce: a second tap under 1000 ms after the previous accepted one, for
                // example at 600 ms, returns without opening another sheet.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // 0 tells showBottomSheet to read from list and hide the action buttons.
                showBottomSheet(0, position);
            }
        });
        adapter1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // 1 selects list1 and enables the reschedule and join actions.
                showBottomSheet(1, position);
            }
        });
        nestedScrollView = rootView.findViewById(R.id.scrollView);
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive diff means the content scrolled back toward the top. A jump from 300
                // to 290 gives 10, which exceeds 5 and sends 0. A move from 300 to 302 gives -2
                // and sends 1. Diffs from 0 to 5 send nothing.
                int diff = oldScrollY - scrollY;
                if (diff > 5) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction(0);
                    }
                } else if (diff < 0) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction(1);
                    }
                }
            }
        });
        return rootView;
    }

    private void showBottomSheet(int other, int pos) {
        // Collapses the inline sheet so it does not sit expanded under the new dialog.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // A fresh binding is inflated on each call, so the binding field always refers to the most
        // recently opened sheet.
        binding = SheetAppointmentDetailsBinding.inflate(getLayoutInflater());
        LinearLayout linearLayout = binding.getRoot();
        AppointmentHistoryModel model;
        // History entries hide the whole action layout, so neither reschedule nor join can be
        // reached for them.
        if (other==0){
            binding.actionLayout.setVisibility(View.GONE);
            model = list.get(pos);
        }else{
            binding.actionLayout.setVisibility(View.VISIBLE);
            model=list1.get(pos);
            // Join is shown only when the response set video_call to true for this appointment.
            if (model.isVideo_action()) binding.join.setVisibility(View.VISIBLE); else binding.join.setVisibility(View.GONE);
        }
        binding.name.setText("Appointment with "+model.getDietitianName());
        binding.date.setText(model.getDate());
        binding.type.setText(model.getType());
        binding.status.setText(model.getStatus());
        binding.time.setText(model.getTime());
        // An empty note hides the notes section. Any other text, even whitespace, is shown.
        if (model.getNotes().equalsIgnoreCase("")){
            binding.layNotes.setVisibility(View.GONE);
        }else{
            binding.layNotes.setVisibility(View.VISIBLE);
            binding.notes.setText(model.getNotes());
        }
        // Reschedule passes the entry's id, date, slot, type and note to BookAppointment. Unlike
        // the book button, it starts the activity without a request code.
        binding.reschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), BookAppointment.class);
                intent.putExtra("appointmentId", model.getId());
                intent.putExtra("date", model.getDate());
                intent.putExtra("slot", model.getTime());
                intent.putExtra("type", model.getType());
                intent.putExtra("note", model.getNotes());
                startActivity(intent);
            }
        });
        binding.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty zoom_link, including a missing one read through optString, selects the
                // Jitsi call path.
                if (model.getZoom_link().isEmpty()) {
                    URL serverURL;
                    try {
                        serverURL = new URL("https://meet.jit.si");
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        throw new RuntimeException("Invalid server URL!");
                    }
                    // Sets the default server for all later conferences started through the Jitsi
                    // SDK in this process, not just this one.
                    JitsiMeetConferenceOptions defaultOptions = new JitsiMeetConferenceOptions.Builder().setServerURL(serverURL).build();
                    JitsiMeet.setDefaultConferenceOptions(defaultOptions);
                    // Clears a fixed notification id before sending the new call notification. Any
                    // failure there is logged and ignored so the call still starts.
                    try {
                        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(998240583);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The call notification, host finish and StartCallActivity launch all use
                    // getActivity. finish only schedules destruction, so the following
                    // startActivity still has a host.
                    new VideoCallUtils().sendIncomingCallNotification(getActivity(), model.getId());
                    ((AppCompatActivity) getActivity()).finish();
                    Intent intent = new Intent(getActivity(), StartCallActivity.class);
                    intent.putExtra("room", model.getRoomId());
                    startActivity(intent);
                } else {
                    PackageManager pm = getActivity().getPackageManager();
                    isPackageInstalled("us.zoom.videomeetings", pm);
                    SharedPreferences pref = Tools.getGeneralSharedPref(getActivity());
                    // zoom_info in the general preferences is 0 until the first join with a link.
                    // That first tap stores 1 and shows the install dialog with the link, and
                    // later taps open the link directly with ACTION_VIEW.
                    if (pref.getInt("zoom_info", 0) == 1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(model.getZoom_link()));
                        startActivity(intent);
                    }else {
                        Tools.getGeneralEditor(getActivity()).putInt("zoom_info", 1).apply();
                        DialogUtils.getZoomInstallDialog(getActivity(), model.zoom_link);
                    }
                }
                // The dialog is dismissed after either path. Its dismiss listener then nulls the
                // field.
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(linearLayout);
        mBottomSheetDialog.show();
        // The listener clears the field on dismissal, so the field is non-null only while a sheet
        // is open.
        mBottomSheetDialog.setOnDismissListener(dialog -> mBottomSheetDialog = null);
    }

    /**
     * Returns true when PackageManager knows the package and false when it throws
     * NameNotFoundException.
     */
    private boolean isPackageInstalled(String appUri, PackageManager pm) {
        try {
            pm.getPackageInfo(appUri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The uri is ignored, and the listener always receives 0, the same value sent for an upward
     * scroll.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails immediately with a
        // RuntimeException naming that host.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so scroll events arriving after detach send nothing to the former host.
        mListener = null;
    }


    /**
     * In this fragment, id 0 means the content scrolled up by more than 5 pixels and 1 means it
     * scrolled down.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int id);
    }
}
