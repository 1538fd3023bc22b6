/*
 * Builds the home dashboard fragment: onCreateView wires the offers, referrals, reviews, sessions,
 * blogs, programs, meal plans and pending payments carousels to their adapters and snap
 * indicators, then setListeners attaches tap handlers and starts loading today's water, sleep,
 * steps and calories. Each onResume calls fetchData, which pulls goals, weight, testimonials,
 * sessions, offers, referral data, payments and programs from the dashboard endpoint and refills
 * the lists in place. The water, weight, sleep, review and referral bottom sheets share one
 * mBottomSheetDialog field. Listeners and slider callbacks started on resume are removed again in
 * onPause.
 */
package com.qualanex.ediet.bottomtabs;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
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
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Constants;
import com.qualanex.ediet.Utils.DecimalDigitsInputFilter;
import com.qualanex.ediet.Utils.HeightWrappingLinearLayoutManager;
import com.qualanex.ediet.Utils.ImageStoreUtils;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.OnImageReady;
import com.qualanex.ediet.Utils.OnShopClickedListener;
import com.qualanex.ediet.Utils.OpenProgramsActivity;
import com.qualanex.ediet.Utils.SleepTrackerUtils;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.appointment.sessions.AllServicesModel;
import com.qualanex.ediet.appointment.sessions.SessionDashboardAdapter;
import com.qualanex.ediet.appointment.sessions.VideoCallHandlingUtils;
import com.qualanex.ediet.blogs.AllTestimonialsActivity;
import com.qualanex.ediet.blogs.BlogDetailsActivity;
import com.qualanex.ediet.blogs.BlogsModel;
import com.qualanex.ediet.blogs.DashboardBlogsAdapter;
import com.qualanex.ediet.blogs.ReviewsAdapter;
import com.qualanex.ediet.blogs.ReviewsModel;
import com.qualanex.ediet.bodycomposition.AddProgressActivity;
import com.qualanex.ediet.chat.ChatActivity;
import com.qualanex.ediet.databinding.DashboardNew2Binding;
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
import com.qualanex.ediet.payments.CheckoutActivity;
import com.qualanex.ediet.payments.utils.PendingPaymentAdapter;
import com.qualanex.ediet.payments.utils.PendingPaymentModel;
import com.qualanex.ediet.programs.MealPlanAdapter;
import com.qualanex.ediet.programs.ProgramDetailsActivity;
import com.qualanex.ediet.programs.ProgramModel;
import com.qualanex.ediet.programs.ProgramsActivity;
import com.qualanex.ediet.programs.ProgramsWithImageAdapter;
import com.qualanex.ediet.selectiondialogs.DialogUtils;
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel;
import com.qualanex.ediet.waterintake.WaterReminderReciever;
import com.qualanex.ediet.zocomeals.programs.MealPlanCategoryActivity;
import com.qualanex.ediet.zocomeals.programs.MealPlanDetailsActivity;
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
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hosting activity must implement both OnFragmentInteractionListenerTag and
 * OnShopClickedListener, and onAttach enforces this. offersList, referralOffers and reviewsList
 * are handed to their adapters' constructors once. fetchData then clears and refills those same
 * list objects before calling notifyDataSetChanged, so the code never assigns new lists to these
 * fields. Other carousels receive their data through setData instead.
 */
public class DashboardNew extends Fragment {
    private OnFragmentInteractionListenerTag mListener;
    private OnShopClickedListener onShopClickedListener;
    View rootView;
    BottomSheetBehavior mBehavior;
    FirebaseUtils firebaseUtils;
    DatabaseReference readReference;
    TextView chatItem;
    GoogleFitUtils googleFitUtils;
    AlertDialog alertDialog2;
    DashboardNew2Binding binding;
    OffersAdapter offersAdapter;
    ArrayList<OffersModel> offersList;
    SessionDashboardAdapter sessionAdapter;
    ArrayList<AllServicesModel> sessionList;
    private DashboardBlogsAdapter healthFeedAdapter;
    private ArrayList<BlogsModel> heathFeedList;
    private PendingPaymentAdapter pendingPaymentAdapter;
    private ReferralDashboardAdapter referralDashboardAdapter;
    private MealPlanAdapter mealPlanAdapter;
    private ArrayList<ReferOfferModel> referralOffers;
    String refCode = "";
    private ReviewsAdapter reviewsAdapter;
    private ArrayList<ReviewsModel> reviewsList;
    private ProgramsWithImageAdapter programAdapter;
    private ArrayList<ProgramModel> programs, mealPlans;
    /**
     * Today's glass count. It is shared by the initial load in setListeners, the water sheet's own
     * reload and the sheet's minus and plus buttons. Each button change is written back to
     * Firebase through setWaterProgressSheet, so this field and the stored value move together.
     */
    int waterProgress = 0;
    private SheetAddWaterBinding sheetAddWaterBinding;
    private SheetUpdateWeightBinding sheetUpdateWeightBinding;
    private SheetSleepTrackerBinding sleepBinding;
    private boolean authPending = true;
    /**
     * Holds whichever bottom sheet is currently open. Each show method overwrites it, and each
     * sheet's dismiss listener sets it back to null. For that reason, a callback that may run
     * after the sheet is gone, such as the sleep save result, checks it for null before
     * dismissing.
     */
    BottomSheetDialog mBottomSheetDialog;
    /**
     * Goal values shown until fetchData replaces them with the server's cal_goal, water_goal and
     * step_goal strings. waterGoal is parsed with Float.parseFloat as the divisor of the water
     * fill in two places, so it has to stay a numeric string.
     */
    String waterGoal = "12", stepGoal = "10000", calorieGoal = "250";
    /**
     * Formatted bed and wake times from today's sleep record. setSleepTracker fills them, and
     * showSleepTracker uses them to prefill the sheet whenever the tile holds a recorded total
     * instead of "Track".
     */
    private String sleepTimeGlobal = "", wakeTimeGlobal = "";
    /**
     * One timestamp is shared by the water tile, sleep tile, weight button, review cards and
     * referral cards for their one-second debounce. A tap on any of them therefore also blocks a
     * tap on a different one within the same second.
     */
    private long mLastClickTime = 0;
    /**
     * The offers auto-slider keeps its state here. runnable reposts itself on handler every five
     * seconds, and count is the carousel position it scrolls to on the next tick.
     */
    private Runnable runnable = null;
    private Handler handler = new Handler();
    private int count = 0;
    /**
     * Backs the pending-payment carousel. The click listener indexes into this list by adapter
     * position, so it must hold the same items, in the same order, as the data last passed to
     * pendingPaymentAdapter.setData.
     */
    private ArrayList<PendingPaymentModel> pendingPaymentList = new ArrayList<>();

