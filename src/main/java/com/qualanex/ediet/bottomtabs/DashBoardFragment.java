/*
 * Runs the home dashboard screen. When the view is created it wires up the offers carousel, the
 * programs list and the tracker cards, then fetchData loads goals, offers, referral figures and
 * programs from the dashboard endpoint. A successful load saves the referral figures to the
 * general shared preferences and calls setUpTrackers. That method reads today's water count
 * through FirebaseUtils and today's steps and calories through GoogleFitUtils, then fills the
 * cards and progress bars. The goal strings, the glass count and the referral code are fields
 * shared by the network callbacks, the tracker callbacks and the click handler, so the latest
 * response drives later taps and shares. The notification badge follows a realtime database node
 * whose listener is added in onResume and removed in onPause.
 */
package com.qualanex.ediet.bottomtabs;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.OnImageReady;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.Utils.getSharableImage;
import com.qualanex.ediet.firebaseUtils.FirebaseUtils;
import com.qualanex.ediet.general.NotificationsActivity;
import com.qualanex.ediet.googlefit.CaloriesGraphActivity;
import com.qualanex.ediet.googlefit.FitnessDevicesActivity;
import com.qualanex.ediet.googlefit.GoogleFitUtils;
import com.qualanex.ediet.googlefit.StepsGraphActivity;
import com.qualanex.ediet.programs.ProgramDashboardAdapter;
import com.qualanex.ediet.programs.ProgramDetailsActivity;
import com.qualanex.ediet.programs.ProgramModel;
import com.qualanex.ediet.programs.ProgramsActivity;
import com.qualanex.ediet.waterintake.WaterGraphActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so a single onClick method handles every card and button tap,
 * choosing the action by view id.
 */
