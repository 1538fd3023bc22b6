/*
 * Drives a dashboard screen inside a host activity. onCreateView builds carousels for offers,
 * referral offers, testimonials, appointments and programs, and wires their click handlers; each
 * onResume refetches the dashboard JSON, refills those lists and restarts the offer auto-scroll.
 * Daily trackers sit alongside: water glasses and sleep times are read from and written to
 * Firebase through FirebaseUtils, while steps and calories come from Fitbit or Google Fit
 * depending on a saved flag. Several bottom-sheet dialogs share one mBottomSheetDialog field that
 * each replaces and clears on dismiss. A Firebase listener on the user's notification node,
 * attached in onResume and removed in onPause, toggles an unread badge in the options menu.
 */
package com.qualanex.ediet.bottomtabs;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Constants;
import com.qualanex.ediet.Utils.DecimalDigitsInputFilter;
import com.qualanex.ediet.Utils.ImageStoreUtils;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.OnImageReady;
import com.qualanex.ediet.Utils.OnShopClickedListener;
import com.qualanex.ediet.Utils.SleepTrackerUtils;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.appointment.AppointmentDashboardAdapter;
import com.qualanex.ediet.appointment.AppointmentHistoryModel;
import com.qualanex.ediet.blogs.AllTestimonialsActivity;
import com.qualanex.ediet.blogs.ReviewsAdapter;
import com.qualanex.ediet.blogs.ReviewsModel;
import com.qualanex.ediet.bodycomposition.AddProgressActivity;
import com.qualanex.ediet.chat.ChatActivity;
import com.qualanex.ediet.databinding.FragmentDashboardNewBinding;
import com.qualanex.ediet.databinding.SheetAddWaterBinding;
import com.qualanex.ediet.databinding.SheetSleepTrackerBinding;
import com.qualanex.ediet.databinding.SheetUpdateWeightBinding;
import com.qualanex.ediet.diet.DietPlanViewActivity;
import com.qualanex.ediet.diet.PlanViewActivity;
import com.qualanex.ediet.document.AllDocumentsActivity;
import com.qualanex.ediet.document.DocumentUtils;
import com.qualanex.ediet.document.OnDocumentResponse;
import com.qualanex.ediet.firebaseUtils.FirebaseUtils;
import com.qualanex.ediet.firebaseUtils.SleepTimeModel;
import com.qualanex.ediet.fitstats.FitnessStatsActivity;
import com.qualanex.ediet.general.NotificationsActivity;
import com.qualanex.ediet.general.ReferOfferModel;
import com.qualanex.ediet.googlefit.FitbitConsts;
import com.qualanex.ediet.googlefit.FitnessDevicesActivity;
import com.qualanex.ediet.googlefit.GoogleFitUtils;
import com.qualanex.ediet.googlefit.MakeRequests;
import com.qualanex.ediet.programs.ProgramDetailsActivity;
import com.qualanex.ediet.programs.ProgramModel;
import com.qualanex.ediet.programs.ProgramsActivity;
import com.qualanex.ediet.programs.ProgramsWithImageAdapter;
import com.qualanex.ediet.selectiondialogs.DialogUtils;
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel;
import com.qualanex.ediet.videocall.StartCallActivity;
import com.qualanex.ediet.videocall.VideoCallUtils;
import com.qualanex.ediet.waterintake.WaterReminderReciever;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardNewOld extends Fragment {
    View rootView;
    FragmentDashboardNewBinding binding;
    String refCode = "";
    /**
     * Today's glass count. It is seeded by the initial load in setListeners, reloaded whenever the
     * water sheet opens, and changed one step at a time by the sheet's +/- buttons, which keep it
     * within 0 to 25.
     */
    int waterProgress = 0;
    private OnFragmentInteractionListenerTag mListener;
    TextView chatItem;
    AppointmentDashboardAdapter appointmentAdapter;
    private OnShopClickedListener onShopClickedListener;
    private boolean authPending = true;
    /**
     * Goals start with these defaults and are replaced by server values in fetchData. waterGoal is
     * parsed as a float for the water loader fill, so it has to stay a numeric string.
     */
    String waterGoal = "12";
    String stepGoal = "10000";
    String calorieGoal = "250";
    /**
     * Formatted bed and wake times of today's stored sleep record. setSleepTracker fills them, and
     * the sleep sheet uses them to prefill its times only when the dashboard already shows a sleep
     * value.
     */
    private String sleepTimeGlobal = "";
    private String wakeTimeGlobal = "";

    /**
     * fetchData clears and refills each of these lists in place, then calls notifyDataSetChanged
     * on the adapter built from it in onCreateView.
     */
    ArrayList<AppointmentHistoryModel> appointmentList;
    private ProgramsWithImageAdapter programAdapter;
    private ArrayList<ReviewsModel> reviewsList;
    private ArrayList<ProgramModel> programs;
    private ReviewsAdapter reviewsAdapter;

    private ArrayList<ReferOfferModel> referralOffers;
    private ReferralDashboardAdapter referralDashboardAdapter;

    /**
     * Time of the last accepted tap, shared by several handlers. A tap on any of them within 1000
     * ms of the previous accepted one is ignored, so a water-sheet tap also blocks an immediate
     * sleep-sheet or review tap.
     */
    private long mLastClickTime = 0;

    public DashboardNewOld() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement both listener interfaces. Attaching to any other
        // context fails at once with a RuntimeException rather than later on a click.
        if (context instanceof OnFragmentInteractionListenerTag) {
            mListener = (OnFragmentInteractionListenerTag) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof OnShopClickedListener) {
            onShopClickedListener = (OnShopClickedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnShopClickedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both references are dropped on detach, so the fragment keeps no hold on the old
        // activity. The shop click handler checks for null before calling its listener.
        mListener = null;
        onShopClickedListener = null;
    }

    public static DashboardNewOld newInstance(String param1, String param2) {
        DashboardNewOld fragment = new DashboardNewOld();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the notifications item with its
        // unread badge never appears.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
        }
    }

    BottomSheetBehavior mBehavior;
    AlertDialog alertDialog2;

    /**
     * Builds the view once: it binds the layout, sets up every carousel with an empty list,
     * creates the Firebase reference and helpers, then calls setListeners and getOffersNumber.
     * Dashboard data is not loaded here; onResume does that through fetchData.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDashboardNewBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // Initializes the ThreeTenABP time-zone data before any of the dashboard data is loaded.
        AndroidThreeTen.init(getActivity());
        // The layout's persistent bottom sheet. Each sheet-opening method collapses it first if it
        // is expanded, so it is not left open under the dialog.
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        programs = new ArrayList<>();

        // The new-features section shows only when the saved zocoshop flag is true; with no saved
        // value the default false hides it.
        if (Tools.getGeneralSharedPref(getActivity()).getBoolean("zocoshop", false)) {
            binding.newFeatures.setVisibility(View.VISIBLE);
        } else {
            binding.newFeatures.setVisibility(View.GONE);
        }

        DocumentUtils utils = new DocumentUtils();
        // DocumentUtils decides the banner visibility asynchronously, and the callback sets it
        // when the answer arrives.
        utils.showDocumentBanner(getActivity(), new OnDocumentResponse() {
            @Override
            public void onResponse(boolean show) {
                if (show) {
                    binding.documentLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.documentLayout.setVisibility(View.GONE);
                }
            }
        });

        binding.documentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllDocumentsActivity.class));
            }
        });

        binding.plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_tag is saved by fetchData from the server's tag, and "2" is used before the
                // first fetch. In both tag branches the saved plan_view_flag chooses
                // PlanViewActivity when true and DietPlanViewActivity otherwise.
                String userTag = Tools.getGeneralSharedPref(getActivity()).getString("user_tag", "2");
                if (userTag.equalsIgnoreCase("2") || userTag.equalsIgnoreCase("6")) {
                    if (Tools.getGeneralSharedPref(getActivity()).getBoolean("plan_view_flag", false)) {
                        startActivity(new Intent(getActivity(), PlanViewActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), DietPlanViewActivity.class));
                    }
                } else {
                    if (Tools.getGeneralSharedPref(getActivity()).getBoolean("plan_view_flag", false)) {
                        startActivity(new Intent(getActivity(), PlanViewActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), DietPlanViewActivity.class));
                    }
                }
            }
        });

        binding.zocoshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null after onDetach, so a late click does nothing instead of
                // throwing.
                if (onShopClickedListener != null) {
                    onShopClickedListener.onShopClicked();
                }
            }
        });

        // The position indexes the programs field. That is the list fetchData passes to
        // programAdapter.setData, so a row and its id come from the same entry.
        programAdapter = new ProgramsWithImageAdapter(new OnClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), ProgramDetailsActivity.class);
                intent.putExtra("id", programs.get(position).getId());
                startActivity(intent);
            }
        });
        LinearLayoutManager programManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.programsRe.setLayoutManager(programManager);
        binding.programsRe.setAdapter(programAdapter);

        // Watches the Notification/<userId> node, with userId "0" if none is stored. The listener
        // is attached in onResume and removed in onPause, so badge changes only arrive while the
        // fragment is resumed.
        readReference = FirebaseDatabase.getInstance().getReference()
                .child("Notification").child(Tools.getGeneralSharedPref(getActivity()).getString("userId", "0"));
        firebaseUtils = new FirebaseUtils(getActivity());


        // Every carousel below follows one pattern: a horizontal LinearLayoutManager, a
        // PagerSnapHelper so a swipe settles on one whole card, and a page indicator bound to that
        // same snap helper. Registering the indicator's data observer lets it redraw its dots when
        // fetchData calls notifyDataSetChanged.
        offersList = new ArrayList<>();
        offersAdapter = new OffersAdapter(offersList, getActivity());
        LinearLayoutManager linearOffers = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.offersRe.setLayoutManager(linearOffers);
        PagerSnapHelper offersSnap = new PagerSnapHelper();
        offersSnap.attachToRecyclerView(binding.offersRe);
        binding.indicator.attachToRecyclerView(binding.offersRe, offersSnap);
        binding.offersRe.setAdapter(offersAdapter);

        offersAdapter.registerAdapterDataObserver(binding.indicator.getAdapterDataObserver());


        referralOffers = new ArrayList<>();
        referralDashboardAdapter = new ReferralDashboardAdapter(referralOffers, getActivity());
        LinearLayoutManager linearReferral = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.referralRe.setLayoutManager(linearReferral);
        PagerSnapHelper referSnap = new PagerSnapHelper();
        referSnap.attachToRecyclerView(binding.referralRe);
        binding.indicatorReferral.attachToRecyclerView(binding.referralRe, referSnap);
        binding.referralRe.setAdapter(referralDashboardAdapter);

        referralDashboardAdapter.registerAdapterDataObserver(binding.indicatorReferral.getAdapterDataObserver());

        reviewsList = new ArrayList<>();
        reviewsAdapter = new ReviewsAdapter(reviewsList, getActivity());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.reviewsRe.setLayoutManager(linearLayoutManager1);
        PagerSnapHelper snapHelper1 = new PagerSnapHelper();
        snapHelper1.attachToRecyclerView(binding.reviewsRe);
        binding.indicator1.attachToRecyclerView(binding.reviewsRe, snapHelper1);
        binding.reviewsRe.setAdapter(reviewsAdapter);

        reviewsAdapter.registerAdapterDataObserver(binding.indicator1.getAdapterDataObserver());
        reviewsAdapter.notifyDataSetChanged();

        appointmentList = new ArrayList<>();
        appointmentAdapter = new AppointmentDashboardAdapter(appointmentList, getActivity());
        LinearLayoutManager apptLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.appointmentsRe.setLayoutManager(apptLayoutManager);
        PagerSnapHelper snapHelper2 = new PagerSnapHelper();
        snapHelper2.attachToRecyclerView(binding.appointmentsRe);
        binding.indicatorAppt.attachToRecyclerView(binding.appointmentsRe, snapHelper2);
        binding.appointmentsRe.setAdapter(appointmentAdapter);
        appointmentAdapter.registerAdapterDataObserver(binding.indicatorAppt.getAdapterDataObserver());
        // The appointments section stays hidden until fetchData finds at least one appointment.
        binding.layUpcomingAppointment.setVisibility(View.GONE);

        appointmentAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Sets the Jitsi server used as the default for every conference started after
                // this point. A malformed URL is rethrown as a RuntimeException.
                URL serverURL;
                try {
                    serverURL = new URL("https://meet.jit.si");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    throw new RuntimeException("Invalid server URL!");
                }
                JitsiMeetConferenceOptions defaultOptions
                        = new JitsiMeetConferenceOptions.Builder()
                        .setServerURL(serverURL)
                        .build();
                JitsiMeet.setDefaultConferenceOptions(defaultOptions);
                try {
                    // Cancels the notification posted under this fixed id before the call starts.
                    // A failure here is only logged, and the call still goes ahead.
                    NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    int NOTIFICATION_ID = 998240583;
                    notificationManager.cancel(NOTIFICATION_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sends the incoming-call notification for the appointment's id, then opens
                // StartCallActivity with its room id. Both values come from the appointmentList
                // entry at the clicked position.
                VideoCallUtils videoCallUtils = new VideoCallUtils();
                videoCallUtils.sendIncomingCallNotification(getActivity(), appointmentList.get(position).getId());
                Intent intent = new Intent(getActivity(), StartCallActivity.class);
                intent.putExtra("room", appointmentList.get(position).getRoomId());
                startActivity(intent);
            }
        });


        // setListeners must run after every adapter above exists, because it attaches click
        // handlers to them.
        setListeners();
        getOffersNumber();
        return rootView;
    }

    /**
     * Chooses the referral card wording. A response of "1" switches to the reward text, an error
     * switches to the plain share text, and any other response keeps the layout's text. Unlike
     * fetchData, this runs once per view creation.
     */
    private void getOffersNumber() {
        Tools.fetchOffers(getActivity(), new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                String offers = response;
                if (offers.equals("1")) {
                    binding.referTitle.setText("Refer And Earn Exciting Gifts");
                    binding.referBody.setText("Refer our services to your friends. Help them in getting healthy and Exciting Offers are waiting for you.");
                }
            }

            @Override
            public void onError() {
                binding.referTitle.setText("Share With Your Friends");
                binding.referBody.setText("Refer our services to your friends. Help them in getting fit and start a health journey with us.");
            }
        });
    }

    private Runnable runnable = null;
    private Handler handler = new Handler();

    private int count = 0;

    /**
     * Auto-scrolls the offers carousel every 5000 ms when there is more than one offer. count
     * wraps to 0 when it reaches the adapter's item count, so with 3 offers the positions run 1,
     * 2, 0, 1 and so on. Each run re-posts itself, so scrolling stops only when removeCallbacks is
     * called in onPause or onDestroy.
     */
    private void startSlider() {
        if (offersList.size() > 1) {
            // Each call restarts from the first offer. fetchData calls this after every refresh.
            count = 0;
            binding.offersRe.scrollToPosition(count);
            runnable = new Runnable() {
                public void run() {
                    count++;
                    Log.d("Count", "" + count);
                    // condition to restart countdown
                    if (count >= offersAdapter.getItemCount()) {
                        count = 0;
                    }
                    // scroll the offers list to the next position
                    binding.offersRe.smoothScrollToPosition(count);
                    handler.postDelayed(runnable, 5000);
                }
            };

            // start countdown
            handler.postDelayed(runnable, 5000);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the self-reposting scroll task so it no longer touches binding once the fragment
        // is destroyed.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    //Firebase, chat items
    DatabaseReference readReference;
    FirebaseUtils firebaseUtils;


    /**
     * Attaches the click handlers that need the adapters, starts the step, calorie and sleep
     * loads, and reads today's water count. Called once from onCreateView.
     */
    private void setListeners() {
        offersAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Logs an analytics event with the offer code before the coupon dialog opens. A
                // JSON error only drops the property; the event is still logged and the dialog
                // still opens.
                JSONObject properties = new JSONObject();
                try {
                    properties.put("code", offersList.get(position).getCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Tools.logEventWithProperties("Offer Open", properties);
                getCouponCode(getActivity(), offersList.get(position));
            }
        });

        // Hides the share button when refer-and-earn is off. fetchData sets this button's
        // visibility again from the referral offer count on every refresh.
        if (!Tools.showReferAndEarn(getActivity())) {
            binding.share.setVisibility(View.GONE);
        }
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDeepLink();
            }
        });

        setUpTrackers();
        setSleepTracker();

        // Both enable buttons open the device chooser with request code 100. onActivityResult
        // reloads the trackers when that screen returns RESULT_OK.
        binding.enableSteps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), FitnessDevicesActivity.class), 100);
            }
        });

        binding.enableCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), FitnessDevicesActivity.class), 100);
            }
        });
        binding.stepInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stats screen opens only when the enable button is hidden, which
                // setUpTrackers does once it has a step value to show.
                if (binding.enableSteps.getVisibility() == View.GONE) {
                    Intent intent = new Intent(getActivity(), FitnessStatsActivity.class);
                    intent.putExtra("flag", "steps");
                    startActivity(intent);
                }
            }
        });
        binding.calInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.enableCal.getVisibility() == View.GONE) {
                    Intent intent = new Intent(getActivity(), FitnessStatsActivity.class);
                    intent.putExtra("flag", "cal");
                    startActivity(intent);
                }
            }
        });
        // An empty value means no count is stored for today: it is initialized to "0" and the view
        // keeps its layout text. Otherwise the stored count seeds waterProgress and the dashboard
        // figure.
        firebaseUtils.getWaterToday(new FirebaseUtils.OnDataRecieved() {
            @Override
            public void onDataReady(String water) {
                if (water.equalsIgnoreCase("")) {
                    firebaseUtils.setWater("0");
                } else {
                    waterProgress = Integer.parseInt(water);
                    Log.d("glasses", "" + waterProgress);
                    binding.water.setText(water);
                }
            }
        });
        binding.layWaterVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap within 1000 ms of the last accepted one, so a double tap can't
                // stack two sheets.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                showWaterSheet();
            }
        });

        binding.laySleepTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                showSleepTracker();
            }
        });

        binding.updateWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                startActivity(new Intent(getActivity(), AddProgressActivity.class));
            }
        });

        reviewsAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                showReviewDetailsSheet(reviewsList.get(position));

            }
        });

        binding.viewAllTestimonials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllTestimonialsActivity.class));
            }
        });

        referralDashboardAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                showReferralDetails(referralOffers.get(position));

            }
        });
    }

    /**
     * Loads today's sleep record. With a record, its times are formatted into the globals the
     * sleep sheet uses and its total is shown. Without one, the track-sleep prompt is shown
     * instead. A time parse failure leaves the globals unchanged but still shows the total.
     */
    private void setSleepTracker() {
        FirebaseUtils trackerUtils = new FirebaseUtils(getActivity());
        trackerUtils.getSleepToday(new FirebaseUtils.OnSleepDataReady() {
            @Override
            public void onDataReady(SleepTimeModel model) {
                if (model != null) {
                    try {
                        sleepTimeGlobal = Tools.getformattedTime(model.getSleep());
                        wakeTimeGlobal = Tools.getformattedTime(model.getWake());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    binding.sleepVal.setText(model.getTotal());
                    binding.sleepVal.setVisibility(View.VISIBLE);
                    binding.trackSleep.setVisibility(View.GONE);
                } else {
                    binding.sleepVal.setVisibility(View.GONE);
                    binding.trackSleep.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Fires three independent Fitbit requests. Today's summary updates the dashboard and syncs
     * today's values; the weekly steps and weekly calories series each sync one value per day.
     * Each callback handles its own parse errors.
     */
    private void fetchFitbitData(FirebaseUtils trackerUtils) {
        // Today's activities URL is the base, then today's date in Fitbit's format, then ".json".
        String url = Urls.getFitbitActivities + Tools.getFitbitDateToday() + ".json";
        MakeRequests.getInstance(getActivity())
                .getUserActivities(url, getActivity(), new MakeRequests.OnResponse() {
                    @Override
                    public void onReceived(String activities) {
                        Log.d("Response", activities);
                        // The responses "0" and "1" are not JSON; both return early and leave the
                        // step and calorie views as they were.
                        if (activities.equalsIgnoreCase("0")) {
                            return;
                        }
                        if (activities.equalsIgnoreCase("1")) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(activities).optJSONObject("summary");
                            // A response without a summary object shows and syncs zeros for today.
                            if (jsonObject != null) {
                                // Fitbit values are shown exactly as returned, with no unit
                                // appended; the Google Fit path in setUpTrackers adds " Cal" to
                                // calories.
                                binding.steps.setText(jsonObject.optString("steps", "0"));
                                binding.cal.setText(jsonObject.optString("caloriesOut", "0"));
                                trackerUtils.syncStepsData(jsonObject.optString("steps", "0"));
                                trackerUtils.syncCaloriesData(jsonObject.optString("caloriesOut", "0"));
                            } else {
                                binding.steps.setText("0");
                                binding.cal.setText("0");
                                trackerUtils.syncStepsData("0");
                                trackerUtils.syncCaloriesData("0");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        MakeRequests.getInstance(getActivity())
                .getUserActivities(Urls.getWeeklySteps, getActivity(), new MakeRequests.OnResponse() {
                    @Override
                    public void onReceived(String activities) {
                        try {
                            JSONObject jsonObject = new JSONObject(activities);
                            // Each entry's dateTime is converted from Fitbit's format and its
                            // value stored for that date. A bad entry stops the loop there, and
                            // the days already synced stay synced.
                            JSONArray jsonArray = jsonObject.getJSONArray("activities-steps");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                FirebaseUtils firebaseUtils = new FirebaseUtils(getActivity());
                                firebaseUtils.syncStepsData(Tools.getDateFromFitbit(jsonObject1.getString("dateTime")),
                                        jsonObject1.getString("value"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        MakeRequests.getInstance(getActivity())
                .getUserActivities(Urls.getWeeklyCalories, getActivity(), new MakeRequests.OnResponse() {
                    @Override
                    public void onReceived(String activities) {
                        try {
                            JSONObject jsonObject = new JSONObject(activities);
                            // Same per-day sync as the weekly steps, for the calories series.
                            JSONArray jsonArray = jsonObject.getJSONArray("activities-calories");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                FirebaseUtils firebaseUtils = new FirebaseUtils(getActivity());
                                firebaseUtils.syncCaloriesData(Tools.getDateFromFitbit(jsonObject1.getString("dateTime")),
                                        jsonObject1.getString("value"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a coupon dialog for one offer, built from the OffersModel that fetchData parsed.
     */
    public void getCouponCode(Context context, OffersModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
        builder.setView(view);
        builder.setCancelable(true);

        TextView name = view.findViewById(R.id.name);
        TextView discount = view.findViewById(R.id.discount);
        TextView coupon = view.findViewById(R.id.coupon);

        LinearLayout layout = view.findViewById(R.id.couponLayout);
        name.setText(model.getName());
        // offerType "1" means a flat amount, so a discount of 200 reads "200 INR Off". Any other
        // type is read as a percentage: "200% Off".
        if (model.getOfferType().equalsIgnoreCase("1")) {
            discount.setText(model.getDiscount() + " INR Off");
        } else {
            discount.setText(model.getDiscount() + "% Off");
        }
        coupon.setText(model.getCode());

        // Tapping the coupon area copies the code to the clipboard and leaves the dialog open.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("coupon", model.getCode());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Coupon copied to clipboard!", Toast.LENGTH_LONG).show();
            }
        });

        // The login button shows only when programs are enabled. Besides copying the code, it
        // opens the offer's program when promotype is "1" and the full program list otherwise.
        TextView login = view.findViewById(R.id.login);

        if (Tools.showPrograms(getActivity())) {
            login.setVisibility(View.VISIBLE);
        } else {
            login.setVisibility(View.GONE);
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog2 is read at click time. It refers to the dialog shown at the end of
                // this method unless getLoginDialog has replaced it since.
                alertDialog2.dismiss();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("coupon", model.getCode());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Coupon copied to clipboard!", Toast.LENGTH_LONG).show();
                if (model.getPromotype().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context, ProgramDetailsActivity.class);
                    intent.putExtra("id", model.getProgramId());
                    startActivity(intent);
                } else {
                    //programs
                    startActivity(new Intent(context, ProgramsActivity.class));
                }
            }
        });

        // alertDialog2 is shared with getLoginDialog. Each stores the dialog it shows here so that
        // its own buttons can dismiss it.
        alertDialog2 = null;
        alertDialog2 = builder.show();
        // The background drawable is applied after show, because the dialog window exists only
        // then.
        alertDialog2.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_background_drawable));
    }

    /**
     * Builds a short Firebase dynamic link carrying refCode and shares a message containing it. A
     * loading dialog covers both the link request and the banner download. The share includes the
     * image when the banner loads and storage permission is granted, and is text-only otherwise.
     */
    public void buildDeepLink() {
        AlertDialog dialog = Tools.getDialog("Processing...", getActivity());
        dialog.show();

        // The preview title falls back to a fixed clinic name when none is stored, while the
        // description falls back to an empty clinic name.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://links.example/?ref=" + refCode))
                .setDomainUriPrefix("https://links.example/")
                // Open links with this app on Android
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.qualanex.ediet").build())
                // Open links with the iOS app
                .setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").setAppStoreId("YOUR_APP_STORE_ID").build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle("Join " + Tools.getGeneralSharedPref(getActivity()).getString("clinic", "Nutrivo"))
                                .setDescription("Start your health journey with " + Tools.getGeneralSharedPref(getActivity()).getString("clinic", ""))
                                .build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created

                            Uri shortLink = task.getResult().getShortLink();

                            Uri flowchartLink = task.getResult().getPreviewLink();
                            Log.d("Short linkl", shortLink.toString());
                            Log.d("Preview Link", flowchartLink.toString());
                            // The message carries both the referral code and the short link, so it
                            // still works as plain text when no image is attached.
                            String message = "Hey, I'm enjoying getting fit with " + Tools.getGeneralSharedPref(getActivity()).getString("clinic", "")
                                    + "\nJoin me using my code " + refCode + "\n" +
                                    "Or Click here : " + shortLink.toString();

                            String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/banner2.png?alt=media&token=YOUR_STORAGE_TOKEN";
                            new ImageStoreUtils().getSharableImage(getActivity(), url, new OnImageReady() {
                                @Override
                                public void imageReady(Bitmap bm) {
                                    // The loading dialog closes when the image callback arrives,
                                    // whether or not a bitmap came back.
                                    dialog.dismiss();
                                    try {
                                        if (bm != null) {
                                            // With a bitmap, storage permission is requested
                                            // through Dexter, because the image is written to
                                            // MediaStore before sharing.
                                            Dexter.withActivity(getActivity())
                                                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                    .withListener(new PermissionListener() {
                                                        @Override
                                                        public void onPermissionGranted(PermissionGrantedResponse response) {
                                                            try {
                                                                String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bm, "Refer", null);
                                                                Uri uri = Uri.parse(path);
                                                                Intent waIntent = new Intent();
                                                                waIntent.setAction(Intent.ACTION_SEND);
                                                                waIntent.putExtra(Intent.EXTRA_TEXT, message);
                                                                waIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                                                waIntent.setType("image/*");
                                                                startActivity(waIntent);
                                                            } catch (Exception e) {
                                                                try {
                                                                    Tools.initCustomToast(getActivity(), "Some Error Occurred! Try Again!");
                                                                } catch (Exception c) {
                                                                }

                                                            }

                                                        }

                                                        @Override
                                                        public void onPermissionDenied(PermissionDeniedResponse response) {
                                                            // Only a permanent denial falls back to a text-only
                                                            // share. An ordinary denial shares nothing.
                                                            if (response.isPermanentlyDenied()) {
                                                                String path = message;
                                                                Intent waIntent = new Intent();
                                                                waIntent.setAction(Intent.ACTION_SEND);
                                                                waIntent.putExtra(Intent.EXTRA_TEXT, message);
                                                                waIntent.setType("text/plain");
                                                                startActivity(waIntent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                            // Continues the request, so the system permission
                                                            // dialog is shown without a custom rationale.
                                                            token.continuePermissionRequest();
                                                        }

                                                    }).check();
                                        } else {
                                            Intent waIntent = new Intent();
                                            waIntent.setAction(Intent.ACTION_SEND);
                                            waIntent.putExtra(Intent.EXTRA_TEXT, message);
                                            waIntent.setType("text/plain");
                                            startActivity(waIntent);
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        // Raised by startActivity when no app handles the share
                                        // intent. The permission callbacks run later and are
                                        // outside this catch.
                                        Tools.initCustomToast(getActivity(), "Some error occured! Try again.");
                                    }
                                }
                            });
                        } else {
                            Tools.initCustomToast(getActivity(), "Some error occured! Try again.");
                        }
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.notifications, menu);

        final MenuItem menuItem = menu.findItem(R.id.notify);

        View actionView = menuItem.getActionView();
        chatItem = actionView.findViewById(R.id.cart_badge);
        chatItem.setVisibility(View.GONE);

        // A menu item with its own action view doesn't deliver taps to onOptionsItemSelected, so
        // the tap is forwarded by hand.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.notify) {
            startActivity(new Intent(getActivity(), NotificationsActivity.class));
        }
        // Returns true for every item, so each selection is reported as handled, including items
        // this fragment doesn't act on.
        return true;
    }

    /**
     * Each resume attaches the badge listener and refetches the dashboard. onPause removes the
     * listener, so every attach is paired with one removal.
     */
    @Override
    public void onResume() {
        readReference.addValueEventListener(valueEventListener);
        fetchData();
        super.onResume();
    }

    /**
     * Detaches the badge listener and stops the offers auto-scroll. fetchData restarts the scroll
     * on the next resume.
     */
    @Override
    public void onPause() {
        readReference.removeEventListener(valueEventListener);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onPause();
    }

    /**
     * Shows the badge only when the node has a read child whose string value equals "false",
     * ignoring case. A missing child or any other value hides it. Nothing happens until
     * onCreateOptionsMenu has set chatItem.
     */
    ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            Log.d("Data changed", snapshot.toString());
            if (chatItem != null) {

                if (snapshot.hasChild("read")) {

                    String read = snapshot.child("read").getValue().toString();
                    if (read.equalsIgnoreCase("false")) {
                        chatItem.setVisibility(View.VISIBLE);
                    } else {
                        chatItem.setVisibility(View.GONE);
                    }
                } else {
                    chatItem.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    };


    OffersAdapter offersAdapter;
    ArrayList<OffersModel> offersList;


    /**
     * Loads the whole dashboard with one GET, using the stored dietitianId (default "0"). On res 1
     * it fills goals, weight, testimonials, appointments, referral offers, offers, saved
     * preferences and, for some tags, programs, in that order. A JSON error at any step is caught
     * and skips every later step: a missing testimonials array, for example, leaves all later
     * lists as they were. Any other res shows the server's msg.
     */
    void fetchData() {
        AlertDialog dialog = Tools.getDialog("Fetching data...", getActivity());
        dialog.show();
        String url = Urls.Dashboard + "?dietitianId="
                + Tools.getGeneralSharedPref(getActivity()).getString("dietitianId", "0");
        NetworkManager.getInstance(getActivity()).sendGetRequest(url, getActivity(), new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.d("ResponseSlots", response);
                try {
                    JSONObject rootJson = new JSONObject(response);
                    int resMain = rootJson.getInt("res");
                    if (resMain == 1) {
                        JSONObject jsonObject = rootJson.getJSONObject("data");

                        // Goals are kept as strings in fields; waterGoal feeds the fill math in
                        // the water sheet.
                        JSONObject goalsObject = jsonObject.getJSONObject("goals");
                        calorieGoal = goalsObject.getString("cal_goal");
                        waterGoal = goalsObject.getString("water_goal");
                        stepGoal = goalsObject.getString("step_goal");

                        binding.stepsgoal.setText("Goal " + stepGoal + " Steps");
                        binding.calgoal.setText("Goal " + calorieGoal + " Cal.");
                        binding.waterGoal.setText("Goal " + waterGoal + " Glasses");
                        binding.currentWeight.setText(Tools.getWeightToShow(jsonObject.optString("c_weight"), getActivity()));
                        binding.targetWeight.setText(Tools.getWeightToShow(jsonObject.optString("t_weight"), getActivity()));
                        binding.lastUpdated.setText("Last updated on " + Tools.getUSDateFormat(jsonObject.optString("updated_date")));
                        // The weight card is only hidden here and not shown again by this method,
                        // so after an empty c_weight it stays hidden for the life of the view.
                        if (jsonObject.optString("c_weight").trim().isEmpty()) {
                            binding.layWeightTracker.setVisibility(View.GONE);
                        }
                        //Reviews
                        reviewsList.clear();
                        JSONArray jsonReviews = jsonObject.getJSONArray("testimonials");
                        for (int i = 0; i < jsonReviews.length(); i++) {
                            JSONObject object = jsonReviews.getJSONObject(i);
                            // The response has no rating for testimonials, so each card is given
                            // 5.0.
                            ReviewsModel model = new ReviewsModel(object.optString("user", "User"),
                                    object.optString("image"),
                                    object.getString("content"),
                                    5.0f);
                            model.setTitle(object.getString("title"));
                            model.setDescription(object.getString("description"));
                            reviewsList.add(model);
                        }
                        // The page indicator is hidden for zero or one item, where there is
                        // nothing to page through; the same rule is applied to each carousel
                        // below.
                        if (reviewsList.size() <= 1) {
                            binding.indicator1.setVisibility(View.GONE);
                        } else {
                            binding.indicator1.setVisibility(View.VISIBLE);
                        }
                        reviewsAdapter.notifyDataSetChanged();
                        if (reviewsList.size() == 0) {
                            binding.layReviews.setVisibility(View.GONE);
                        }
                        appointmentList.clear();
                        JSONArray jsonAppointments = jsonObject.getJSONArray("appointments");
                        for (int i = 0; i < jsonAppointments.length(); i++) {
                            JSONObject apptObject = jsonAppointments.getJSONObject(i);
                            // The server date and time are converted to a local date-time string,
                            // then split on the space: part 0 becomes the date and part 1 the
                            // time. A string without a space throws here and ends the parse.
                            String localDateTime = Tools.getLocalDateTime(apptObject.getString("date"), Tools.getUnformattedTime(apptObject.getString("time")));
                            AppointmentHistoryModel apptModel = new AppointmentHistoryModel(
                                    apptObject.getString("id"),
                                    localDateTime.split(" ")[0], localDateTime.split(" ")[1], apptObject.getString("dietitian"), apptObject.getString("type"),
                                    apptObject.getString("status"), apptObject.getString("note")
                            );
                            apptModel.setRoomId(apptObject.getString("room_id"));
                            // video_call is optional and defaults to false.
                            apptModel.setVideo_action(apptObject.optBoolean("video_call", false));
                            appointmentList.add(apptModel);
                        }
                        if (appointmentList.size() <= 1) {
                            binding.indicatorAppt.setVisibility(View.GONE);
                        } else {
                            binding.indicatorAppt.setVisibility(View.VISIBLE);
                        }
                        // With no appointments the whole section is hidden; the adapter is
                        // notified only when there are rows to show.
                        if (appointmentList.size() > 0) {
                            binding.layUpcomingAppointment.setVisibility(View.VISIBLE);
                            appointmentAdapter.notifyDataSetChanged();
                        } else {
                            binding.layUpcomingAppointment.setVisibility(View.GONE);
                        }

                        //Code
                        refCode = jsonObject.optString("referral_code");

                        // Refer offers
                        referralOffers.clear();
                        // refCode was just set from referral_code; buildDeepLink reads it, and it
                        // is saved to preferences below. Referral numbers become strings, and a
                        // missing type_no becomes "0" through optInt.
                        JSONArray referOffers = jsonObject.getJSONArray("refer_offers");
                        for (int i = 0; i < referOffers.length(); i++) {
                            JSONObject object1 = referOffers.getJSONObject(i);
                            ReferOfferModel model = new ReferOfferModel(
                                    "" + object1.getInt("id"),
                                    object1.getString("name"),
                                    object1.getString("details"),
                                    "" + object1.optInt("type_no"),
                                    "" + object1.getString("amount"),
                                    "" + object1.getInt("ref_req"),
                                    object1.getBoolean("is_eligible"),
                                    object1.getBoolean("redeemed"));
                            model.setImageLink(object1.getString("image_url"));
                            referralOffers.add(model);
                        }
                        referralDashboardAdapter.notifyDataSetChanged();

                        // The referral offers list and the plain share button are shown
                        // alternately: any offer shows the list and hides share, and no offers
                        // shows share. With offers present, sharing is still reachable through the
                        // share button in the referral details sheet.
                        if (referralOffers.size() > 0) {
                            binding.layReferralOffers.setVisibility(View.VISIBLE);
                            binding.share.setVisibility(View.GONE);
                        } else {
                            binding.layReferralOffers.setVisibility(View.GONE);
                            binding.share.setVisibility(View.VISIBLE);
                        }


                        //offers

                        offersList.clear();
                        // Offer numbers (id, offer_type, promo_type) become strings, and
                        // getCouponCode compares offer_type and promo_type to "1". The image key
                        // is optional and defaults to empty.
                        JSONArray jsonOffers = jsonObject.getJSONArray("offers");
                        for (int i = 0; i < jsonOffers.length(); i++) {
                            JSONObject object = jsonOffers.getJSONObject(i);
                            OffersModel model = new OffersModel(
                                    "" + object.getInt("id"),
                                    object.getString("exp_date"),
                                    object.getString("name"),
                                    object.getString("content"),
                                    object.getString("code"),
                                    object.getString("program_id"),
                                    "" + object.getInt("offer_type"),
                                    "" + object.getInt("promo_type"),
                                    object.getString("discount")
                            );
                            model.setUrl(object.optString("image", ""));
                            offersList.add(model);
                        }
                        if (offersList.size() <= 1) {
                            binding.indicator.setVisibility(View.GONE);
                        } else {
                            binding.indicator.setVisibility(View.VISIBLE);
                        }
                        offersAdapter.notifyDataSetChanged();
                        // Restarts the auto-scroll from the first offer now that the list is
                        // filled.
                        startSlider();

                        // access_offer_view defaults to true, so offers stay visible unless the
                        // saved flag is explicitly false.
                        if (!Tools.getGeneralSharedPref(getActivity()).getBoolean("access_offer_view", true)) {
                            binding.offersRe.setVisibility(View.GONE);
                            binding.indicator.setVisibility(View.GONE);
                        }

                        // Saved only while attached. user_tag drives the plan button, and
                        // active_ref fills the done count in the referral details sheet. tag is
                        // read as a string here and as an int below, so a non-numeric tag ends the
                        // parse after these values are saved.
                        if (getActivity() != null) {
                            SharedPreferences.Editor editor = Tools.getGeneralEditor(getActivity());
                            editor.putString("refer_code", refCode);
                            editor.putString("user_tag", jsonObject.getString("tag"));
                            editor.putString("total_ref", "" + jsonObject.optInt("referrals_count", 0));
                            editor.putString("active_ref", "" + jsonObject.optInt("active_referrals", 0));
                            editor.commit();
                        }
                        // Programs load only for tags other than 2 and 6, and those tags also hide
                        // the tip layout. For tags 2 and 6 the programs list keeps whatever it
                        // already held.
                        if (jsonObject.getInt("tag") != 2 && jsonObject.getInt("tag") != 6) {
                            binding.tipLayout.setVisibility(View.GONE);
                            JSONArray jsonPrograms = jsonObject.getJSONArray("programs");
                            programs.clear();
                            int num = 0;
                            for (int i = 0; i < jsonPrograms.length(); i++) {
                                JSONObject program = jsonPrograms.getJSONObject(i);
                                ProgramModel model = new ProgramModel(
                                        "" + program.getInt("id"),
                                        program.getString("name"),
                                        program.getString("image"),
                                        true
                                );

                                // Backgrounds cycle through four drawables by position: programs 1
                                // to 4 get back_3, back_2, back_1 and back_4, and the fifth starts
                                // over at back_3.
                                if (num == 0) {
                                    model.setBackgroundId(R.drawable.programs_back_3);
                                } else if (num == 1) {
                                    model.setBackgroundId(R.drawable.programs_back_2);

                                } else if (num == 2) {
                                    model.setBackgroundId(R.drawable.programs_back_1);

                                } else if (num == 3) {
                                    model.setBackgroundId(R.drawable.programs_back_4);

                                }
                                num++;
                                if (num == 4) {
                                    num = 0;
                                }
                                programs.add(model);
                            }
                            programAdapter.setData(programs);
                            if (!Tools.showPrograms(getActivity())) {
                                binding.programsRe.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any res other than 1 shows the server's msg as a toast. A missing msg
                        // throws and is only logged.
                        Tools.initCustomToast(getActivity(), rootJson.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // On a network failure the loading dialog closes and every list keeps its previous
                // contents.
                dialog.dismiss();
                Tools.initNetworkErrorToast(getActivity());
            }
        });
    }


    /**
     * Callback contract that onAttach requires the host activity to implement.
     */
    public interface OnFragmentInteractionListenerTag {
        void onFragmentInteraction(String tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("In if", "" + resultCode);
            }
        }
        // Request code 100 comes from both enable buttons. A successful return reloads the step
        // and calorie trackers so a new connection shows at once.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                setUpTrackers();
            }
        }
    }

    BottomSheetDialog mBottomSheetDialog;
    private SheetAddWaterBinding sheetAddWaterBinding;

    /**
     * Opens the water sheet. The count is reloaded from Firebase each time; the +/- buttons change
     * waterProgress by one within 0 to 25 and save each change; the very first opening also
     * schedules the water reminder alarm.
     */
    private void showWaterSheet() {

        // The persistent sheet is collapsed so it is not left expanded under the dialog.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        sheetAddWaterBinding = SheetAddWaterBinding.inflate(getLayoutInflater());

        View view = sheetAddWaterBinding.getRoot();

        firebaseUtils.getWaterToday(new FirebaseUtils.OnDataRecieved() {
            @Override
            public void onDataReady(String water) {
                // The count is reloaded each time the sheet opens, so taps work from the stored
                // value rather than a stale one. An empty value means nothing is stored for today.
                waterProgress = water.isEmpty() ? 0 : Integer.parseInt(water);
                Log.d("glasses", "" + waterProgress);
                // Loader fill is the share of the goal still remaining. With 3 of 12 glasses the
                // goal is 25% met, so the loader gets 100 − 25 = 75. Past the goal the value goes
                // negative and is clamped: 15 of 12 gives −25, which becomes 0. Dividing by a
                // float keeps 3/12 from truncating to 0.
                float val = (waterProgress / Float.parseFloat(waterGoal)) * 100;
                Log.d("water goal", waterGoal);
                Log.d("Progress", "" + val);
                val = 100 - val;
                if (val < 0) {
                    val = 0;
                }
                sheetAddWaterBinding.waterLoader.setProgress((int) val);
                sheetAddWaterBinding.todayWater.setText("" + waterProgress);
                // The singular label is used only for exactly one glass; zero uses the plural.
                if (waterProgress == 1) {
                    sheetAddWaterBinding.glass.setText("Glass");
                } else {
                    sheetAddWaterBinding.glass.setText("Glasses");
                }
            }
        });
        sheetAddWaterBinding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.less).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lower bound is 0. Each step updates the sheet, the dashboard figure and the
                // stored value through setWaterProgressSheet.
                if (waterProgress > 0) {
                    Log.d("Current", "" + waterProgress);
                    waterProgress--;
                    setWaterProgressSheet(waterProgress, sheetAddWaterBinding.todayWater, sheetAddWaterBinding.glass, sheetAddWaterBinding.waterLoader);
                } else {
                    Tools.initCustomToast(getActivity(), "Number can't be less than zero!");
                }
            }
        });
        view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound is 25 glasses whatever the goal is.
                if (waterProgress < 25) {
                    Log.d("Current", "" + waterProgress);
                    waterProgress++;
                    setWaterProgressSheet(waterProgress, sheetAddWaterBinding.todayWater, sheetAddWaterBinding.glass, sheetAddWaterBinding.waterLoader);
                } else {
                    Tools.initCustomToast(getActivity(), "Number can't be greater than 25!");
                }
            }
        });
        view.findViewById(R.id.water_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FitnessStatsActivity.class);
                intent.putExtra("flag", "water");
                startActivity(intent);
            }
        });
        // mBottomSheetDialog is shared by every sheet. The done button reads it at click time, and
        // the dismiss listener resets it to null.
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });

        // water_reminder is a one-time marker. 0 or absent schedules the reminder alarm and stores
        // 1, so later openings don't schedule it again.
        if (Tools.getGeneralSharedPref(getActivity()).getInt("water_reminder", 0) == 0) {
            setWaterAlarm();
            Tools.getGeneralEditor(getActivity()).putInt("water_reminder", 1).commit();
        }
    }

    /**
     * Shared by both +/- buttons. It applies the same 100 − percentage fill as the sheet's load,
     * updates the sheet and dashboard texts, and writes the new count to Firebase on every tap,
     * not when the sheet closes. The waterProgress parameter shadows the field and receives its
     * value.
     */
    private void setWaterProgressSheet(int waterProgress, TextView todayWater, TextView glass, CircularFillableLoaders waterLoader) {
        Log.d("Glasses count", "" + waterProgress);
        float val = (waterProgress / Float.parseFloat(waterGoal)) * 100;
        Log.d("Progress", "" + val);
        val = 100 - val;
        if (val < 0) {
            val = 0;
        }

        todayWater.setText("" + waterProgress);
        if (waterProgress == 1) {
            glass.setText("Glass");
        } else {
            glass.setText("Glasses");
        }
        waterLoader.setProgress((int) val);

        // Keeps the dashboard figure in step with the sheet while the sheet is still open.
        binding.water.setText("" + waterProgress);
        firebaseUtils.setWater("" + waterProgress);
    }

    GoogleFitUtils googleFitUtils;

    /**
     * Picks the step and calorie source. With the Fitbit flag set, the Fitbit token is checked and
     * only "1" shows values and fetches Fitbit data. Otherwise Google Fit reports the values, and
     * "-1" for either one shows its enable button. Called from setListeners and after a successful
     * device connection.
     */
    public void setUpTrackers() {

        FirebaseUtils trackerUtils = new FirebaseUtils(getActivity());
        if (Tools.getGeneralSharedPref(getActivity()).getBoolean(FitbitConsts.FITBIT_ACTIVE, false)) {
            MakeRequests.getInstance(getActivity()).introspect(getActivity(), new MakeRequests.OnResponse() {
                @Override
                public void onReceived(String response) {
                    // Any response other than "1" shows both enable buttons and hides both value
                    // layouts.
                    if (response.equalsIgnoreCase("1")) {
                        binding.enableSteps.setVisibility(View.GONE);
                        binding.layStepVal.setVisibility(View.VISIBLE);
                        binding.enableCal.setVisibility(View.GONE);
                        binding.layCalVal.setVisibility(View.VISIBLE);
                        fetchFitbitData(trackerUtils);
                    } else {
                        binding.enableSteps.setVisibility(View.VISIBLE);
                        binding.layStepVal.setVisibility(View.GONE);
                        binding.enableCal.setVisibility(View.VISIBLE);
                        binding.layCalVal.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            googleFitUtils = new GoogleFitUtils(getActivity(), new GoogleFitUtils.OnDataReady() {
                @Override
                public void onStepsReady(String steps) {
                    // "-1" shows the enable button. Any other value is displayed and synced to
                    // Firebase as today's steps.
                    if (steps.equalsIgnoreCase("-1")) {
                        binding.enableSteps.setVisibility(View.VISIBLE);
                        binding.layStepVal.setVisibility(View.GONE);
                    } else {
                        binding.enableSteps.setVisibility(View.GONE);
                        binding.layStepVal.setVisibility(View.VISIBLE);
                        binding.steps.setText(steps);
                        trackerUtils.syncStepsData(steps);
                    }
                }

                @Override
                public void onCaloriesReady(String calories, String a, String b, String c) {
                    Log.e("Cal", calories);
                    if (calories.equalsIgnoreCase("-1")) {
                        binding.enableCal.setVisibility(View.VISIBLE);
                        binding.layCalVal.setVisibility(View.GONE);
                    } else {
                        binding.enableCal.setVisibility(View.GONE);
                        binding.layCalVal.setVisibility(View.VISIBLE);
                        trackerUtils.syncCaloriesData(calories);
                        // Calories get a " Cal" suffix on screen, while the synced value is the
                        // bare string.
                        binding.cal.setText(calories + " Cal");
                    }
                }

                @Override
                public void onWeeklyDataReady(ArrayList<String> time, ArrayList<String> data) {
                    for (int i = 0; i < data.size(); i++) {
                        Log.d("Steps", data.get(i));
                    }

                }
            });

            googleFitUtils.setFlag(false);
            googleFitUtils.setWeekly(true);
            googleFitUtils.init();
        }
    }

    /**
     * Posts the new weight as a string. On res 1 it shows today's date and the new weight, sends
     * the same title and text through both createBranch and sendNotification with the same "8"
     * argument, and logs a progress event. Any other res shows an error toast.
     */
    void updateWeight(String weight) {
        AlertDialog dialog = Tools.getDialog("Updating...", getActivity());
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("weight", weight);
        NetworkManager.getInstance(getActivity()).sendPostRequestWithHeader(Urls.Save_Progress, params, getActivity(),
                new NetworkManager.OnAPIResponse() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            int res = object.getInt("res");
                            if (res == 1) {
                                Tools.initCustomToast(getActivity(), "Weight Updated Successfully!");
                                // The last-updated line and weight are set locally from today's
                                // date and the posted value; nothing is refetched.
                                binding.lastUpdated.setText("Last updated on " + Tools.getUSDateFormat(Tools.getFormattedDateToday()));
                                binding.currentWeight.setText(Tools.getWeightToShow(weight, getActivity()));
                                NetworkManager.getInstance(getActivity())
                                        .createBranch(getActivity(), Tools.getGeneralSharedPref(getActivity()).getString("profileName", "Client") + " updated weight",
                                                "New weight is " + Tools.getWeightToShow(weight, getActivity()), "8");
                                NetworkManager.getInstance(getActivity())
                                        .sendNotification(getActivity(), Tools.getGeneralSharedPref(getActivity()).getString("profileName", "Client") + " updated weight",
                                                "New weight is " + Tools.getWeightToShow(weight, getActivity()), "8", null);
                                Tools.logProgressEvent(getActivity());
                            } else {
                                Tools.initCustomToast(getActivity(), "Some error occured! Try again later.");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d("Response", response);
                    }

                    @Override
                    public void onError() {
                        dialog.dismiss();
                        Tools.initNetworkErrorToast(getActivity());
                    }
                });
    }

    private SheetUpdateWeightBinding sheetUpdateWeightBinding;

    private void showUpdateWeight() {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        sheetUpdateWeightBinding = SheetUpdateWeightBinding.inflate(getLayoutInflater());

        LinearLayout view = sheetUpdateWeightBinding.getRoot();


        sheetUpdateWeightBinding.selectWeightUnit.setFocusable(false);

        sheetUpdateWeightBinding.selectWeightUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<SingleSelectionModel> list = DialogUtils.getSingleArrayListWithResource(getActivity(), R.array.weightUnit);
                DialogUtils.getSingleSelectionDialog(getActivity(), list, new DialogUtils.OnSingleItemSelectedListener() {
                    @Override
                    public void onItemSelected(int pos, SingleSelectionModel model) {
                        sheetUpdateWeightBinding.selectWeightUnit.setText(model.getLabel());
                    }
                });
            }
        });

        sheetUpdateWeightBinding.selectWeightUnit.setText(Tools.getGeneralSharedPref(getActivity()).getString("weight_unit", "Kgs"));
        sheetUpdateWeightBinding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.validateNormalText(sheetUpdateWeightBinding.editText)) {
                    float val = Float.parseFloat(sheetUpdateWeightBinding.editText.getText().toString().trim());
                    if (!sheetUpdateWeightBinding.selectWeightUnit.getText().toString().trim().equalsIgnoreCase("Kgs")) {
                        float valKg = val * 0.453592f;
                        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "UK"));
                        df.applyPattern("###.##");
                        if (valKg > 250) {
                            Tools.initCustomToast(getActivity(), "Weight cannot be greater 550 Lbs");
                        } else {
                            updateWeight("" + valKg);
                            mBottomSheetDialog.dismiss();
                        }
                    } else {
                        if (val > 250) {
                            Tools.initCustomToast(getActivity(), "Weight cannot be greater 250 Kgs");
                        } else {
                            updateWeight("" + val);
                            mBottomSheetDialog.dismiss();
                        }
                    }
                } else {
                    Tools.initCustomToast(getActivity(), "Weight cannot be empty!");
                }
            }
        });
        sheetUpdateWeightBinding.editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 2)});
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    private SheetSleepTrackerBinding sleepBinding;

    /**
     * Opens the sleep sheet. Times are prefilled from today's record when one exists, otherwise
     * 10:00 PM to 08:00 AM. Each picked time recomputes the duration, and done saves bed time,
     * wake time and the duration text to Firebase.
     */
    private void showSleepTracker() {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        sleepBinding = SheetSleepTrackerBinding.inflate(getLayoutInflater());

        LinearLayout view = sleepBinding.getRoot();
        // A visible sleepVal means today's record exists, since setSleepTracker and the save
        // callback show it only then.
        if (binding.sleepVal.getVisibility() == View.VISIBLE) {
            sleepBinding.tvWakeTime.setText(wakeTimeGlobal);
            sleepBinding.tvBedTime.setText(sleepTimeGlobal);
        } else {
            sleepBinding.tvWakeTime.setText("08:00 AM");
            sleepBinding.tvBedTime.setText("10:00 PM");
        }
        // Computed once before any pick, so the duration line matches the prefilled times.
        calculateDuration(sleepBinding);
        sleepBinding.waterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FitnessStatsActivity.class);
                intent.putExtra("flag", "sleep");
                startActivity(intent);
            }
        });
        sleepBinding.llBedTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getTimePicker(getActivity(), true, new DialogUtils.OnCustomItemPicked() {
                    @Override
                    public void onNumberPicked(String time) {
                        sleepBinding.tvBedTime.setText(time);
                        calculateDuration(sleepBinding);
                    }
                });
            }
        });

        sleepBinding.llWakeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getTimePicker(getActivity(), true, new DialogUtils.OnCustomItemPicked() {
                    @Override
                    public void onNumberPicked(String time) {
                        sleepBinding.tvWakeTime.setText(time);
                        calculateDuration(sleepBinding);
                    }
                });
            }
        });

        sleepBinding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The displayed times are converted back to the stored format. A parse failure
                    // is logged, and nothing is saved.
                    String bedTime = Tools.getUnformattedTime(sleepBinding.tvBedTime.getText().toString());
                    String wakeTime = Tools.getUnformattedTime(sleepBinding.tvWakeTime.getText().toString());
                    // The total is the text after the "-" in the duration line: "Sleep Hours - X"
                    // splits into "Sleep Hours " and " X", which trims to "X". The constructor
                    // takes the wake time before the bed time.
                    SleepTimeModel sleepTimeModel = new SleepTimeModel(wakeTime, bedTime, sleepBinding.sleepHours.getText().toString().split("-")[1].trim());
                    new FirebaseUtils(getActivity()).setSleep(sleepTimeModel, new FirebaseUtils.OnDataRecieved() {
                        @Override
                        public void onDataReady(String result) {
                            // Returns if the fragment is no longer attached when the save callback
                            // arrives.
                            if (getActivity() == null) return;
                            // Result "1" means saved: the sheet closes and the dashboard shows the
                            // new total at once, without reloading.
                            if (result.equalsIgnoreCase("1")) {
                                Toast.makeText(getActivity(), "Save Successfully!", Toast.LENGTH_SHORT).show();
                                if (mBottomSheetDialog != null)
                                    mBottomSheetDialog.dismiss();
                                binding.sleepVal.setVisibility(View.VISIBLE);
                                binding.trackSleep.setVisibility(View.GONE);
                                binding.sleepVal.setText(sleepTimeModel.getTotal());
                            } else {
                                Toast.makeText(getActivity(), "Some Error Occurred!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Writes "Sleep Hours - <duration>" into the sheet. The parameter named binding is the sleep
     * sheet's binding and shadows the fragment's dashboard binding. Both times go through the same
     * unformatting as on save, and a parse failure leaves the previous text.
     */
    private void calculateDuration(SheetSleepTrackerBinding binding) {
        try {
            String bt = Tools.getUnformattedTime(binding.tvBedTime.getText().toString());
            String wt = Tools.getUnformattedTime(binding.tvWakeTime.getText().toString());
            String duration = new SleepTrackerUtils().calculateDuration(bt, wt);
            binding.sleepHours.setText("Sleep Hours - " + duration);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Schedules a repeating RTC_WAKEUP broadcast to WaterReminderReciever, starting today at the
     * saved from time. The values actually used are written back to preferences.
     */
    public void setWaterAlarm() {
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getActivity(), WaterReminderReciever.class);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Request code 100 with the same intent yields the same PendingIntent, so a later call
        // replaces this alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 100, intent, PendingIntent.FLAG_IMMUTABLE);
        SharedPreferences preferences = Tools.getGeneralSharedPref(getActivity());
        String from = preferences.getString("from", "10:00");
        String to = preferences.getString("to", "22:00");
        Log.d("from Time", from);
        Log.d("to Time", to);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        Calendar calendarFrom = Calendar.getInstance();
        calendarFrom.set(Calendar.HOUR_OF_DAY, Integer.parseInt(from.split(":")[0]));
        calendarFrom.set(Calendar.MINUTE, Integer.parseInt(from.split(":")[1]));

        Calendar calendarTo = Calendar.getInstance();
        calendarTo.set(Calendar.HOUR_OF_DAY, Integer.parseInt(to.split(":")[0]));
        calendarTo.set(Calendar.MINUTE, Integer.parseInt(to.split(":")[1]));

        // Both calendars use today's date, so the span is positive only when to is later than from
        // on the same day.
        long timeDiff = calendarTo.getTimeInMillis() - calendarFrom.getTimeInMillis();
        // The interval defaults to one sixth of the span. With the defaults 10:00 and 22:00 that
        // is 12 h / 6 = 2 h, or 7,200,000 ms. Once saved, the stored interval is used even if from
        // or to change later.
        long interval = preferences.getLong("interval", timeDiff / 6);

        // If the from time has already passed today, the trigger time is in the past and
        // AlarmManager fires the first reminder right away.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(from.split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(from.split(":")[1]));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("from", from);
        editor.putString("to", to);
        editor.putLong("interval", interval);
        editor.putBoolean("firstSetAlarm", true);
        editor.putBoolean(Constants.Water_Reminder_Status, true);
        editor.commit();
        calendar.set(Calendar.SECOND, 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
    }

    /**
     * Shows one testimonial in a sheet: photo, name, the review HTML in a WebView, the rating, and
     * an optional title.
     */
    void showReviewDetailsSheet(final ReviewsModel model) {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.sheet_show_review, null);
        TextView name = view.findViewById(R.id.name);
        TextView rating = view.findViewById(R.id.rating);
        WebView review = view.findViewById(R.id.review);
        CircleImageView image = view.findViewById(R.id.image);
        TextView title = view.findViewById(R.id.title);
        Tools.loadImageIntoImageView(model.getImage(), image);
        name.setText(model.getName());
        String web = model.getReview();
        // Each img tag gets max-width 100% so embedded images scale to the WebView width instead
        // of overflowing. The content loads as UTF-8 HTML with an empty base URL.
        review.loadDataWithBaseURL("", web.replaceAll("<img", "<img style=\"max-width:100%;\""), "text/html", "UTF-8", "");
        rating.setText("" + model.getRating());
        RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        ratingBar.setRating(model.getRating());
        // An empty title hides the title view. fetchData sets a title on each testimonial from the
        // response.
        if (model.getTitle().isEmpty()) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(model.getTitle());
        }

        mBottomSheetDialog = new BottomSheetDialog(getActivity());

        mBottomSheetDialog.setContentView(view);
        // Adds translucent status and makes the sheet's parent container transparent. The parent
        // exists only after setContentView, so this order is required.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Shows one referral offer. Eligible offers show redeem, others show share, and a redeemed
     * offer hides both and shows only the redeemed label.
     */
    void showReferralDetails(final ReferOfferModel model) {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.sheet_referral_offers, null);
        TextView name = view.findViewById(R.id.name);
        TextView desc = view.findViewById(R.id.desc);
        TextView discount = view.findViewById(R.id.discount);
        TextView req = view.findViewById(R.id.req);
        TextView done = view.findViewById(R.id.done);
        CardView card = view.findViewById(R.id.card);
        TextView share = view.findViewById(R.id.share);
        TextView redeem = view.findViewById(R.id.redeem);
        TextView redeemed = view.findViewById(R.id.redeemed);

        name.setText(model.getName());
        desc.setText(model.getDescription());
        req.setText(model.getNoRefer());
        // active_ref is the active referral count that fetchData saved from the last response, or
        // "0" before any fetch.
        done.setText(Tools.getGeneralSharedPref(getActivity()).getString("active_ref", "0"));
        // Type "1" reads as a percent discount, "2" as a percent free plan, and any other type as
        // a gift hamper. For example, amount 20 with type "1" gives "Get 20% Discount".
        if (model.getType().equalsIgnoreCase("1")) {
            discount.setText("Get " + model.getDiscount() + "% Discount");
        } else if (model.getType().equalsIgnoreCase("2")) {
            discount.setText("Get " + model.getDiscount() + "% Free Plan");
        } else {
            discount.setText("Get a Gift Hamper");
        }
        redeemed.setVisibility(View.GONE);

        // Redeemed is checked after eligibility so it overrides it: an eligible offer that is also
        // redeemed shows neither button.
        if (model.isEligible()) {
            share.setVisibility(View.GONE);
            redeem.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.VISIBLE);
            redeem.setVisibility(View.GONE);
        }
        if (model.isRedeemed()) {
            redeemed.setVisibility(View.VISIBLE);
            share.setVisibility(View.GONE);
            redeem.setVisibility(View.GONE);
        }

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap closes the sheet and triggers the dashboard share button, which runs
                // buildDeepLink, only when neither redeem nor redeemed is visible.
                if (redeem.getVisibility() == View.VISIBLE || redeemed.getVisibility() == View.VISIBLE) {

                } else {
                    mBottomSheetDialog.dismiss();
                    binding.share.callOnClick();
                }
            }
        });

        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation can't be cancelled by tapping outside. Both choices close the
                // offer sheet, and only Yes calls redeem with the offer's id and type.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Redeem Offer!");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setCancelable(false);
                builder.setMessage("Do you want to redeem this offer?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBottomSheetDialog.dismiss();
                        redeem(model.getId(), model.getType());
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBottomSheetDialog.dismiss();
                    }
                });

                builder.show();
            }
        });
        mBottomSheetDialog = new BottomSheetDialog(getActivity());

        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Posts the offer id to the offers endpoint of the general package's Urls class. res 1 opens
     * the congratulation dialog for the offer type; other results and network errors only close
     * the loading dialog.
     */
    private void redeem(String id, String type) {
        AlertDialog dialog = Tools.getDialog("Applying Offer...", getActivity());
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("offerId", id);
        NetworkManager.getInstance(getActivity())
                .sendPostRequestWithHeader(com.qualanex.ediet.general.Urls.getOffers, map, getActivity(),
                        new NetworkManager.OnAPIResponse() {
                            @Override
                            public void onResponse(String response) {
                                dialog.dismiss();
                                Log.d("Response", response);
                                try {
                                    JSONObject object = new JSONObject(response);
                                    int res = object.getInt("res");
                                    if (res == 1) {
                                        getLoginDialog(type);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError() {
                                dialog.dismiss();
                            }
                        });
    }

    /**
     * Shows the redemption dialog and plays assets/congrats.mp3; the player is released when the
     * dialog is dismissed. Type "3" leads to chat with a prefilled message, and any other type
     * leads to the program list.
     */
    public void getLoginDialog(String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_redeemed, null);
        builder.setView(view);
        builder.setCancelable(false);
        MediaPlayer mPlayer = new MediaPlayer();
        // try-with-resources closes the asset descriptor when the block ends. An IOException is
        // logged and the dialog still opens.
        try (AssetFileDescriptor descriptor = getActivity().getAssets().openFd("congrats.mp3")) {
            mPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            mPlayer.prepare();
            mPlayer.setVolume(1f, 1f);
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPlayer.start();
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog2.dismiss();
            }
        });
        TextView login = view.findViewById(R.id.login);
        TextView desc = view.findViewById(R.id.desc);

        if (type.equalsIgnoreCase("3")) {
            desc.setText("You have successfully redeemed this offer, Chat with your dietitian for details");
            login.setText("Chat Now");
        } else {
            desc.setText("You have successfully redeemed this offer, Check out our diet plans to avail discounts");
            login.setText("Browse Plans");
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog2.dismiss();
                if (type.equalsIgnoreCase("3")) {
                    Tools.updateBranch("Hey, I just redeemed an offer, I'd like to know how to avail this?", getActivity());
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), ProgramsActivity.class));
                }
            }
        });
        // Replaces the shared alertDialog2, so the close and action buttons above dismiss this
        // dialog. getCouponCode uses the same field.
        alertDialog2 = null;
        alertDialog2 = builder.show();
        alertDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPlayer.release();
            }
        });
        // The background drawable is applied after show, because the dialog window exists only
        // then.
        alertDialog2.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background_drawable));

    }


}