    public DashboardNew() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListenerTag) {
            mListener = (OnFragmentInteractionListenerTag) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof OnShopClickedListener) {
            onShopClickedListener = (OnShopClickedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnShopClickedListener");
        }
    }


    @Override
    public void onDetach() {
        // Drops both host references when the fragment detaches. The shop tap handler null-checks
        // onShopClickedListener, so a tap that arrives after detach does nothing.
        super.onDetach();
        mListener = null;
        onShopClickedListener = null;
    }

    public static DashboardNew newInstance(String param1, String param2) {
        DashboardNew fragment = new DashboardNew();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enables the options menu so that onCreateOptionsMenu adds the notification bell whose
        // badge valueEventListener toggles.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the view binding. Every later UI update goes through binding, including
        // callbacks from network and Firebase calls that arrive after this method has returned.
        binding = DashboardNew2Binding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // Initialises the ThreeTen backport time zone data before any date helper that relies on
        // it runs.
        AndroidThreeTen.init(getActivity());
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        programs = new ArrayList<>();
        // Reset each time a view is created, so the first fetchData after it shows the loading
        // dialog while later resumes refresh silently.
        loaderFlag = 0;
        if (Tools.getGeneralSharedPref(getActivity()).getBoolean("zocoshop", false))
            binding.newFeatures.setVisibility(View.VISIBLE);
        else
            binding.newFeatures.setVisibility(View.GONE);

        // Uses only the first word of the stored profile name. The value is lower-cased,
        // title-cased and split on spaces, so "FIRST SECOND" becomes "Hi First", and with no
        // stored name the greeting reads "Hi There".
        binding.name.setText("Hi " + Tools.toTitleCase(Tools.getGeneralSharedPref(getActivity()).getString("profileName", "There").toLowerCase()).split(" ")[0]);
        // The document banner is shown only when DocumentUtils reports true through its callback.
        // Until then it keeps the visibility set in the layout.
        new DocumentUtils().showDocumentBanner(getActivity(), new OnDocumentResponse() {
            @Override
            public void onResponse(boolean flag) {
                if (flag)
                    binding.documentLayout.setVisibility(View.VISIBLE);
                else
                    binding.documentLayout.setVisibility(View.GONE);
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
                // user_tag is the value fetchData last stored, defaulting to "2". On either tag
                // path, plan_view_flag picks the screen: true opens PlanViewActivity and false
                // opens DietPlanViewActivity.
                String userTag = Tools.getGeneralSharedPref(getActivity()).getString("user_tag", "2");
                if (userTag.equalsIgnoreCase("2") || userTag.equalsIgnoreCase("6")) {
                    if (Tools.getGeneralSharedPref(getActivity()).getBoolean("plan_view_flag", false))
                        startActivity(new Intent(getActivity(), PlanViewActivity.class));
                    else
                        startActivity(new Intent(getActivity(), DietPlanViewActivity.class));

                } else {
                    if (Tools.getGeneralSharedPref(getActivity()).getBoolean("plan_view_flag", false))
                        startActivity(new Intent(getActivity(), PlanViewActivity.class));
                    else
                    startActivity(new Intent(getActivity(), DietPlanViewActivity.class));
                }
            }
        });

        // Pending payments use a pager-style carousel. The snap helper makes each swipe settle on
        // one card, and the indicator tracks both scrolling and data changes through its
        // registered adapter observer. The section stays hidden until fetchData finds at least one
        // payment.
        pendingPaymentList.clear();
        pendingPaymentAdapter = new PendingPaymentAdapter();
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.paymentRe);

        binding.indicatorPayment.attachToRecyclerView(binding.paymentRe, pagerSnapHelper);
        binding.paymentRe.setAdapter(pendingPaymentAdapter);
        pendingPaymentAdapter.registerAdapterDataObserver(binding.indicatorPayment.getAdapterDataObserver());
        binding.pendingPaymentLayout.setVisibility(View.GONE);

        pendingPaymentAdapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Builds the checkout intent for an unpaid item. For a partial payment the amount
                // extra carries the model's total, otherwise its plain amount. partialInPending
                // passes the same flag along with currency, duration, name, discount and tax.
                PendingPaymentModel model = pendingPaymentList.get(position);
                Intent intent = new Intent(getActivity(), CheckoutActivity.class);
                intent.putExtra("pending", "1");
                intent.putExtra("paymentId", model.getPaymentId());
                intent.putExtra("programId", model.getProgId());
                if (model.getPartial())
                    intent.putExtra("amount", model.getTotal());
                else
                    intent.putExtra("amount", model.getAmount());
                intent.putExtra("partialInPending", model.getPartial());
                intent.putExtra("currency", model.getCurrency());
                intent.putExtra("days", model.getDuration());
                intent.putExtra("name", model.getName());
                intent.putExtra("discount", model.getDiscount());
                intent.putExtra("tax", model.getTax());
                startActivity(intent);
            }
        });

        binding.zocoshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers taps that arrive after onDetach has cleared the listener.
                if (onShopClickedListener != null)
                    onShopClickedListener.onShopClicked();
            }
        });
        programAdapter = new ProgramsWithImageAdapter(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Opens the details of the tapped program. The id is taken from programs, the list
                // fetchData fills before calling programAdapter.setData.
                Intent intent = new Intent(getActivity(), ProgramDetailsActivity.class);
                intent.putExtra("id", programs.get(position).getId());
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        binding.programsRe.setLayoutManager(layoutManager);
        binding.programsRe.setAdapter(programAdapter);
        // Points at Notification/<userId> in the Realtime Database. valueEventListener is attached
        // to this reference in onResume and removed in onPause. When no userId is stored, the path
        // ends in "0".
        readReference = FirebaseDatabase.getInstance().getReference().child("Notification").child(Tools.getGeneralSharedPref(getActivity()).getString("userId", "0"));

        firebaseUtils = new FirebaseUtils(getActivity());

        // The offers carousel follows the same pager and indicator pattern as the payments
        // carousel. It also has the auto-slider started from fetchData, which scrolls this
        // RecyclerView every five seconds.
        offersList = new ArrayList<>();
        offersAdapter = new OffersAdapter(offersList, getActivity());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        binding.offersRe.setLayoutManager(layoutManager2);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.offersRe);
        binding.indicator.attachToRecyclerView(binding.offersRe, snapHelper);
        binding.offersRe.setAdapter(offersAdapter);
        offersAdapter.registerAdapterDataObserver(binding.indicator.getAdapterDataObserver());

        // The referral offers carousel uses the same pager pattern. referralOffers is filled by
        // fetchData, and each card opens showReferralDetails through the listener set in
        // setListeners.
        referralOffers = new ArrayList<>();
        referralDashboardAdapter = new ReferralDashboardAdapter(referralOffers, getActivity());
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        binding.referralRe.setLayoutManager(layoutManager3);
        PagerSnapHelper snapHelper1 = new PagerSnapHelper();
        snapHelper1.attachToRecyclerView(binding.referralRe);
        binding.indicatorReferral.attachToRecyclerView(binding.referralRe, snapHelper1);
        binding.referralRe.setAdapter(referralDashboardAdapter);
        referralDashboardAdapter.registerAdapterDataObserver(binding.indicatorReferral.getAdapterDataObserver());

        // The reviews carousel is filled from the testimonials array in fetchData. Its indicator
        // is hidden again there whenever there are fewer than two reviews.
        reviewsList = new ArrayList<>();
        reviewsAdapter = new ReviewsAdapter(reviewsList, getActivity());
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        binding.reviewsRe.setLayoutManager(layoutManager4);
        PagerSnapHelper snapHelper2 = new PagerSnapHelper();
        snapHelper2.attachToRecyclerView(binding.reviewsRe);
        binding.indicator1.attachToRecyclerView(binding.reviewsRe, snapHelper2);
        binding.reviewsRe.setAdapter(reviewsAdapter);
        reviewsAdapter.registerAdapterDataObserver(binding.indicator1.getAdapterDataObserver());
        reviewsAdapter.notifyDataSetChanged();

        sessionList = new ArrayList<>();
        sessionAdapter = new SessionDashboardAdapter();
        // Sessions use HeightWrappingLinearLayoutManager instead of the plain horizontal manager.
        // The section starts hidden and is shown by fetchData only when at least one session comes
        // back.
        HeightWrappingLinearLayoutManager layoutManager5 = new HeightWrappingLinearLayoutManager(getActivity(), binding.appointmentsRe, RecyclerView.HORIZONTAL, false);
        binding.appointmentsRe.setLayoutManager(layoutManager5);
        PagerSnapHelper snapHelper3 = new PagerSnapHelper();
        snapHelper3.attachToRecyclerView(binding.appointmentsRe);
        binding.indicatorAppt.attachToRecyclerView(binding.appointmentsRe, snapHelper3);
        binding.appointmentsRe.setAdapter(sessionAdapter);
        sessionAdapter.registerAdapterDataObserver(binding.indicatorAppt.getAdapterDataObserver());
        binding.layUpcomingAppointment.setVisibility(View.GONE);
        sessionAdapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Passes the tapped session's id, vcType and vcLink to
                // VideoCallHandlingUtils.handleVideoCall, along with the host activity.
                AllServicesModel model = sessionList.get(position);
                VideoCallHandlingUtils videoCallHandlingUtils = new VideoCallHandlingUtils();
                videoCallHandlingUtils.handleVideoCall(model.getId(), model.getVcType(), model.getVcLink(), getActivity());
            }
        });

        heathFeedList = new ArrayList<>();
        healthFeedAdapter = new DashboardBlogsAdapter();
        LinearLayoutManager layoutManager6 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        binding.blogsRe.setLayoutManager(layoutManager6);
        binding.blogsRe.setAdapter(healthFeedAdapter);

        mealPlans = new ArrayList<>();
        mealPlanAdapter = new MealPlanAdapter(new OnClickListener() {
            @Override
            public void onClick(int position) {
                ProgramModel programModel = mealPlans.get(position);
                // A meal plan flagged as a category (is_category in the response) opens the
                // category screen. Any other plan opens its details screen, and both receive the
                // plan id.
                if (programModel.isMealCategory()) {
                    Intent intent = new Intent(getActivity(), MealPlanCategoryActivity.class);
                    intent.putExtra("id", programModel.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MealPlanDetailsActivity.class);
                    intent.putExtra("id", programModel.getId());
                    startActivity(intent);
                }
            }
        });
        LinearLayoutManager layoutManager7 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        binding.zocomealsRe.setLayoutManager(layoutManager7);
        binding.zocomealsRe.setAdapter(mealPlanAdapter);
        binding.layMealPlans.setVisibility(View.GONE);

        // setListeners attaches click listeners to the adapters created above, so it must run
        // after them. It also starts the water, sleep, steps and calorie loads, so tiles begin
        // filling before the first fetchData on resume.
        setListeners();
        getOffersNumber();

        fetchHealthFeed();
        return rootView;
    }

    /**
     * Fetches the offers and updates the refer banner text accordingly
     */
    private void getOffersNumber() {
        // Only a response of exactly "1" switches the refer banner to the gifts wording; any other
        // successful response leaves the layout text unchanged. A failed call sets the plain
        // share-with-friends wording.
        Tools.fetchOffers(getActivity(), new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                if (response.equals("1")) {
                    binding.referTitle.setText("Refer And Earn Exciting Gifts");
                    binding.referBody.setText("Refer our services to your friends. " + "Help them in getting healthy and Exciting Offers are waiting for you.");
                }
            }

            @Override
            public void onError() {
                binding.referTitle.setText("Share With Your Friends");
                binding.referBody.setText("Refer our services to your friends." + " Help them in getting fit and start a health journey with us.");
            }
        });
    }

    /**
     * Runs only when there are two or more offers. count restarts at 0 and the list jumps to the
     * first card. Each tick then increments count, wraps it to 0 once it reaches the adapter's
     * item count, smooth-scrolls there and reposts itself five seconds later. With three offers
     * the visited positions are 1, 2, 0, 1 and so on. fetchData calls this after each successful
     * load, and onPause removes the pending tick.
     */
    private void startSlider() {
        if (offersList.size() > 1) {
            count = 0;
            binding.offersRe.scrollToPosition(0);
            runnable = new Runnable() {
                @Override
                public void run() {
                    count++;
                    Log.d("Count", "" + count);
                    if (count >= offersAdapter.getItemCount()) {
                        count = 0;
                    }
                    binding.offersRe.smoothScrollToPosition(count);
                    handler.postDelayed(runnable, 5 * 1000);
                }
            };
            handler.postDelayed(runnable, 5 * 1000);
        }
    }

    @Override
    public void onDestroy() {
        if (runnable != null)
            handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void setListeners() {
        offersAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Logs an "Offer Open" event carrying the offer code, then shows the coupon dialog
                // for the same offer. A JSON error only skips the code property, and the event is
                // still logged.
                JSONObject json = new JSONObject();
                try {
                    json.put("code", offersList.get(position).getCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Tools.logEventWithProperties("Offer Open", json);
                getCouponCode(getActivity(), offersList.get(position));
            }
        });
        // Hides the share button when Tools.showReferAndEarn returns false. A successful fetchData
        // later sets the same button visible again.
        if (!Tools.showReferAndEarn(getActivity()))
            binding.share.setVisibility(View.GONE);

        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDeepLink();
            }
        });

        // Starts the step and calorie trackers and today's sleep load as soon as the listeners are
        // attached, without waiting for the dashboard fetch.
        setUpTrackers();
        setSleepTracker();

        binding.enableSteps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 ties this to onActivityResult, which reruns setUpTrackers when
                // FitnessDevicesActivity returns RESULT_OK, so newly connected data shows without
                // reopening the dashboard.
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
                // enableSteps being gone means setUpTrackers found step data. In that case the
                // stats screen opens with flag "steps"; otherwise the tap is forwarded to
                // enableSteps, which opens the device screen.
                if (binding.enableSteps.getVisibility() == View.GONE) {
                    Intent intent = new Intent(getActivity(), FitnessStatsActivity.class);
                    intent.putExtra("flag", "steps");
                    startActivity(intent);
                } else
                    binding.enableSteps.callOnClick();
            }
        });

        binding.calInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calorie tile also tests enableSteps rather than enableCal. Calorie stats
                // therefore open only when the steps prompt is hidden, and otherwise the tap goes
                // to the steps prompt.
                if (binding.enableSteps.getVisibility() == View.GONE) {
                    Intent intent = new Intent(getActivity(), FitnessStatsActivity.class);
                    intent.putExtra("flag", "cal");
                    startActivity(intent);
                } else
                    binding.enableSteps.callOnClick();
            }
        });
        // Load today's water intake
        firebaseUtils.getWaterToday(new FirebaseUtils.OnDataRecieved() {
            @Override
            public void onDataReady(String data) {
                // An empty value means today has no water record, so a zero is written to create
                // one and the tile keeps its layout text. Otherwise the count is parsed into
                // waterProgress and shown as "<n> Glasses".
                if (data.equalsIgnoreCase("")) {
                    firebaseUtils.setWater("0");

                } else {
                    waterProgress = Integer.parseInt(data);
                    Log.d("glasses", waterProgress + " Glasses");
                    binding.water.setText(data + " Glasses");
                }
            }
        });
        binding.layWaterVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Preventing multiple clicks, using threshold of 1 second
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
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Opens the sleep sheet, which prefills its times from the state that
                // setSleepTracker left on the sleep tile.
                showSleepTracker();
            }

        });
        binding.updateWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Preventing multiple clicks, using threshold of 1 second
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
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The review is taken from reviewsList by position, the list fetchData refills
                // before notifying reviewsAdapter.
                showReviewDetailsSheet(reviewsList.get(position));
            }
        });

        binding.viewAllTestimonials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllTestimonialsActivity.class));
            }
        });
        binding.viewAllPrograms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both "view all" links for programs and meal plans go through
                // OpenProgramsActivity.openProgramsActivity, so they open the same destination.
                new OpenProgramsActivity().openProgramsActivity(getActivity());
            }
        });

        binding.viewAllMealPlans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OpenProgramsActivity().openProgramsActivity(getActivity());
            }
        });

        binding.viewAllBlogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BlogsActivity.class));
            }
        });
        healthFeedAdapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), BlogDetailsActivity.class);
                // The blog id comes from heathFeedList, which fetchHealthFeed rebuilds before
                // passing it to healthFeedAdapter.setData.
                intent.putExtra("id", heathFeedList.get(position).getId());
                startActivity(intent);
            }
        });

        referralDashboardAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Opens the detail sheet for the tapped referral offer, using the same shared
                // debounce timestamp as the other tiles.
                showReferralDetails(referralOffers.get(position));
            }
        });
    }

    /**
     * Reads today's sleep record through its own FirebaseUtils instance. A record fills the tile
     * with its total and caches the formatted bed and wake times for the sleep sheet, while null
     * shows "Track" with the track prompt. A time-formatting exception is only logged, so the
     * total still appears and the cached times keep their previous values.
     */
    private void setSleepTracker() {
        FirebaseUtils firebaseUtils = new FirebaseUtils(getActivity());
        firebaseUtils.getSleepToday(new FirebaseUtils.OnSleepDataReady() {
            @Override
            public void onDataReady(SleepTimeModel model) {
                if (model != null) {

                    try {
                        sleepTimeGlobal = Tools.getformattedTime(model.getSleep());
                        wakeTimeGlobal = Tools.getformattedTime(model.getWake());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.sleepVal.setText(model.getTotal());
                    binding.sleepVal.setVisibility(View.VISIBLE);
                    binding.trackSleep.setVisibility(View.GONE);
                } else {
                    binding.sleepVal.setVisibility(View.VISIBLE);
                    binding.sleepVal.setText("Track");
                    binding.trackSleep.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Issues three independent requests: today's activity summary, weekly steps and weekly
     * calories. Today's steps and caloriesOut go to both the tiles and Firebase, with "0" used for
     * each when the summary object is absent. Each weekly entry's dateTime is converted with
     * Tools.getDateFromFitbit and its value is synced for that date. Parse errors are only logged,
     * so a malformed reply leaves tiles and stored values as they were.
     */
    private void fetchFitbitData(FirebaseUtils mFirebaseUtils) {
        MakeRequests.getInstance(getActivity()).getUserActivities(Urls.getFitbitActivities + Tools.getFitbitDateToday() + ".json", getActivity(), new MakeRequests.OnResponse() {
            @Override
            public void onReceived(String response) {
                Log.d("Response", response);
                if (!response.equalsIgnoreCase("0") || !response.equalsIgnoreCase("1")) {
                    try {
                        JSONObject object = new JSONObject(response);

                        // optJSONObject returns null when "summary" is missing or not an object,
                        // which selects the branch that writes zeros to the tiles and to Firebase.
                        JSONObject jobj = object.optJSONObject("summary");
                        if (jobj != null) {
                            binding.steps.setText(jobj.optString("steps", "0"));
                            binding.cal.setText(jobj.optString("caloriesOut", "0"));

                            mFirebaseUtils.syncStepsData(jobj.optString("steps", "0"));
                            mFirebaseUtils.syncCaloriesData(jobj.optString("caloriesOut", "0"));

                        } else {
                            binding.steps.setText("0");
                            binding.cal.setText("0");

                            mFirebaseUtils.syncStepsData("0");
                            mFirebaseUtils.syncCaloriesData("0");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        MakeRequests.getInstance(getActivity()).getUserActivities(Urls.getWeeklySteps, getActivity(), new MakeRequests.OnResponse() {
            @Override
            public void onReceived(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("activities-steps");


                    // Writes one Firebase record per day in the weekly steps series. A missing
                    // dateTime or value throws, and the catch below stops the loop, so days after
                    // the bad entry are not synced.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);

                        FirebaseUtils firebaseUtils = new FirebaseUtils(getActivity());
                        firebaseUtils.syncStepsData(Tools.getDateFromFitbit(json.getString("dateTime")), json.getString("value"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        MakeRequests.getInstance(getActivity()).getUserActivities(Urls.getWeeklyCalories, getActivity(), new MakeRequests.OnResponse() {
            @Override
            public void onReceived(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("activities-calories");

                    // Same per-day sync for the weekly calorie series. An exception stops the loop
                    // at the first entry that fails.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);

                        FirebaseUtils firebaseUtils = new FirebaseUtils(getActivity());
                        firebaseUtils.syncCaloriesData(Tools.getDateFromFitbit(json.getString("dateTime")), json.getString("value"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Show the coupon dialog for an offer
     *
     * @param context context used to build the dialog
     * @param model   offer to show
     */
    public void getCouponCode(Context context, OffersModel model) {
        // Shows the offer in a cancelable dialog. Offer type "1" is displayed as a flat "INR Off"
        // amount, and any other type as a percentage. Tapping the coupon copies its code to the
        // clipboard. The login button is shown only when Tools.showPrograms allows it; it copies
        // the code too, then opens the offer's program for promo type "1" or the full programs
        // list otherwise.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_coupon, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(true);

        TextView name = (TextView) dialogView.findViewById(com.stripe.android.payments.R.id.name);
        TextView discount = (TextView) dialogView.findViewById(R.id.discount);
        TextView code = (TextView) dialogView.findViewById(R.id.coupon);
        LinearLayout couponLayout = (LinearLayout) dialogView.findViewById(R.id.couponLayout);

        name.setText(model.getName());
        if (model.getOfferType().equalsIgnoreCase("1"))
            discount.setText(model.getDiscount() + " INR Off");
        else
            discount.setText(model.getDiscount() + "% Off");
        code.setText(model.getCode());

        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("coupon", model.getCode());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Coupon copied to clipboard!", Toast.LENGTH_LONG).show();
            }
        });

        TextView login = (TextView) dialogView.findViewById(R.id.login);
        if (Tools.showPrograms(getActivity()))
            login.setVisibility(View.VISIBLE);
        else
            login.setVisibility(View.GONE);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog2 is read when the button is tapped, so it refers to the dialog
                // assigned at the end of this method unless getLoginDialog has replaced the field
                // since.
                alertDialog2.dismiss();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("coupon", model.getCode());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Coupon copied to clipboard!", Toast.LENGTH_LONG).show();
                if (model.getPromotype().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context, ProgramDetailsActivity.class);
                    intent.putExtra("id", model.getProgramId());
                    startActivity(intent);
                } else
                    startActivity(new Intent(context, ProgramsActivity.class));
            }
        });

        alertDialog2 = null;
        // show() returns the displayed dialog, which is kept in alertDialog2 so that the login
        // button can dismiss it. The background drawable is then applied to that dialog's window.
        alertDialog2 = alertDialog.show();

        alertDialog2.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_background_drawable));
    }

    /**
     * Creates a short dynamic link carrying the user's referral code and shares it. While the link
     * and banner image are prepared, a "Processing..." dialog is shown, and it is dismissed when
     * the image callback runs. If link creation fails, only an error toast is shown.
     */
    public void buildDeepLink() {
        AlertDialog ad = Tools.getDialog("Processing...", getActivity());
        ad.show();
        String base = getString(R.string.DYNAMIC_LINK_BASE);
        // The deep link is the DYNAMIC_LINK_BASE string with "?ref=" and refCode appended, so the
        // referral code travels in the query. refCode is the value fetchData last read from
        // referral_code. The social preview title and description use the stored clinic name, and
        // the title has a fixed fallback.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(base + "?ref=" + refCode)).setDomainUriPrefix(getString(R.string.DYNAMIC_LINK_BASE)).setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.qualanex.ediet").build()).setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").setAppStoreId("YOUR_APP_STORE_ID").build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle("Join " + Tools.getGeneralSharedPref(getActivity()).getString("clinic", "Greenleaf")).setDescription("Start your health journey with " + Tools.getGeneralSharedPref(getActivity()).getString("clinic", "")).build()).buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT).addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                if (task.isSuccessful()) {
                    // Short link created
                    Uri shortLink = task.getResult().getShortLink();
                    Uri flowchartLink = task.getResult().getPreviewLink();
                    Log.d("Short linkl", shortLink.toString());
                    Log.d("Preview Link", flowchartLink.toString());

                    // The share text names the clinic, repeats the referral code and ends with the
                    // short link. It is sent whether the share carries an image or is text only.
                    String body = "Hey, I'm enjoying getting fit with " + Tools.getGeneralSharedPref(getActivity()).getString("clinic", "") + "\nJoin me using my code " + refCode + "\nOr Click here : " + shortLink.toString();
                    new ImageStoreUtils().getSharableImage(getActivity(), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/banner2.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", new OnImageReady() {
                        @Override
                        public void imageReady(Bitmap bp) {
                            // The progress dialog is closed as soon as the image attempt finishes,
                            // whether or not a bitmap came back.
                            ad.dismiss();
                            try {
                                if (bp != null) {
                                    // With a bitmap, storage write permission is requested through
                                    // Dexter before the image is inserted. When the system asks
                                    // for a rationale, the request simply continues, so the user
                                    // sees the permission prompt again.
                                    Dexter.withActivity(getActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted(PermissionGrantedResponse response) {
                                            try {
                                                // insertImage stores the bitmap in the shared image
                                                // collection under the title "Refer" and returns its
                                                // content URI as a string. That URI is attached as
                                                // EXTRA_STREAM next to the share text. Any exception
                                                // here, including a failed insert, ends in the retry
                                                // toast.
                                                Uri shareImageUri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bp, "Refer", null));
                                                Intent shareIntent = new Intent();
                                                shareIntent.setAction(Intent.ACTION_SEND);
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                                                shareIntent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
                                                shareIntent.setType("image/*");
                                                startActivity(shareIntent);
                                            } catch (Exception e) {
                                                try {
                                                    Tools.initCustomToast(getActivity(), "Some Error Occurred! Try Again!");
                                                } catch (Exception e1) {
                                                }
                                            }
                                        }

                                        @Override
                                        public void onPermissionDenied(PermissionDeniedResponse response) {
                                            // Only a permanent denial falls back to a text-only
                                            // share. An ordinary denial closes the flow without
                                            // sharing anything.
                                            if (response.isPermanentlyDenied()) {
                                                String shareBody = body;
                                                Intent sendIntent = new Intent();
                                                sendIntent.setAction(Intent.ACTION_SEND);
                                                sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                                                sendIntent.setType("text/plain");
                                                startActivity(sendIntent);
                                            }
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                            token.continuePermissionRequest();
                                        }
                                    }).check();

                                } else {
                                    // When no banner image could be loaded, the same body is
                                    // shared as plain text, without requesting any permission.
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                                    shareIntent.setType("text/plain");
                                    startActivity(shareIntent);
                                }

                            } catch (ActivityNotFoundException e) {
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
        // The bell uses a custom action view, which does not pass its clicks to the menu
        // callbacks. The listener therefore forwards taps to onOptionsItemSelected itself. The
        // badge starts hidden until valueEventListener reports unread data.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.notifications, menu);
        MenuItem profile = menu.findItem(R.id.notify);

        View viewProfile = profile.getActionView();
        chatItem = (TextView) viewProfile.findViewById(R.id.cart_badge);
        chatItem.setVisibility(View.GONE);
        viewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(profile);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the bell item opens NotificationsActivity, yet every item is reported as handled by
        // returning true.
        if (item.getItemId() == R.id.notify) {
            startActivity(new Intent(getActivity(), NotificationsActivity.class));
        }
        return true;
    }

    @Override
    public void onResume() {
        // Runs on every resume: it attaches the notification listener and refreshes the whole
        // dashboard. onPause detaches the same valueEventListener instance, so the listener must
        // stay one field for the add and remove calls to match.
        readReference.addValueEventListener(valueEventListener);
        fetchData();
        super.onResume();
    }

    /**
     * Loads the first page of artefactType 1 reading links into the health-feed carousel. With res
     * 1, the list is rebuilt and the section is hidden when it comes back empty. Any other res
     * value, a JSON error or a network error leaves the carousel as it was.
     */
    private void fetchHealthFeed() {
        String url = Urls.getReadingLinks + "?artefactType=1&page=1";
        Log.d("Call to url", url);
        NetworkManager.getInstance(getActivity()).sendGetRequest(url, getActivity(), new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                Log.d("Recipe", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("res") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        heathFeedList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            // id, imagelink and description are read with optString, so they may
                            // be absent; title, link and author are required. A missing required
                            // field throws, and the catch skips the rest of this update, including
                            // setData.
                            BlogsModel model = new BlogsModel("" + json.optString("id"), json.getString("title"), json.getString("link"), json.optString("imagelink"), json.getString("author"), json.optString("description", ""), new ArrayList<>());
                            heathFeedList.add(model);
                        }
                        healthFeedAdapter.setData(heathFeedList);
                        if (heathFeedList.size() > 0)
                            binding.layHealthFeed.setVisibility(View.VISIBLE);
                        else
                            binding.layHealthFeed.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onPause() {
        // Mirrors onResume: the Firebase listener is removed and the slider tick is cancelled.
        // When fetchData runs again on resume, it starts one fresh slider loop.
        readReference.removeEventListener(valueEventListener);
        if (runnable != null)
            handler.removeCallbacks(runnable);
        super.onPause();
    }

    /**
     * The bell badge shows only when the node has a read child whose value equals "false",
     * compared without case. A missing read child, or any other value, hides the badge. Updates
     * that arrive before the menu is created are ignored because chatItem is still null.
     */
    ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            Log.d("Data changed", dataSnapshot.toString());
            if (chatItem != null) {
                if (dataSnapshot.hasChild("read")) {
                    if (dataSnapshot.child("read").getValue().toString().equalsIgnoreCase("false"))
                        chatItem.setVisibility(View.VISIBLE);
                    else
                        chatItem.setVisibility(View.GONE);

                } else {
                    chatItem.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
    };
    /**
     * 0 until the first fetchData after a view is created shows the loader. It is then 1, so later
     * resumes refresh without a dialog, until onCreateView resets it.
     */
    private int loaderFlag = 0;

    /**
     * Loads the dashboard for the stored dietitianId (default "0") and fills goals, weight,
     * testimonials, sessions, referral offers, offers, stored profile values, pending payments
     * and, for some user tags, programs and meal plans, in that order. Most arrays are read with
     * getJSONArray, so a missing key throws. The broad catch at the end then stops every section
     * that comes after it.
     */
    void fetchData() {
        // A dialog is built on each call but shown only when loaderFlag is 0. The dismiss calls
        // below therefore also run on dialogs that were never shown.
        AlertDialog ad = Tools.getDialog("Fetching data...", getActivity());
        if (loaderFlag == 0) {
            ad.show();
            loaderFlag = 1;
        }
        String url = Urls.Dashboard + "?dietitianId=" + Tools.getGeneralSharedPref(getActivity()).getString("dietitianId", "0");
        NetworkManager.getInstance(getActivity()).sendGetRequest(url, getActivity(), new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                Log.d("ResponseSlots", response);
                try {
                    JSONObject result = new JSONObject(response);
                    // Only res 1 updates the screen. Any other value shows the server's msg text
                    // as a toast and changes nothing.
                    if (result.getInt("res") == 1) {
                        JSONObject jobj = result.getJSONObject("data");
                        JSONObject goals = jobj.getJSONObject("goals");
                        calorieGoal = goals.getString("cal_goal");
                        waterGoal = goals.getString("water_goal");
                        stepGoal = goals.getString("step_goal");
                        binding.stepsgoal.setText("Goal " + stepGoal + " Steps");
                        binding.calgoal.setText("Goal " + calorieGoal + " Cal.");
                        binding.waterGoal.setText("Goal " + waterGoal + " Glasses");
                        // Tools.getWeightToShow returns a "number unit" string. Index 0 of the
                        // space split is the number shown in the weight tile, and index 1 is the
                        // unit label.
                        String currentProgress = Tools.getWeightToShow(jobj.optString("c_weight"), getActivity());
                        try {
                            binding.currentWeight.setText(currentProgress.split(" ")[0]);
                            binding.currentWeightUnit.setText(currentProgress.split(" ")[1]);

                            String targetProgress = Tools.getWeightToShow(jobj.optString("t_weight"), getActivity());
                            // access_show_target_weight decides which reference weight is shown.
                            // True, the default, labels it "Target" and uses t_weight. False
                            // relabels it "Start" and uses start_weight instead. The progress ring
                            // below is computed against whichever one is chosen.
                            if (Tools.getGeneralSharedPref(getActivity()).getBoolean("access_show_target_weight", true))
                                binding.targetWeightLabel.setText("Target");
                            else {
                                binding.targetWeightLabel.setText("Start");
                                targetProgress = Tools.getWeightToShow(jobj.optString("start_weight"), getActivity());
                            }
                            binding.targetWeight.setText(targetProgress.split(" ")[0]);
                            binding.targetWeightUnit.setText(targetProgress.split(" ")[1]);

                            binding.lastUpdated.setText("Last updated on " + Tools.getUSDateFormat(jobj.optString("updated_date")));

                            float percent;
                            try {
                                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                                // lost is the reference weight minus the current weight, rounded
                                // to one decimal. percent becomes 1 minus abs(lost) divided by the
                                // reference weight, and its absolute value is passed to the ring.
                                // Example: reference 70, current 80 gives lost -10 and a ring
                                // value of 1 - 10/70, about 0.857. The label shows abs(lost),
                                // "10.0" over "Kgs", for either sign.
                                double lost = Double.valueOf(decimalFormat.format(Double.parseDouble(targetProgress.split(" ")[0]) - Double.parseDouble(currentProgress.split(" ")[0])));
                                percent = Float.valueOf(decimalFormat.format(Double.parseDouble(targetProgress.split(" ")[0])));
                                percent = (float) (1 - (Math.abs(lost) / percent));
                                binding.progressView.setProgress(Math.abs(percent));
                                if (lost > 0)
                                    binding.lost.setText(Math.abs(lost) + "\nKgs");
                                else
                                    binding.lost.setText(Math.abs(lost) + "\nKgs");

                                // A blank c_weight hides the whole weight tracker. Nothing here
                                // makes it visible again, so it stays hidden for the life of this
                                // view.
                                if (jobj.optString("c_weight").trim().isEmpty())
                                    binding.layWeightTracker.setVisibility(View.GONE);


                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }

                        reviewsList.clear();
                        JSONArray jsonArray = jobj.getJSONArray("testimonials");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            // Each testimonial gets a fixed 5.0 rating and "User" as the name when
                            // "user" is missing. content, title and description are required.
                            ReviewsModel model = new ReviewsModel(json.optString("user", "User"), json.optString("image"), json.getString("content"), 5.0f);
                            model.setTitle(json.getString("title"));
                            model.setDescription(json.getString("description"));
                            reviewsList.add(model);
                        }
                        // Every carousel indicator is hidden when there are fewer than two items,
                        // because a single card has no other page to show.
                        if (reviewsList.size() <= 1)
                            binding.indicator1.setVisibility(View.GONE);
                        else
                            binding.indicator1.setVisibility(View.VISIBLE);
                        reviewsAdapter.notifyDataSetChanged();
                        if (reviewsList.size() == 0)
                            binding.layReviews.setVisibility(View.GONE);

                        //Get Sessions
                        sessionList.clear();
                        JSONArray sessions = jobj.getJSONArray("sessions");
                        for (int i = 0; i < sessions.length(); i++) {
                            JSONObject json = sessions.getJSONObject(i);
                            // Each session object is parsed by
                            // VideoCallHandlingUtils.parseSessionObject, the same helper class
                            // whose handleVideoCall is used when a session card is tapped.
                            sessionList.add(new VideoCallHandlingUtils().parseSessionObject(json));
                        }
                        if (sessionList.size() <= 1)
                            binding.indicatorAppt.setVisibility(View.GONE);
                        else
                            binding.indicatorAppt.setVisibility(View.VISIBLE);
                        if (sessionList.size() > 0) {
                            binding.layUpcomingAppointment.setVisibility(View.VISIBLE);
                            sessionAdapter.setData(sessionList);
                        } else
                            binding.layUpcomingAppointment.setVisibility(View.GONE);

                        // Stored here for buildDeepLink and written to preferences as refer_code
                        // further down.
                        refCode = jobj.optString("referral_code");

                        referralOffers.clear();
                        JSONArray jsonArray2 = jobj.getJSONArray("refer_offers");
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject json = jsonArray2.getJSONObject(i);
                            ReferOfferModel offersModel = new ReferOfferModel(json.getInt("id") + "", json.getString("name"), json.getString("details"), json.optInt("type_no") + "", json.getString("amount"), json.getInt("ref_req") + "", json.getBoolean("is_eligible"), json.getBoolean("redeemed"));
                            offersModel.setImageLink(json.getString("image_url"));
                            referralOffers.add(offersModel);
                        }
                        referralDashboardAdapter.notifyDataSetChanged();
                        // After a successful fetch the referral offers carousel is set hidden and
                        // the share button visible, whatever setListeners decided earlier from
                        // Tools.showReferAndEarn.
                        binding.layReferralOffers.setVisibility(View.GONE);
                        binding.share.setVisibility(View.VISIBLE);


                        offersList.clear();
                        JSONArray jsonArray1 = jobj.getJSONArray("offers");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject json = jsonArray1.getJSONObject(i);
                            // offer_type and promo_type are read as ints and stored as strings.
                            // getCouponCode later compares them with "1" to choose
                            // flat-versus-percent wording and single-program-versus-list
                            // navigation.
                            OffersModel offersModel = new OffersModel(json.getInt("id") + "", json.getString("exp_date"), json.getString("name"), json.getString("content"), json.getString("code"), json.getString("program_id"), json.getInt("offer_type") + "", json.getInt("promo_type") + "", json.getString("discount"));
                            offersModel.setUrl(json.optString("image", ""));
                            offersList.add(offersModel);

                        }
                        if (offersList.size() <= 1)
                            binding.indicator.setVisibility(View.GONE);
                        else
                            binding.indicator.setVisibility(View.VISIBLE);

                        offersAdapter.notifyDataSetChanged();

                        // Runs after the offers notification so the slider sees the new item
                        // count. When access_offer_view is false, the carousel is then hidden,
                        // although the slider loop keeps scrolling it.
                        startSlider();
                        if (!Tools.getGeneralSharedPref(getActivity()).getBoolean("access_offer_view", true)) {
                            binding.offersRe.setVisibility(View.GONE);
                            binding.indicator.setVisibility(View.GONE);

                        }

                        // The null check skips the preference writes when the response arrives
                        // after the fragment has left its activity. user_tag feeds the plan tap
                        // handler, and active_ref is the count shown in the referral details
                        // sheet.
                        if (getActivity() != null) {
                            SharedPreferences.Editor editor = Tools.getGeneralEditor(getActivity());
                            editor.putString("refer_code", refCode);
                            editor.putString("user_tag", jobj.getString("tag"));
                            editor.putString("total_ref", "" + jobj.optInt("referrals_count", 0));
                            editor.putString("active_ref", "" + jobj.optInt("active_referrals", 0));
                            editor.commit();
                        }

                        JSONArray payments = jobj.getJSONArray("pending_payments");
                        pendingPaymentList.clear();
                        for (int i = 0; i < payments.length(); i++) {
                            JSONObject json = payments.getJSONObject(i);

                            // Every field here is required and the list is cleared first. A bad
                            // entry therefore ends the update with the list partly filled while
                            // the adapter still holds the earlier data.
                            PendingPaymentModel model = new PendingPaymentModel(json.getString("id"), json.getString("program_id"), json.getString("name"), json.getString("duration"), json.getString("amount"), json.getString("tax"), json.getString("discount"), json.getString("currency"));
                            model.setTotal(json.getString("total"));
                            model.setPartial(json.optBoolean("partial", false));
                            pendingPaymentList.add(model);
                        }
                        if (pendingPaymentList.size() > 0) {
                            pendingPaymentAdapter.setData(pendingPaymentList);
                            binding.pendingPaymentLayout.setVisibility(View.VISIBLE);
                            if (pendingPaymentList.size() > 1)
                                binding.indicatorPayment.setVisibility(View.VISIBLE);
                            else
                                binding.indicatorPayment.setVisibility(View.GONE);
                        } else {
                            binding.pendingPaymentLayout.setVisibility(View.GONE);
                            binding.indicatorPayment.setVisibility(View.GONE);
                        }

                        // Both sections are hidden first. Only users whose tag is neither 2 nor 6
                        // get the program and meal plan sections, and for them the tip layout is
                        // hidden.
                        binding.layPrograms.setVisibility(View.GONE);
                        binding.layMealPlans.setVisibility(View.GONE);
                        if (jobj.getInt("tag") != 2 && jobj.getInt("tag") != 6) {
                            binding.tipLayout.setVisibility(View.GONE);
                            binding.layMealPlans.setVisibility(View.VISIBLE);
                            JSONArray jsonArray3 = jobj.getJSONArray("programs");
                            programs.clear();
                            int backColorCount = 0;
                            for (int i = 0; i < jsonArray3.length(); i++) {
                                JSONObject json = jsonArray3.getJSONObject(i);
                                ProgramModel model = new ProgramModel(json.getInt("id") + "", json.getString("name"), json.getString("image"), true);
                                // Backgrounds cycle through four drawables in the order back_3,
                                // back_2, back_1, back_4. The counter wraps after reaching 4, so
                                // the fifth program gets back_3 again.
                                if (backColorCount == 0)
                                    model.setBackgroundId(R.drawable.programs_back_3);
                                else if (backColorCount == 1)
                                    model.setBackgroundId(R.drawable.programs_back_2);
                                else if (backColorCount == 2)
                                    model.setBackgroundId(R.drawable.programs_back_1);
                                else if (backColorCount == 3)
                                    model.setBackgroundId(R.drawable.programs_back_4);
                                backColorCount++;

                                if (backColorCount == 4)
                                    backColorCount = 0;

                                programs.add(model);
                            }
                            programAdapter.setData(programs);
                            // Programs appear only when Tools.showPrograms allows it and at least
                            // one came back. The list is still handed to the adapter either way.
                            if (!Tools.showPrograms(getActivity())) {
                                binding.layPrograms.setVisibility(View.GONE);
                            } else {
                                if (programs.size() > 0) {
                                    binding.layPrograms.setVisibility(View.VISIBLE);
                                } else {
                                    binding.layPrograms.setVisibility(View.GONE);
                                }
                            }

                            // mealplan is optional. Without the key, or with an empty array, the
                            // section stays hidden, and the meal plan adapter keeps its previous
                            // data.
                            if (jobj.has("mealplan")) {
                                JSONArray mealPlansArray = jobj.getJSONArray("mealplan");
                                mealPlans.clear();
                                for (int i = 0; i < mealPlansArray.length(); i++) {
                                    JSONObject json = mealPlansArray.getJSONObject(i);
                                    ProgramModel model = new ProgramModel(json.getInt("id") + "", json.getString("name"), json.getString("image"), true);
                                    model.setMealCategory(json.optBoolean("is_category", false));
                                    mealPlans.add(model);
                                }
                                if (mealPlans.size() > 0) {
                                    binding.layMealPlans.setVisibility(View.VISIBLE);
                                    mealPlanAdapter.setData(mealPlans);
                                } else {
                                    binding.layMealPlans.setVisibility(View.GONE);
                                }
                            } else {
                                binding.layMealPlans.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Tools.initCustomToast(getActivity(), result.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // On a network error the loader is dismissed and the generic network toast is
                // shown. Every section keeps its previous values.
                ad.dismiss();
                Tools.initNetworkErrorToast(getActivity());
            }
        });
    }

    /**
     * Callback the host activity must implement; onAttach checks for it.
     */
    public interface OnFragmentInteractionListenerTag {
        void onFragmentInteraction(String action);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {//success
            Log.d("In if", "" + resultCode);
        }
        // Code 100 is the request code used when opening FitnessDevicesActivity. A successful
        // return re-runs setUpTrackers so the tiles pick up the newly connected source.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setUpTrackers();
        }

    }

    private void showWaterSheet() {
        // Collapses the fragment's own bottom sheet if it is expanded before a dialog sheet opens
        // over it. The review, referral, weight and sleep sheets do the same.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        sheetAddWaterBinding = SheetAddWaterBinding.inflate(getLayoutInflater());
        View view = sheetAddWaterBinding.getRoot();

        firebaseUtils.getWaterToday(new FirebaseUtils.OnDataRecieved() {
            @Override
            public void onDataReady(String data) {
                // Re-reads today's count from Firebase instead of trusting waterProgress, with an
                // empty value meaning 0. The loader gets the remaining share of the goal: with
                // goal 12 and 3 glasses, 3/12*100 = 25, so it is set to 75. At or above the goal
                // the value clamps to 0.
                waterProgress = data.isEmpty() ? 0 : Integer.parseInt(data);
                Log.d("glasses", "" + waterProgress);
                float progress = (waterProgress / Float.parseFloat(waterGoal)) * 100;
                Log.d("water goal", waterGoal);
                Log.d("Progress", "" + progress);
                progress = 100 - progress;
                if (progress < 0)
                    progress = 0;

                sheetAddWaterBinding.waterLoader.setProgress((int) progress);
                sheetAddWaterBinding.todayWater.setText(waterProgress + "");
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
                // Decrements only above zero, so the count never goes negative. Every change is
                // saved to Firebase immediately, not when Done is pressed.
                if (waterProgress > 0) {
                    Log.d("Current", "" + waterProgress);
                    --waterProgress;
                    setWaterProgressSheet(waterProgress, sheetAddWaterBinding.todayWater, sheetAddWaterBinding.glass, sheetAddWaterBinding.waterLoader);
                } else
                    Tools.initCustomToast(getActivity(), "Number can't be less than zero!");
            }
        });

        view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments up to a hard cap of 25 glasses, regardless of waterGoal.
                if (waterProgress < 25) {
                    Log.d("Current", "" + waterProgress);
                    ++waterProgress;
                    setWaterProgressSheet(waterProgress, sheetAddWaterBinding.todayWater, sheetAddWaterBinding.glass, sheetAddWaterBinding.waterLoader);
                } else
                    Tools.initCustomToast(getActivity(), "Number can't be greater than 25!");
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
        // A new dialog replaces the shared field each time. Its dismiss listener clears the field,
        // so the Done button only works while this sheet is the one open.
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                mBottomSheetDialog = null;
            }
        });

        // Schedule the water reminder the first time the sheet is opened
        if (Tools.getGeneralSharedPref(getActivity()).getInt("water_reminder", 0) == 0) {
            setWaterAlarm();
            // The flag is an int that becomes 1 once the reminder is scheduled, so later openings
            // of the sheet do not call setWaterAlarm again.
            SharedPreferences.Editor editor = Tools.getGeneralEditor(getActivity());
            editor.putInt("water_reminder", 1);
            editor.commit();
        }
    }

    /* Update the water sheet and save the glass count to Firebase */
    private void setWaterProgressSheet(int progress, TextView tvWaterGlasses, TextView tvWaterLabel, CircularFillableLoaders med_pie) {
        Log.d("Glasses count", "" + progress);
        // The same fill formula as the sheet load. With goal 8, 2 glasses give 25 and a fill of
        // 75, while 10 glasses give 125, then -25, clamped to 0. The main dashboard tile is
        // updated too, so it matches the sheet.
        float fill = (progress / Float.parseFloat(waterGoal)) * 100;
        Log.d("Progress", "" + fill);
        fill = 100 - fill;
        if (fill < 0)
            fill = 0;

        tvWaterGlasses.setText(progress + "");
        tvWaterLabel.setText("");
        String label;
        // Exactly one glass takes the singular label; zero and every other count use "Glasses".
        if (progress == 1)
            label = "Glass";
        else
            label = "Glasses";
        med_pie.setProgress((int) fill);
        tvWaterLabel.setText(label);
        binding.water.setText(progress + " " + label);

        firebaseUtils.setWater(progress + "");
    }

    /**
     * Chooses the data source from the FITBIT_ACTIVE preference. If it is set, the token is
     * checked with introspect, and a "1" reply shows the value tiles and fetches Fitbit data; any
     * other reply shows the enable prompts with "Track". Otherwise Google Fit is initialised, and
     * a "-1" result for steps or calories means no data, which shows the prompt. Real values go to
     * both the tiles and Firebase.
     */
    public void setUpTrackers() {
        final FirebaseUtils mFirebaseUtils = new FirebaseUtils(getActivity());

        if (Tools.getGeneralSharedPref(getActivity()).getBoolean(FitbitConsts.FITBIT_ACTIVE, false)) {
            MakeRequests.getInstance(getActivity()).introspect(getActivity(), new MakeRequests.OnResponse() {
                @Override
                public void onReceived(String response) {
                    if (response.equalsIgnoreCase("1")) {
                        binding.enableSteps.setVisibility(View.GONE);
                        binding.layStepVal.setVisibility(View.VISIBLE);
                        binding.enableCal.setVisibility(View.GONE);
                        binding.layCalVal.setVisibility(View.VISIBLE);
                        fetchFitbitData(mFirebaseUtils);
                    } else {
                        binding.enableSteps.setVisibility(View.VISIBLE);
                        binding.steps.setText("Track");
                        binding.enableCal.setVisibility(View.VISIBLE);
                        binding.cal.setText("Track");

                    }
                }
            });
        } else {
            googleFitUtils = new GoogleFitUtils(getActivity(), new GoogleFitUtils.OnDataReady() {
                @Override
                public void onStepsReady(String totalSteps) {
                    if (totalSteps.equalsIgnoreCase("-1")) {
                        // Track steps
                        binding.enableSteps.setVisibility(View.VISIBLE);
                        binding.steps.setText("Track");
                    } else {
                        binding.enableSteps.setVisibility(View.GONE);
                        binding.layStepVal.setVisibility(View.VISIBLE);

                        binding.steps.setText(totalSteps);
                        mFirebaseUtils.syncStepsData(totalSteps);
                    }
                }

                @Override
                public void onCaloriesReady(String totalCalories, String basalCalories, String consumedCalories, String activeCalories) {
                    Log.e("Cal", totalCalories);
                    // A "-1" total calorie value means no calorie data and shows "Track". Any
                    // other value is synced to Firebase and displayed with a " Cal" suffix.
                    if (totalCalories.equalsIgnoreCase("-1")) {
                        // Track Cal
                        binding.enableSteps.setVisibility(View.VISIBLE);
                        binding.cal.setText("Track");
                    } else {
                        binding.enableCal.setVisibility(View.GONE);
                        binding.layCalVal.setVisibility(View.VISIBLE);

                        mFirebaseUtils.syncCaloriesData(totalCalories);
                        binding.cal.setText(totalCalories + " Cal");
                    }
                }


                @Override
                public void onWeeklyDataReady(ArrayList<String> data, ArrayList<String> data2) {
                    // The weekly result is only logged here. Nothing is written to the tiles or to
                    // Firebase from it.
                    for (int i = 0; i < data2.size(); i++) {
                        Log.d("Steps", data2.get(i));
                    }
                }
            });

            // Flags are set before init, which is the call that starts the data load, so the first
            // callbacks already follow these settings.
            googleFitUtils.setFlag(false);
            googleFitUtils.setWeekly(true);
            googleFitUtils.init();
        }

    }

    /**
     * Posts the weight string to Save_Progress. On res 1 it shows success, sets the last-updated
     * label to today, replaces the current weight text and creates a branch entry plus a
     * notification, both of type "8", naming the user and the new weight. Other res values show an
     * error toast, and JSON errors are only logged.
     */
    void updateWeight(final String weight) {
        AlertDialog ad = Tools.getDialog("Updating...", getActivity());
        ad.show();
        Map<String, String> map = new HashMap<>();
        map.put("weight", weight);
        NetworkManager.getInstance(getActivity()).sendPostRequestWithHeader(Urls.Save_Progress, map, getActivity(), new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("res") == 1) {
                        Tools.initCustomToast(getActivity(), "Weight Updated Successfully!");
                        binding.lastUpdated.setText("Last updated on " + Tools.getUSDateFormat(Tools.getFormattedDateToday()));
                        binding.currentWeight.setText(Tools.getWeightToShow(weight, getActivity()));
                        NetworkManager.getInstance(getActivity()).createBranch(getActivity(),Tools.getGeneralSharedPref(getActivity()).getString("profileName","Client") + " updated weight", "New weight is "+ Tools.getWeightToShow(weight, getActivity()), "8");
                        NetworkManager.getInstance(getActivity()).sendNotification(getActivity(),Tools.getGeneralSharedPref(getActivity()).getString("profileName","Client") + " updated weight", "New weight is "+ Tools.getWeightToShow(weight, getActivity()), "8", null);
                        Tools.logProgressEvent(getActivity());
                    } else
                        Tools.initCustomToast(getActivity(), "Some error occured! Try again later.");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Response", response);
            }

            @Override
            public void onError() {
                ad.dismiss();
                Tools.initNetworkErrorToast(getActivity());
            }
        });
    }

    /**
     * Opens a weight entry sheet whose unit starts at the stored weight_unit (default "Kgs") and
     * can be changed through a single-selection dialog. The input filter is
     * DecimalDigitsInputFilter(4, 2). Empty input shows a toast, and a valid value is submitted
     * through updateWeight before the sheet is dismissed.
     */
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
                DialogUtils.getSingleSelectionDialog(getActivity(), DialogUtils.getSingleArrayListWithResource(getActivity(), R.array.weightUnit), new DialogUtils.OnSingleItemSelectedListener() {
                    @Override
                    public void onItemSelected(int pos, SingleSelectionModel item) {
                        sheetUpdateWeightBinding.selectWeightUnit.setText(item.getLabel());
                    }
                });
            }
        });
        sheetUpdateWeightBinding.selectWeightUnit.setText(Tools.getGeneralSharedPref(getActivity()).getString("weight_unit", "Kgs"));
        sheetUpdateWeightBinding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.validateNormalText(sheetUpdateWeightBinding.editText)) {
                    float value = Float.parseFloat(sheetUpdateWeightBinding.editText.getText().toString().trim());
                    // A value in Kgs is sent as is, up to 250. Any other unit is treated as pounds
                    // and converted with the factor 0.453592 before the same 250 limit is checked.
                    // For example, 200 lbs becomes about 90.72 and is sent as that kilogram
                    // figure.
                    if (sheetUpdateWeightBinding.selectWeightUnit.getText().toString().trim().equalsIgnoreCase("Kgs")) {
                        if (value > 250)
                            Tools.initCustomToast(getActivity(), "Weight cannot be greater 250 Kgs");
                        else
                        {
                            updateWeight(value + "");
                            mBottomSheetDialog.dismiss();
                        }

                    } else {
                        value = value * 0.453592f;
                        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "UK"));
                        df.applyPattern("###.##");
                        if (value > 250)
                            Tools.initCustomToast(getActivity(), "Weight cannot be greater 550 Lbs");
                        else
                        {
                            updateWeight(value + "");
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
            public void onDismiss(DialogInterface arg0) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Opens the sleep sheet. Times come either from fixed defaults or from the cached values, and
     * the duration label is recomputed whenever either time changes. Done saves the bed time, wake
     * time and total through FirebaseUtils.setSleep, then updates the dashboard tile.
     */
    private void showSleepTracker() {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        sleepBinding = SheetSleepTrackerBinding.inflate(getLayoutInflater());
        LinearLayout view = sleepBinding.getRoot();

        // The fixed 08:00 AM / 10:00 PM defaults are used when the tile reads "Track" (nothing
        // tracked yet). Otherwise the sheet shows the times loaded by setSleepTracker.
        if (binding.sleepVal.getVisibility() == View.VISIBLE && binding.sleepVal.getText().toString().equalsIgnoreCase("Track")) {
            sleepBinding.tvWakeTime.setText("08:00 AM");
            sleepBinding.tvBedTime.setText("10:00 PM");
        } else {
            sleepBinding.tvWakeTime.setText(wakeTimeGlobal);
            sleepBinding.tvBedTime.setText(sleepTimeGlobal);
        }

        // Computes the duration for the prefilled times, so the label is already set before the
        // user picks anything. The Done handler reads its total back from this label.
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
                    public void onNumberPicked(String number) {
                        sleepBinding.tvBedTime.setText(number);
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
                    public void onNumberPicked(String number) {
                        sleepBinding.tvWakeTime.setText(number);
                        calculateDuration(sleepBinding);

                    }
                });
            }
        });

        sleepBinding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The displayed times are converted back with Tools.getUnformattedTime. The
                    // total is the part of the label after "-", so "Sleep Hours - X" yields X. The
                    // label format written by calculateDuration and this split must change
                    // together.
                    String sleepTime = Tools.getUnformattedTime(sleepBinding.tvBedTime.getText().toString());
                    String wakeTime = Tools.getUnformattedTime(sleepBinding.tvWakeTime.getText().toString());

                    SleepTimeModel sleepModel = new SleepTimeModel(wakeTime, sleepTime, sleepBinding.sleepHours.getText().toString().split("-")[1].trim());
                    FirebaseUtils firebaseUtils = new FirebaseUtils(getActivity());
                    firebaseUtils.setSleep(sleepModel, new FirebaseUtils.OnDataRecieved() {
                        @Override
                        public void onDataReady(String data) {
                            // The save result can arrive after the fragment has left its activity.
                            // In that case it returns before touching toasts, the sheet or
                            // binding.
                            if (getActivity() == null) return;
                            if (data.equalsIgnoreCase("1")) {
                                Toast.makeText(getActivity(), "Save Successfully!", Toast.LENGTH_SHORT).show();
                                if (mBottomSheetDialog != null)
                                    mBottomSheetDialog.dismiss();
                                binding.sleepVal.setVisibility(View.VISIBLE);
                                binding.trackSleep.setVisibility(View.GONE);
                                binding.sleepVal.setText(sleepModel.getTotal());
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
            public void onDismiss(DialogInterface arg0) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Converts both displayed times with Tools.getUnformattedTime and asks SleepTrackerUtils for
     * the duration between them. A ParseException is only logged, leaving the previous label in
     * place.
     */
    private void calculateDuration(SheetSleepTrackerBinding sleepBinding) {

        try {
            String sleepTime = Tools.getUnformattedTime(sleepBinding.tvBedTime.getText().toString());
            String wakeTime = Tools.getUnformattedTime(sleepBinding.tvWakeTime.getText().toString());

            SleepTrackerUtils utils = new SleepTrackerUtils();
            String total = utils.calculateDuration(sleepTime, wakeTime);
            sleepBinding.sleepHours.setText("Sleep Hours - " + total);

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Schedules a repeating RTC_WAKEUP broadcast to WaterReminderReciever. The start is today at
     * the stored from time, and the interval comes from preferences or is derived from the from
     * and to window. Request code 100 with the same intent targets the same PendingIntent, so
     * calling this again reschedules that alarm rather than adding a second one.
     */
    public void setWaterAlarm() {
        AlarmManager alarmMgr2;
        alarmMgr2 = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intentWater;
        intentWater = new Intent(getActivity(), WaterReminderReciever.class);
        intentWater.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent alarmIntentWater = PendingIntent.getBroadcast(getActivity(), 100, intentWater, PendingIntent.FLAG_IMMUTABLE);

        SharedPreferences generalSharedPref = Tools.getGeneralSharedPref(getActivity());
        String fromTime = generalSharedPref.getString("from", "10:00");
        String toTime = generalSharedPref.getString("to", "22:00");

        Log.d("from Time", fromTime);
        Log.d("to Time", toTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        Calendar calendarNew1 = Calendar.getInstance();
        calendarNew1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fromTime.split(":")[0]));
        calendarNew1.set(Calendar.MINUTE, Integer.parseInt(fromTime.split(":")[1]));

        Calendar calendarNew2 = Calendar.getInstance();
        calendarNew2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(toTime.split(":")[0]));
        calendarNew2.set(Calendar.MINUTE, Integer.parseInt(toTime.split(":")[1]));

        // Default interval spreads six reminders over the from/to window
        long timeInMillis = generalSharedPref.getLong("interval", (calendarNew2.getTimeInMillis() - calendarNew1.getTimeInMillis()) / 6);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fromTime.split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(fromTime.split(":")[1]));

        // Writes the effective from, to and interval values back, so defaults become stored
        // values, and marks the reminder as set and enabled.
        SharedPreferences.Editor editor = generalSharedPref.edit();
        editor.putString("from", fromTime);
        editor.putString("to", toTime);
        editor.putLong("interval", timeInMillis);
        editor.putBoolean("firstSetAlarm", true);
        editor.putBoolean(Constants.Water_Reminder_Status, true);
        editor.commit();


        // Only the hour, minute and second of the current time are replaced, so the first trigger
        // is today at the from time, with the millisecond part left unchanged.
        calendar.set(Calendar.SECOND, 0);
        alarmMgr2.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), timeInMillis, alarmIntentWater);
    }

    /**
     * Shows one testimonial in a bottom sheet: image, name, numeric rating with a rating bar, an
     * optional title and the review body rendered as HTML in a WebView. The sheet's parent is made
     * transparent so only the layout's own background shows.
     */
    void showReviewDetailsSheet(ReviewsModel review) {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.sheet_show_review, null);
        TextView name = (TextView) view.findViewById(com.stripe.android.payments.R.id.name);
        TextView rating = (TextView) view.findViewById(R.id.rating);
        WebView description = (WebView) view.findViewById(R.id.review);
        CircleImageView image = (CircleImageView) view.findViewById(R.id.image);
        TextView title = (TextView) view.findViewById(R.id.title);

        Tools.loadImageIntoImageView(review.getImage(), image);
        name.setText(review.getName());

        // Every "<img" tag gets an inline max-width of 100% so embedded images scale to the
        // WebView width instead of overflowing it.
        description.loadDataWithBaseURL("", review.getReview().replaceAll("<img", "<img style=\"max-width:100%;\""), "text/html", "UTF-8", "");

        rating.setText(review.getRating() + "");
        RatingBar bar = (RatingBar) view.findViewById(R.id.ratingBar);

        bar.setRating(review.getRating());
        // An empty title hides the title view entirely.
        if (review.getTitle().isEmpty())
            title.setVisibility(View.GONE);
        else {
            title.setVisibility(View.VISIBLE);
            title.setText(review.getTitle());
        }
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Shows one referral offer with its requirement and the stored active_ref count as progress.
     * Type "1" reads as a percent discount, type "2" as a percent free plan, and any other type as
     * a gift hamper. An eligible offer shows Redeem, otherwise Share is shown; a redeemed offer
     * hides both and shows the redeemed label.
     */
    void showReferralDetails(ReferOfferModel model) {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.sheet_referral_offers, null);
        TextView name = (TextView) view.findViewById(com.stripe.android.payments.R.id.name);
        TextView desc = (TextView) view.findViewById(R.id.desc);
        TextView discount = (TextView) view.findViewById(R.id.discount);
        TextView req = (TextView) view.findViewById(R.id.req);
        TextView done = (TextView) view.findViewById(R.id.done);
        CardView card = (CardView) view.findViewById(R.id.card);
        TextView share = (TextView) view.findViewById(R.id.share);
        TextView redeem = (TextView) view.findViewById(R.id.redeem);
        TextView redeemed = (TextView) view.findViewById(R.id.redeemed);


        name.setText(model.getName());
        desc.setText(model.getDescription());
        req.setText(model.getNoRefer());
        done.setText(Tools.getGeneralSharedPref(getActivity()).getString("active_ref", "0"));

        if (model.getType().equalsIgnoreCase("1"))
            discount.setText("Get " + model.getDiscount() + "% Discount");
        else if (model.getType().equalsIgnoreCase("2"))
            discount.setText("Get " + model.getDiscount() + "% Free Plan");
        else
            discount.setText("Get a Gift Hamper");
        redeemed.setVisibility(View.GONE);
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
                // Sharing proceeds only while neither Redeem nor the redeemed label is visible. It
                // closes this sheet and reuses the dashboard share button's handler, which is
                // buildDeepLink.
                if (redeem.getVisibility() != View.VISIBLE && redeemed.getVisibility() != View.VISIBLE) {
                    mBottomSheetDialog.dismiss();
                    binding.share.callOnClick();
                }
            }
        });
        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Redeem Offer!");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setCancelable(false);
                builder.setMessage("Do you want to redeem this offer?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The referral sheet is closed before redeeming. Cancel closes it too, so
                        // either answer leaves the dashboard showing.
                        mBottomSheetDialog.dismiss();
                        redeem(model.getId(), model.getType());
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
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
            public void onDismiss(DialogInterface arg0) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Redeem the referral offer for the user
     *
     * @param id   offer id
     * @param type offer type
     */
    private void redeem(String id, final String type) {
        AlertDialog ad = Tools.getDialog("Applying Offer...", getActivity());
        ad.show();
        Map<String, String> map = new HashMap<>();
        map.put("offerId", id);
        NetworkManager.getInstance(getActivity()).sendPostRequestWithHeader(com.qualanex.ediet.general.Urls.getOffers, map, getActivity(), new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                Log.d("Response", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("res") == 1) {
                        getLoginDialog(type);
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
     * Show congratulations dialog in case of successful redeemption
     *
     * @param type offer type
     */
    public void getLoginDialog(final String type) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_redeemed, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);

        MediaPlayer player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        try {
            // The asset is read through a file descriptor with its start offset and length. If
            // opening or preparing fails, the player is released and nothing is played.
            AssetFileDescriptor descriptor = getActivity().getAssets().openFd("congrats.mp3");
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            player.prepare();
            player.setVolume(1f, 1f);
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
        if (player != null)
            player.start();

        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog2.dismiss();

            }
        });
        TextView login = (TextView) dialogView.findViewById(R.id.login);
        TextView desc = (TextView) dialogView.findViewById(R.id.desc);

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

        // The dialog replaces whatever alertDialog2 held before, so the coupon dialog's handler,
        // if it is still on screen, would now dismiss this one.
        alertDialog2 = null;
        alertDialog2 = alertDialog.show();

        alertDialog2.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background_drawable));
    }

}