public class DashBoardFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards only while the fragment
     * is attached to its host.
     */
    private OnFragmentInteractionListener mListener;
    private View rootView;
    private RecyclerView programs_re;
    private CardView step_card, calories_card;
    private LinearLayout water_layout;
    private ImageView less, more;
    CircularFillableLoaders waterLoader;
    TextView todaySteps, todayCal, todayWater,remainSteps;
    ProgressBar stepProgress, calProgress;
    /**
     * Goals are kept as the strings received and parsed into numbers each time progress is
     * computed, so each must hold numeric text. These defaults apply until a dashboard response
     * replaces them.
     */
    String waterGoal = "12", stepGoal = "10000", calorieGoal = "250";
    /**
     * Glass count shared by the water loader callback and the less and more buttons. The buttons
     * keep it between 0 and 25 inclusive.
     */
    int waterProgress = 0;
    String stepsToday, calToday;
    GoogleFitUtils googleFitUtils;
    FirebaseUtils firebaseUtils;
    private ArrayList<ProgramModel> programs;
    private ProgramDashboardAdapter programAdapter;
    private CardView share;
    TextView tipTitle, tipBody;
    LinearLayout tipLayout;
    /**
     * Filled from the dashboard response and placed in both the share link and the share text.
     */
    String refCode="";
    /**
     * Cleared when a tracker callback receives non-zero data. Set back to true when an activity
     * result is anything other than a successful request 0.
     */
    private boolean authPending = true;
    /**
     * Kept as a field so the continue button lambda in getCouponCode can dismiss the dialog that
     * the same method creates and shows.
     */
    AlertDialog alertDialog2;
    RecyclerView offers_re;
    OffersAdapter offersAdapter;
    ArrayList<OffersModel> offersList;
    CircleIndicator2 indicator;

    /**
     * Points at the Notification node for the stored userId. It is built in onCreateView so that
     * onResume and onPause can attach and detach the badge listener.
     */
    DatabaseReference readReference;
    /**
     * Badge view taken from the options menu. It stays null until onCreateOptionsMenu runs, which
     * is why the listener checks it first.
     */
    TextView chatItem;

    public DashBoardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the notification icon and badge do
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dash_board, container, false);

        programs_re = rootView.findViewById(R.id.programs_re);
        step_card = rootView.findViewById(R.id.step_card);
        calories_card = rootView.findViewById(R.id.calories_card);
        water_layout = rootView.findViewById(R.id.water_layout);
        less = rootView.findViewById(R.id.less);
        more = rootView.findViewById(R.id.more);
        waterLoader = rootView.findViewById(R.id.waterLoader);
        todaySteps = rootView.findViewById(R.id.todaySteps);
        todayCal = rootView.findViewById(R.id.todayCal);
        remainSteps = rootView.findViewById(R.id.remainSteps);
        todayWater = rootView.findViewById(R.id.todayWater);
        stepProgress = rootView.findViewById(R.id.stepProgress);
        calProgress = rootView.findViewById(R.id.calProgress);
        share = rootView.findViewById(R.id.share);
        tipBody = rootView.findViewById(R.id.tipBody);
        tipTitle = rootView.findViewById(R.id.tipTitle);
        tipLayout = rootView.findViewById(R.id.tipLayout);
        offers_re = rootView.findViewById(R.id.offers_re);


        // The same list instance is handed to the adapter. fetchData appends to it and then
        // notifies the adapter, so it must not be replaced.
        offersList = new ArrayList<>();
        offersAdapter = new OffersAdapter(offersList, getActivity());
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        offers_re.setLayoutManager(mLayoutManager1);

        // PagerSnapHelper makes the horizontal list settle on one offer per swipe. The same helper
        // is passed to the indicator so the highlighted dot follows the offer that has snapped
        // into place.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(offers_re);

        indicator = (CircleIndicator2) rootView.findViewById(R.id.indicator);
        indicator.attachToRecyclerView(offers_re, snapHelper);
        offers_re.setAdapter(offersAdapter);
        // Registering the indicator's observer keeps the number of dots matched to the adapter
        // after fetchData calls notifyDataSetChanged.
        offersAdapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());

        offersAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // The offer code goes into the analytics properties. If put throws, the event is
                // still logged, with an empty object.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("code",offersList.get(position).getCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Tools.logEventWithProperties("Offer Open",obj);
                getCouponCode(getActivity(),offersList.get(position));
            }
        });

        step_card.setOnClickListener(this);
        calories_card.setOnClickListener(this);
        water_layout.setOnClickListener(this);
        less.setOnClickListener(this);
        more.setOnClickListener(this);
        share.setOnClickListener(this);

        // Shared with programAdapter. fetchData clears and refills it in place so the adapter sees
        // the new items.
        programs = new ArrayList<>();
        firebaseUtils = new FirebaseUtils(getActivity());

        // The userId comes from the general shared preferences, with "0" when it is missing.
        // Nothing is read from this node until onResume adds the listener.
        readReference = FirebaseDatabase.getInstance().getReference().child("Notification").child(Tools.getGeneralSharedPref(getActivity()).getString("userId", "0"));


        /**adapter for programs*/

        programAdapter = new ProgramDashboardAdapter(programs, getActivity(), new ProgramDashboardAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Passes the tapped program's id so the details screen knows which program to
                // show.
                Intent intent = new Intent(getActivity(), ProgramDetailsActivity.class);
                intent.putExtra("id", programs.get(position).getId());
                startActivity(intent);
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        programs_re.setLayoutManager(mLayoutManager);
        programs_re.setAdapter(programAdapter);


        // Runs on every view creation. The trackers are started from the response callback, not
        // here, so they use the server goals rather than the defaults.
        fetchData();

        return rootView;
    }

    /**
     * Shows a dialog with the offer's name, discount and code. Tapping the code area only copies
     * the code. The continue button copies it as well, closes the dialog and opens a programs
     * screen.
     */
    public void getCouponCode(final Context context, OffersModel model) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewAlert = inflater.inflate(R.layout.dialog_coupon, null);
        alert.setView(viewAlert);
        alert.setCancelable(true);

        TextView name = viewAlert.findViewById(R.id.name);
        TextView discount = viewAlert.findViewById(R.id.discount);
        TextView coupon = viewAlert.findViewById(R.id.coupon);
        LinearLayout couponLayout = viewAlert.findViewById(R.id.couponLayout);

        name.setText(model.getName());
        // An offerType of "1" shows the discount as a rupee amount; any other value shows a
        // percentage. For example, discount "200" with type "1" reads "200 INR Off", and discount
        // "20" with type "2" reads "20% Off".
        if (model.getOfferType().equalsIgnoreCase("1")) {
            discount.setText(model.getDiscount() + " INR Off");
        } else {
            discount.setText(model.getDiscount() + "% Off");
        }
        coupon.setText(model.getCode());

        // Copies the code to the clipboard but leaves the dialog open.
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("coupon", model.getCode());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Coupon copied to clipboard!", Toast.LENGTH_LONG).show();
            }
        });

        TextView continueButton = (TextView) viewAlert.findViewById(R.id.login);
        // After copying, a promotype of "1" opens the details screen for the offer's programId.
        // Any other value opens the full programs list.
        continueButton.setOnClickListener(v -> {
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
                Intent intent = new Intent(context, ProgramsActivity.class);
                startActivity(intent);
            }

        });


        // The field is replaced on every call, so the continue lambda dismisses the most recently
        // shown dialog. The field is assigned from show() before any button can be tapped.
        alertDialog2 = null;
        alertDialog2 = alert.show();
        // Replaces the window's default background with the app's dialog drawable.
        alertDialog2.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_background_drawable));
    }


    /**
     * Function to set up Water Drank Ring
     */
    void setUpWaterLoader() {
        // Reads today's stored glass count and turns it into the loader level and the summary
        // text.
        firebaseUtils.getWaterToday(new FirebaseUtils.OnDataRecieved() {
            @Override
            public void onDataReady(String wPlaceholder) {
                // The stored value is an integer string, or "" before today's first glass.
                waterProgress = wPlaceholder.isEmpty() ? 0 : Integer.parseInt(wPlaceholder);
                Log.d("glasses", "" + waterProgress);
                // The loader receives 100 minus the percentage drunk, clamped at 0. With a goal of
                // 12, 3 glasses gives 25, so 75 is passed. 15 glasses gives 125, then -25, which
                // is clamped to 0.
                float progress = ((float) waterProgress / Float.parseFloat(waterGoal)) * 100;
                Log.d("water goal", waterGoal);
                Log.d("Progress", "" + progress);
                progress = 100 - progress;
                if (progress < 0)
                    progress = 0;

                /**setting loader*/

                waterLoader.setProgress((int) progress);
                todayWater.setText("You Drank " + waterProgress + " Glasses water today!");
            }

        });

    }

    /**
     * Forwards to the host only while mListener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface, or attaching throws. This means the
        // fragment can only live inside activities that implement it.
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
        // Cleared so the fragment keeps no reference to the activity after it detaches.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.step_card) {
            /**step goal activity*/
            if (todaySteps.getText().toString().equalsIgnoreCase("Enable Now")) {
                Intent intent = new Intent(getActivity(), FitnessDevicesActivity.class);
                startActivity(intent);
            }else {
                Intent intent = new Intent(getActivity(), StepsGraphActivity.class);
                intent.putExtra("goal", stepGoal);
                startActivity(intent);
            }


        } else if (i == R.id.calories_card) {
            /**calories goal activity*/
            if (todayCal.getText().toString().equalsIgnoreCase("Enable Now")) {
                Intent intent = new Intent(getActivity(), FitnessDevicesActivity.class);
                startActivity(intent);
            }else {
                Intent intent = new Intent(getActivity(), CaloriesGraphActivity.class);
                intent.putExtra("goal", calorieGoal);
                startActivity(intent);
            }


        } else if (i == R.id.water_layout) {
            /**water goal activity*/

            Intent intent = new Intent(getActivity(), WaterGraphActivity.class);
            // Passes the goal string as received from the server, or the default.
            intent.putExtra("goal", waterGoal);
            startActivity(intent);

        } else if (i == R.id.less) {
            // Stops at zero with a toast. The pre-decrement updates the field before
            // setWaterProgress runs, so the field and the saved value stay equal, for example 3
            // becomes 2.
            if (waterProgress > 0) {
                Log.d("Current", "" + waterProgress);
                setWaterProgress(--waterProgress);
            } else {
                Tools.initCustomToast(getActivity(), "Number can't be less than zero!");
            }


        } else if (i == R.id.more) {
            // The cap of 25 does not depend on the water goal. From 24 the count can rise to 25;
            // at 25 the toast is shown instead.
            if (waterProgress < 25) {
                Log.d("Current", "" + waterProgress);
                setWaterProgress(++waterProgress);
            } else {
                Tools.initCustomToast(getActivity(), "Number can't be greater than 25!");
            }


        } else if (i == R.id.share) {
            buildDeepLink();
        }
    }

    /**
     * Uses the same loader calculation as setUpWaterLoader. It also saves the count to Firebase as
     * a string, which getWaterToday reads back on the next load.
     */
    void setWaterProgress(int glasses) {
        Log.d("Glasses count", "" + glasses);
        float progress = ((float) glasses / Float.parseFloat(waterGoal)) * 100;
        Log.d("Progress", "" + progress);
        progress = 100 - progress;
        if (progress < 0)
            progress = 0;

        todayWater.setText("You Drank " + glasses + " Glasses water today!");
        waterLoader.setProgress((int) progress);
        firebaseUtils.setWater("" + glasses);
    }


    /**
     * Shows a blocking dialog and sends a GET request to the dashboard endpoint for the stored
     * dietitianId. It then parses goals, offers, referral figures and programs into the shared
     * fields and views.
     */
    void fetchData() {


        AlertDialog ad = Tools.getDialog("Fetching data...", getActivity());
        ad.show();

        // dietitianId comes from the general shared preferences, with "0" when it is missing.
        String url = Urls.Dashboard + "?dietitianId=" + Tools.getGeneralSharedPref(getActivity()).getString("dietitianId", "0");

        NetworkManager.getInstance(getActivity()).sendGetRequest(url, getActivity(), new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String resp) {
                /*------------on getting response--------*/
                ad.dismiss();
                Log.d("ResponseSlots", resp);
                try {
                    JSONObject response = new JSONObject(resp);
                    // A res value of 1 means success. Any other value toasts the server's msg. A
                    // JSONException is only printed, so the views keep their earlier or default
                    // values.
                    if (response.getInt("res") == 1) {
                        JSONObject object = response.getJSONObject("data");
                        JSONObject goals = object.getJSONObject("goals");
                        // The goals replace the defaults before setUpTrackers runs, so progress is
                        // measured against the server values.
                        calorieGoal = goals.getString("cal_goal");
                        waterGoal = goals.getString("water_goal");
                        stepGoal = goals.getString("step_goal");

                        // optString returns an empty string instead of throwing when the field is
                        // absent.
                        refCode = object.optString("referral_code");

                        // id, offer_type and promo_type are read as ints and stored as strings. A
                        // missing or mistyped field throws, which skips the rest of this response,
                        // programs included.
                        JSONArray offers = object.getJSONArray("offers");
                        for (int i = 0; i < offers.length(); i++) {
                            JSONObject object1 = offers.getJSONObject(i);
                            OffersModel model = new OffersModel("" + object1.getInt("id"), object1.getString("exp_date"), object1.getString("name"),
                                    object1.getString("content"), object1.getString("code"), object1.getString("program_id"), "" + object1.getInt("offer_type"), "" + object1.getInt("promo_type"), object1.getString("discount"));
                            offersList.add(model);
                        }
                        // Hides the dots when there are no offers to page through.
                        if(offersList.size()==0){
                            indicator.setVisibility(View.GONE);
                        }else {
                            indicator.setVisibility(View.VISIBLE);
                        }
                        offersAdapter.notifyDataSetChanged();

                        /**not null pointer*/
                        if(getActivity()!=null) {

                            SharedPreferences.Editor editor = Tools.getGeneralEditor(getActivity());
                            editor.putString("refer_code", refCode);
                            // Referral counts are stored as strings and default to 0 when the
                            // response omits them.
                            editor.putString("total_ref", "" + object.optInt("referrals_count", 0));
                            editor.putString("active_ref", "" + object.optInt("active_referrals", 0));
                            // commit writes synchronously, so the values are saved before the
                            // trackers start.
                            editor.commit();

                            setUpTrackers();
                        }

                        /**hide tips and list programs*/
                        if (object.getInt("tag")!=2&&object.getInt("tag")!=6){
                            tipLayout.setVisibility(View.GONE);
                            JSONArray availableData = object.getJSONArray("programs");
                            // Clearing first makes the list match exactly the latest response.
                            programs.clear();
                            for (int i = 0; i < availableData.length(); i++) {
                                JSONObject objD = availableData.getJSONObject(i);
                                ProgramModel model = new ProgramModel("" + objD.getInt("id"), objD.getString("name"), "", false);
                                programs.add(model);
                            }
                            programAdapter.notifyDataSetChanged();
                        }


                    } else {
                        Tools.initCustomToast(getActivity(), response.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                ad.dismiss();
                // On a network failure the dialog is closed and a generic network toast is shown.
                // All fields keep their earlier values.
                Tools.initNetworkErrorToast(getActivity());
            }
        });

    }


    /**
     * Sends the same dashboard request but updates only the three goals before re-running
     * setUpTrackers. Offers, programs and the referral code are left unchanged.
     */
    void fetchGoals(){
        AlertDialog ad = Tools.getDialog("Fetching data...", getActivity());
        ad.show();

        String url = Urls.Dashboard + "?dietitianId=" + Tools.getGeneralSharedPref(getActivity()).getString("dietitianId", "0");

        NetworkManager.getInstance(getActivity()).sendGetRequest(url, getActivity(), new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String resp) {
                /*------------on getting response--------*/
                ad.dismiss();
                Log.d("ResponseSlots", resp);
                try {
                    JSONObject response = new JSONObject(resp);
                    if (response.getInt("res") == 1) {
                        JSONObject object = response.getJSONObject("data");
                        JSONObject goals = object.getJSONObject("goals");
                        calorieGoal = goals.getString("cal_goal");
                        waterGoal = goals.getString("water_goal");
                        stepGoal = goals.getString("step_goal");
                        setUpTrackers();


                    } else {
                        Tools.initCustomToast(getActivity(), response.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                ad.dismiss();
                Tools.initNetworkErrorToast(getActivity());
            }
        });
    }

    /**
     * Interface to communicate with Activities
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Refreshes the water loader first, then creates a GoogleFitUtils whose callbacks fill the
     * step and calorie cards when data arrives. A separate FirebaseUtils instance copies each
     * non-zero reading to Firebase.
     */
    public void setUpTrackers(){


        setUpWaterLoader();

        FirebaseUtils mFirebaseUtils = new FirebaseUtils(getActivity());
        googleFitUtils = new GoogleFitUtils(getActivity(), new GoogleFitUtils.OnDataReady() {

            @Override
            public void onStepsReady(String steps) {
                // A count of "0" is treated as no data. The remaining-steps line is hidden and
                // "Enable Now" is shown, which the step card click checks.
                if (!steps.equalsIgnoreCase("0")) {
                    remainSteps.setVisibility(View.VISIBLE);
                    todaySteps.setText(steps + " Steps Today!");
                    mFirebaseUtils.syncStepsData(steps);

                    // Both strings must parse as integers. With a goal of 10000 and 4200 steps,
                    // the line reads 5800 steps away. At 12000 steps the difference is -2000, so
                    // the achieved message is shown.
                    int remSteps = Integer.parseInt(stepGoal) - Integer.parseInt(steps);

                    if(remSteps>0) {
                        remainSteps.setText("You are " + (remSteps) + " steps away from your target");
                    }else {
                        remainSteps.setText("You've achieved your daily goal!");
                    }

                    /**
                     * Calculating progress
                     */
                    float progress = (Float.parseFloat(steps) / Float.parseFloat(stepGoal)) * 100;
                    Log.d("steps", "" + progress);
                    if (progress <= 100)
                        stepProgress.setProgress((int) (progress));
                    else
                        stepProgress.setProgress(100);

                    authPending = false;
                    // setOnce records the user property only the first time, so later readings do
                    // not overwrite it.
                    Identify identify = new Identify().setOnce("Steps Tracking", "Yes");
                    Amplitude.getInstance().identify(identify);

                } else {
                    remainSteps.setVisibility(View.GONE);
                    todaySteps.setText("Enable Now");

                }


            }

            @Override
            public void onCaloriesReady(String make, String model, String brand, String steps) {
                // The make argument carries the calories figure. For example, 125 of a 250 goal
                // sets the bar to 50, and anything above the goal sets it to 100.
                if (!make.equalsIgnoreCase("0")) {
                    todayCal.setText("You have burnt " + make + " Cal. today!");
                    mFirebaseUtils.syncCaloriesData(make);

                    /**
                     * Calculating progress
                     */
                    float progress = (Float.parseFloat(make) / Float.parseFloat(calorieGoal)) * 100;
                    Log.d("steps", "" + progress);
                    if (progress <= 100)
                        calProgress.setProgress((int) (progress));
                    else
                        calProgress.setProgress(100);

                    authPending = false;

                }else {
                    todayCal.setText("Enable Now");
                }

            }

            @Override
            public void onWeeklyDataReady(ArrayList<String> stepsData, ArrayList<String> dayName) {

            }


        });
        googleFitUtils.setFlag(false);
        // init starts the read. The callbacks above run later, once Google Fit returns data.
        googleFitUtils.init();

    }



    /**
     * Creates a short dynamic link carrying the referral code and, on success, fetches a banner
     * image. It then shares the text and link with the image, or as plain text when the image or
     * the storage permission is not available.
     */
    public void buildDeepLink() {
        AlertDialog ad = Tools.getDialog("Processing...", getActivity());
        ad.show();

        // The referral code goes into the ref query parameter. The social preview title and
        // description use the clinic and dietitianName values from shared preferences.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse("https://referral.example/?ref="+refCode))
                .setDomainUriPrefix("https://referral.example/")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build()).setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").setAppStoreId("YOUR_APP_STORE_ID").build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle("Join " + Tools.getGeneralSharedPref(getActivity()).getString("clinic", "Sample Clinic")).setDescription("Start your health journey with " + Tools.getGeneralSharedPref(getActivity()).getString("dietitianName", "")).build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // On success the share text combines the dietitian name, the referral code
                        // and the short link. The preview link is only logged.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            Log.d("Short linkl", shortLink.toString());
                            Log.d("Preview Link", flowchartLink.toString());
                            String textBody1 = "Hey, I'm enjoying getting fit with " + Tools.getGeneralSharedPref(getActivity()).getString("dietitianName", "") + "\nJoin me using my code " + refCode + "\n" +
                                    "Or Click here : " + shortLink.toString();
                            // The banner loads asynchronously, and the processing dialog is closed
                            // only in this callback.
                            new getSharableImage(getActivity(), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/banner2.png?alt=media&token=YOUR_TOKEN", new OnImageReady() {
                                @Override
                                public void imageReady(Bitmap bitmaps) {
                                    ad.dismiss();
                                    try {
                                        // A null bitmap falls back to a plain text share without
                                        // asking for any permission.
                                        if (bitmaps != null) {


                                            // Write storage permission is requested before
                                            // MediaStore.insertImage saves the banner, because the
                                            // share needs a content URI for the image.
                                            Dexter.withActivity(getActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                                                @Override
                                                public void onPermissionGranted(PermissionGrantedResponse response) {

                                                    String path = null;
                                                    try {
                                                        // insertImage returns the saved image's URI as a
                                                        // string. Any exception while saving or sharing
                                                        // becomes a toast.
                                                        path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmaps, "Refer", null);
                                                        Uri image_uri = Uri.parse(path);
                                                        Intent shareIntent = new Intent();
                                                        shareIntent.setAction(Intent.ACTION_SEND);
                                                        shareIntent.putExtra(Intent.EXTRA_TEXT, textBody1);
                                                        shareIntent.putExtra(Intent.EXTRA_STREAM, image_uri);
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
                                                    // Only a permanent denial falls back to a text
                                                    // share. An ordinary denial shares nothing.
                                                    if (response.isPermanentlyDenied()) {
                                                        Intent shareIntent = new Intent();
                                                        shareIntent.setAction(Intent.ACTION_SEND);
                                                        shareIntent.putExtra(Intent.EXTRA_TEXT, textBody1);
                                                        shareIntent.setType("text/plain");
                                                        startActivity(shareIntent);

                                                    }
                                                }

                                                @Override
                                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                    // Continues the system request without showing a
                                                    // rationale first.
                                                    token.continuePermissionRequest();
                                                }
                                            }).check();
                                        } else {
                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, textBody1);
                                            shareIntent.setType("text/plain");
                                            startActivity(shareIntent);
                                        }
                                    } catch (android.content.ActivityNotFoundException ex) {
                                        Tools.initCustomToast(getActivity(), "Some error occured! Try again.");
                                    }
                                }
                            }).execute();
                        } else {
                            // If link creation fails, only a toast is shown.
                            Tools.initCustomToast(getActivity(), "Some error occured! Try again.");
                        }
                    }
                });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The badge starts hidden until the database listener reports an unread notification.
        inflater.inflate(R.menu.notifications, menu);
        MenuItem menuItem = menu.findItem(R.id.notify);
        View actionView = menuItem.getActionView();
        chatItem = (TextView) actionView.findViewById(R.id.cart_badge);
        chatItem.setVisibility(View.GONE);
        // A custom action view takes its own clicks, so the tap is passed to onOptionsItemSelected
        // by hand.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.notify) {
            Intent intent = new Intent(getActivity(), NotificationsActivity.class);
            startActivity(intent);
        }
        // Returns true for every item, which marks each selection as handled.
        return true;
    }

    /**
     * Shows the badge only when the node has a read child whose text equals "false", ignoring
     * case. A missing child or any other value hides it.
     */
    ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            Log.d("Data changed", dataSnapshot.toString());
            /**set notification badge*/
            if (chatItem != null) {
                if (dataSnapshot.hasChild("read")) {
                    if (dataSnapshot.child("read").getValue().toString().equalsIgnoreCase("false")) {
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
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    @Override
    public void onResume() {
        // Paired with the removal in onPause, so the listener is active only while the fragment is
        // resumed and is never registered twice.
        readReference.addValueEventListener(valueEventListener);
        super.onResume();
    }

    @Override
    public void onPause() {
        readReference.removeEventListener(valueEventListener);
        super.onPause();
    }



    /**
     * Lets the host activity set the same flag that the tracker callbacks and onActivityResult
     * change.
     */
    public void setAuthPending(boolean authPending) {
        this.authPending = authPending;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK re-runs setUpTrackers to reload the cards. Every
        // other result sets authPending back to true and passes the result to the superclass.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Log.d("In if", "" + resultCode);

            setUpTrackers();

        } else {
            authPending = true;
            Log.d("In if", "inElse");
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

}
