/*
 * Collects a new user's profile on the sign-up info screen, checks it, and posts it to the sign-up
 * endpoint. onCreate fills the country, referral code and unit choices from general shared
 * preferences and routes taps on goal, height, weight unit, gender and city to pickers; the city
 * picker loads cities for the stored country id and records both city and state. On save, onClick
 * turns height into a feet-dash-inches string and weight into kilograms, checks the required
 * fields, then calls requestFetch. A successful response with dietitian status 1 stores user and
 * dietitian details, identifies the user for analytics and calls getAccessControls, which stores
 * permission flags, unit defaults and feature flags before opening MainActivity and closing this
 * screen.
 */
package com.qualanex.ediet.general;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Constants;
import com.qualanex.ediet.Utils.NetworkCallsUtils;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.OnCountriesDataReceived;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.analytics.MixPanelEventUtils;
import com.qualanex.ediet.selectiondialogs.CountryModel;
import com.qualanex.ediet.selectiondialogs.DialogUtils;
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves the save button, goal, gender views, height and weight-unit fields; the city
 * field has its own lambda instead.
 */
public class EdietSignUpInfo extends AppCompatActivity implements View.OnClickListener {


    EditText firstName_edit, lastname_edit, goal_edit, dietitian_code, ref_code, height, weight, weightUnit, country, city;
    RadioGroup refRG;
    RadioButton yes, no;
    TextView save;
    ImageView maleIcon, femaleIcon;
    TextView maleText, femaleText;
    LinearLayout male_view, female_view;
    /**
     * Country id passed to the city lookup and matched in setUpCountry; onCreate replaces it with
     * the stored country_id, or 101 when none is stored.
     */
    int country_code = 0;

    int female_flag = 0;
    int male_flag = 0;
    /**
     * Stays empty until a gender view is tapped, and save refuses to go on while it is empty.
     */
    String gender = "";
    String unitWeight = "Kgs";
    /**
     * The ft. in. start value is replaced in onCreate by the stored height_unit (cms by default);
     * the height picker updates it, and setheightInInches branches on it.
     */
    String unitHeight = "ft. in.";
    /**
     * Height as sent to the server, in the form feet-dash-inches such as 5-7, built only by
     * setheightInInches.
     */
    String heightString = "";
    /**
     * Weight as sent to the server, converted to kilograms on save when the unit field reads lbs.
     */
    String weightString = "";
    String weightUnitString = "";
    String firstName,goal;
    /**
     * Second comma-separated part of the chosen city label; only the city dialog sets it.
     */
    String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ediet_activity_sign_up_info);

        firstName_edit = findViewById(R.id.editFirstName);
        lastname_edit = findViewById(R.id.editLastName);
        male_view = findViewById(R.id.male);
        female_view = findViewById(R.id.female);
        findViewById(R.id.referCode).setVisibility(View.GONE);
        goal_edit = findViewById(R.id.goal_choose);
        save = findViewById(R.id.save_signUpInfo_button);
        femaleIcon = findViewById(R.id.female_icon);
        maleIcon = findViewById(R.id.male_icon);
        femaleText = findViewById(R.id.female_text);
        maleText = findViewById(R.id.male_text);
        dietitian_code = findViewById(R.id.dietitian_code);
        ref_code = findViewById(R.id.ref_code);
        refRG = findViewById(R.id.refRG);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        height = findViewById(R.id.height);
        weight = findViewById(R.id.weight);
        weightUnit = findViewById(R.id.selectWeightUnit);
        country = findViewById(R.id.country);
        city = findViewById(R.id.city);
        // Not focusable, so a tap opens the city search dialog instead of the keyboard; the same
        // holds for goal, height and weight unit below.
        city.setFocusable(false);

        // Starts with the unit saved by getAccessControls on an earlier run, or Kgs when none is
        // stored.
        weightUnit.setText(Tools.getGeneralSharedPref(this).getString("weight_unit", "Kgs"));

        findViewById(R.id.referCode).setVisibility(View.GONE);
        // A referral code already in preferences is shown here and, below, locked against editing.
        ref_code.setText(Tools.getGeneralSharedPref(this).getString("user_ref", ""));
        country.setText(Tools.getGeneralSharedPref(this).getString("country", ""));
        // The country is never typed: it comes from preferences or from setUpCountry.
        country.setEnabled(false);
        if(Tools.getText(country).isEmpty())
            setUpCountry();
        // Read after setUpCountry is started; the lookup callback reads this field only when it
        // runs.
        country_code = Tools.getGeneralSharedPref(this).getInt("country_id", 101);
        if (!Tools.getGeneralSharedPref(this).getString("user_ref", "").equalsIgnoreCase(""))
            ref_code.setEnabled(false);

        // Overrides the field default, so a user with nothing stored starts in centimetres.
        unitHeight = Tools.getGeneralSharedPref(this).getString("height_unit", "cms");

        goal_edit.setFocusable(false);
        height.setFocusable(false);
        weightUnit.setFocusable(false);
        goal_edit.setOnClickListener(this);
        save.setOnClickListener(this);
        female_view.setOnClickListener(this);
        male_view.setOnClickListener(this);
        height.setOnClickListener(this);
        weightUnit.setOnClickListener(this);
        // Each tap issues a fresh city request for the current country_code and shows the results
        // in a searchable dialog.
        city.setOnClickListener(view -> {
            //api service
            NetworkCallsUtils networkCalls = new NetworkCallsUtils();
            networkCalls.getAllCities(this, country_code, new OnCountriesDataReceived() {
                @Override
                public void onCountriesData(int status, ArrayList<CountryModel> countriesList) {
                    if (status == 1) {
                        ArrayList<SingleSelectionModel> list = new ArrayList<>();
                        for (int i = 0; i < countriesList.size(); i++) {
                            // A name such as A;B becomes A,B, and the index becomes the item id;
                            // the comma form is split again when an item is chosen.
                            list.add(new SingleSelectionModel("" + i, countriesList.get(i).getName().replaceAll(";", ",")));
                        }
                        DialogUtils.getSingleSearchDialog(EdietSignUpInfo.this, list, new DialogUtils.OnSingleItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index, SingleSelectionModel selected_food) {
                                // For the label A,B the city field gets A and state gets B.
                                city.setText(selected_food.getLabel().split(",")[0]);
                                state = selected_food.getLabel().split(",")[1];
                            }
                        });
                    } else {
                        // Any status other than 1 only shows a toast; city and state keep their
                        // earlier values.
                        Tools.initCustomToast(EdietSignUpInfo.this, "Some error occurred! Please try again later.");
                    }
                }
            });

        });
    }

    /**
     * Loads all countries and writes into the country field the name whose id equals country_code;
     * when status is not 1 or no id matches, the field stays empty.
     */
    private void setUpCountry() {
        //api service
        NetworkCallsUtils networkCalls = new NetworkCallsUtils();
        networkCalls.getAllCountriesWithCodes(this, new OnCountriesDataReceived() {
            @Override
            public void onCountriesData(int status, ArrayList<CountryModel> countriesList) {
                if (status == 1) {
                    for (int i = 0; i < countriesList.size(); i++) {
                        // Stops at the first match, so a repeated id resolves to the earlier
                        // entry.
                        if (countriesList.get(i).getId() == country_code) {
                            country.setText(countriesList.get(i).getName());
                            break;
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Save first turns height and weight into the server's units, then checks fields in a
        // fixed order: required fields, gender, referral code.
        if (id == R.id.save_signUpInfo_button) {
            goal = goal_edit.getText().toString();
            firstName = firstName_edit.getText().toString();

            // Rebuilds heightString from the shown text with the current unitHeight, so the value
            // matches even if no picker was opened in this session.
            if (!height.getText().toString().trim().isEmpty())
                setheightInInches(height.getText().toString().trim());

            weightUnitString = weightUnit.getText().toString().trim();
            weightString = weight.getText().toString().trim();

            // Only lbs, in any letter case, is converted; any other unit text is sent as typed.
            if (weightUnitString.equalsIgnoreCase("lbs") && !weightString.isEmpty()) {
                Double lbsToKg = 0.453592;
                // Example: 150 lbs gives 150 × 0.453592, about 68.04, stored back as text in
                // weightString.
                weightString = String.valueOf((Double.valueOf(Float.parseFloat(weightString) * lbsToKg)));
            }
            // Goal, first name, height text, weight and city must all be non-empty; last name and
            // dietitian code may be blank.
            if (!goal.equalsIgnoreCase("") && !firstName.equalsIgnoreCase("") &&
                    !height.getText().toString().equals("") && !weightString.equals("") && !Tools.getText(city).isEmpty()) {

                // Gender is checked only after the other fields pass, so a form missing both shows
                // the general message first.
                if (gender.equalsIgnoreCase("")) {
                    Tools.initCustomToast(this, "Please select gender to continue!");
                } else {
                    RadioButton checkedRadioButton = findViewById(refRG.getCheckedRadioButtonId());
                    // A referral code is required here, so every request sent from this button
                    // carries is_ref 1.
                    if (ref_code.getText().toString().trim().isEmpty()){
                        Log.d("In if", "yes Selected");
                        Tools.initCustomToast(this, "Please Enter Referral Code!");
                    } else {
                        requestFetch("1");
                    }
                }
            } else {
                Tools.initCustomToast(this, "Please fill all the details to continue");
            }
        }


        // Goal choices come from the goal string-array resource, and the chosen label is shown in
        // the field.
        if (id == R.id.goal_choose) {
            DialogUtils.getSingleSelectionDialog(EdietSignUpInfo.this, DialogUtils.getSingleArrayListWithResource(this, R.array.goal),
                    new DialogUtils.OnSingleItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index, SingleSelectionModel selected) {
                            goal_edit.setText(selected.getLabel());
                        }
                    });
        }
        // Tapping female always colours the female view pink; the male view is greyed only when
        // male was the previous choice.
        if (id == R.id.female) {
            if (gender.equalsIgnoreCase("male")) {
                femaleIcon.setColorFilter(getResources().getColor(R.color.pink_200), PorterDuff.Mode.SRC_IN);
                femaleText.setTextColor(getResources().getColor(R.color.pink_200));
                maleIcon.setColorFilter(getResources().getColor(R.color.dark_gray), PorterDuff.Mode.SRC_IN);
                maleText.setTextColor(getResources().getColor(R.color.dark_gray));
                gender = "female";
            } else {
                femaleIcon.setColorFilter(getResources().getColor(R.color.pink_200), PorterDuff.Mode.SRC_IN);
                femaleText.setTextColor(getResources().getColor(R.color.pink_200));

                gender = "female";
            }
        }
        // Mirrors the female branch: the male view turns blue, and the female view is greyed only
        // if female was chosen before.
        if (id == R.id.male) {
            if (gender.equalsIgnoreCase("female")) {
                femaleIcon.setColorFilter(getResources().getColor(R.color.dark_gray), PorterDuff.Mode.SRC_IN);
                femaleText.setTextColor(getResources().getColor(R.color.dark_gray));
                maleIcon.setColorFilter(getResources().getColor(R.color.blue_200), PorterDuff.Mode.SRC_IN);
                maleText.setTextColor(getResources().getColor(R.color.blue_200));
                gender = "male";

            } else {
                maleIcon.setColorFilter(getResources().getColor(R.color.blue_200), PorterDuff.Mode.SRC_IN);
                maleText.setTextColor(getResources().getColor(R.color.blue_200));
                gender = "male";
            }
        }
        if (id == R.id.height) {
            // The picker hands back both the value and the unit, so a switch between units inside
            // the dialog reaches unitHeight.
            DialogUtils.getSimpleNumberPickerHeight(EdietSignUpInfo.this, "Select Your Height", unitHeight, 40, new DialogUtils.OnNumberPicked() {
                @Override
                public void onNumberPicked(String value, int pos, String unit) {
                    height.setText(value);
                    unitHeight = unit;
                    Log.d("unit", unitHeight);
                    // Updated right away so heightString follows the latest pick even before save
                    // runs it again.
                    setheightInInches(value);

                }
            });
        }
        // Weight units come from the weightUnit string-array resource; the label is read back on
        // save to decide whether to convert.
        if (id == R.id.selectWeightUnit) {
            DialogUtils.getSingleSelectionDialog(this, DialogUtils.getSingleArrayListWithResource(this, R.array.weightUnit)
                    , new DialogUtils.OnSingleItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index, SingleSelectionModel selected_food) {
                            weightUnit.setText(selected_food.getLabel());
                        }
                    });
        }
    }

    /**
     * Converts the shown height into the feet-dash-inches string the server receives, choosing the
     * branch by unitHeight.
     */
    public void setheightInInches(String value) {
        if (unitHeight.equals("ft. in.")) {
            // In ft. in. mode the value looks like 5'7": split on the apostrophe gives 5, and the
            // remaining 7" split on the double quote gives 7, so heightString is 5-7.
            String feet = value.split("'")[0];

            String inche = value.split("'")[1].split("\"")[0];
            Log.d("Height", feet + "-" + inche);
            heightString = feet + "-" + inche;

        } else {
            // Centimetres must be a whole number string. Example: 170 / 2.54 ≈ 66.93 inches, feet
            // = 5, inches = 66.93 % 12 truncated to 6, giving 5-6.
            Double inches = Integer.parseInt(value) / 2.54;
            int feet = (int) (inches / (double) 12);
            int inchess = (int) (inches % 12);
            heightString = feet + "-" + inchess;
        }
    }

    /**
     * Sends the collected profile to the sign-up endpoint while a wait dialog is shown, and on
     * success stores the account and continues to getAccessControls.
     */
    void requestFetch(String ref) {
        // Hides the keyboard before the blocking dialog appears.
        checkFocus();
        AlertDialog ad = Tools.getDialog("Please Wait...", this);
        ad.show();
        Map<String, String> params = new HashMap<String, String>();

        params.put("first_name", firstName);
        params.put("last_name", lastname_edit.getText().toString());
        params.put("gender", gender);
        params.put("goal", goal);
        params.put("dietitianCode", dietitian_code.getText().toString());
        params.put("ref_code", ref_code.getText().toString());
        params.put("weight", weightString);
        params.put("height", heightString);
        // The caller's flag; the save path always passes 1.
        params.put("is_ref", ref);
        params.put("country", Tools.getText(country));
        params.put("city", Tools.getText(city));
        // Taken from the city dialog's split of the chosen label.
        params.put("state", state);


        Log.d("params", params.toString());
        String url = Urls.save_signUp_info;
        // Each callback dismisses the wait dialog first, so it closes whether the reply parses or
        // not.
        NetworkManager.getInstance(this).
                sendPostRequestWithHeader(url, params, this, new NetworkManager.OnAPIResponse() {
                    @Override
                    public void onResponse(String response) {
                        ad.dismiss();
                        Log.d("Response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int res = jsonObject.getInt("res");
                            String msg = jsonObject.getString("msg");
                            // Any res other than 1 shows the server's msg and leaves the user on
                            // this screen to try again.
                            if (res == 1) {
                                SharedPreferences.Editor editor = Tools.getGeneralEditor(EdietSignUpInfo.this);
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                JSONObject userObj = dataObj.getJSONObject("user");
                                // Account fields are written to the editor before the dietitian
                                // check; the commit further down writes them to preferences
                                // together with the profile.
                                editor.putString("userId", userObj.getInt("userId") + "");
                                editor.putString("auth_token", userObj.getString("token"));
                                editor.putString("phone", userObj.optString("phone"));

                                int dietitianStatus = dataObj.getInt("dietitian_status");
                                // Everything after this, including the move to getAccessControls,
                                // happens only when dietitian_status is 1; any other value ends
                                // the callback with the screen still open.
                                if (dietitianStatus == 1) {

                                    editor.putString("gender", gender);

                                    editor.putString("profileEmail", userObj.optString("email"));
                                    editor.putString("profileName", firstName);
                                    editor.putString("profileImage", userObj.optString("photo"));

                                    // optJSONObject yields null when dietitian is absent, so the
                                    // calls below depend on the server sending it whenever
                                    // dietitian_status is 1.
                                    JSONObject dietitianObj = dataObj.optJSONObject("dietitian");
                                    editor.putString("dietitianName", dietitianObj.optString("name"));
                                    editor.putString("dietitianPic", dietitianObj.getString("photo"));
                                    editor.putString("dietitianId", "" + dietitianObj.optInt("dietitianId", 0));
                                    editor.putString("dietitianPhone", dietitianObj.getString("phone"));
                                    editor.putString("clinic", dietitianObj.getString("clinic"));
                                    editor.putString("dietitianEmail", dietitianObj.getString("email"));
                                    editor.putString("clinicId", dietitianObj.optString("clinicId", "0"));
                                    editor.putString("dietitianExp", dietitianObj.getString("exp"));
                                    // A synchronous commit, so user id, token and dietitian
                                    // details are stored before the analytics calls and the
                                    // access-control request that follow.
                                    editor.commit();

                                    Identify identify = new Identify()
                                            .set("name", userObj.optString("name", "-"));
                                    identify.set("phone", userObj.optString("phone"));
                                    identify.set("clinic", dietitianObj.getString("clinic"));
                                    // The Amplitude user id is the same userId saved in
                                    // preferences, so later events attach to this account.
                                    Amplitude.getInstance().setUserId("" + userObj.getInt("userId"));
                                    Amplitude.getInstance().identify(identify);

                                    // Full name is first name plus a space plus last name, so a
                                    // blank last name leaves a trailing space.
                                    JSONObject propertyParam = new MixPanelEventUtils().getSignUpParams(firstName + " " + lastname_edit.getText().toString(),
                                            userObj.optString("email"), userObj.optString("phone"),
                                            dietitianObj.getString("clinic"));
                                    new MixPanelEventUtils().identifyUser(EdietSignUpInfo.this, propertyParam);

                                    // Final step of a successful sign-up; that method opens
                                    // MainActivity and closes this screen.
                                    getAccessControls();
                                }
                            } else {
                                Tools.initCustomToast(getApplicationContext(), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        ad.dismiss();
                        Tools.initNetworkErrorToast(getApplicationContext());
                    }
                });
    }

    /**
     * Hides the soft keyboard for whichever of the first name, last name and weight fields has
     * focus; the picker fields are not focusable, so they never hold the keyboard.
     */
    private void checkFocus() {
        if (firstName_edit.hasFocus()) {
            // Any failure while hiding the keyboard is printed and ignored, so it never stops the
            // request.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(firstName_edit.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (lastname_edit.hasFocus()) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(lastname_edit.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (weight.hasFocus()) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(weight.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches per-feature permissions and app defaults and stores them in general preferences;
     * every outcome, including failure, ends by opening MainActivity with firstOpen 1 and
     * finishing this screen.
     */
    private void getAccessControls(){

        AlertDialog ad = Tools.getDialog("Loading...", this);
        ad.show();
        NetworkManager.getInstance(this).sendGetRequest(Urls.access_controls, this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int res = jsonObject.getInt("res");
                    if (res == 1) {

                        SharedPreferences.Editor editor = Tools.getGeneralEditor(EdietSignUpInfo.this);
                        // Marks that the access controls arrived; the section flags below come
                        // from the first entry of data only.
                        editor.putBoolean("access_controls", true);

                        JSONArray dataArray=jsonObject.getJSONArray("data");
                        // With an empty data array no section flags are written and that commit is
                        // skipped, but defaults and features are still read.
                        if(dataArray.length()>0) {
                            JSONObject dataObj = dataArray.getJSONObject(0);

                            JSONObject chatObj = dataObj.optJSONObject("Chat");
                            if (chatObj != null) {
                                // Each optBoolean defaults to true, so a section present without a
                                // key grants that access; a section missing altogether leaves the
                                // earlier stored flags unchanged.
                                editor.putBoolean("access_chat", chatObj.optBoolean("View", true));
                                editor.putBoolean("access_video", chatObj.optBoolean("Video", true));
                            }

                            JSONObject referObj = dataObj.optJSONObject("Refer");
                            if (referObj != null)
                                editor.putBoolean("access_refer", referObj.optBoolean("View", true));

                            JSONObject offersObj = dataObj.optJSONObject("Offers");
                            if (offersObj != null) {
                                editor.putBoolean("access_offer_view", offersObj.optBoolean("View", true));
                                editor.putBoolean("access_offer_apply", offersObj.optBoolean("Apply", true));
                            }

                            JSONObject programsObj = dataObj.optJSONObject("Package");
                            if (programsObj != null) {
                                editor.putBoolean("access_programs", programsObj.optBoolean("View", true));
                                editor.putBoolean("access_programs_prices", programsObj.optBoolean("Price", true));
                            }

                            JSONObject paymentsObj = dataObj.optJSONObject("Payment");
                            if (paymentsObj != null)
                                editor.putBoolean("access_payments", paymentsObj.optBoolean("History", true));

                            JSONObject progressObj = dataObj.optJSONObject("Progress");
                            if (progressObj != null)
                                editor.putBoolean("access_show_target_weight", progressObj.optBoolean("TargetWeight", true));

                            JSONObject exerciseObj = dataObj.optJSONObject("Exercise");
                            if (exerciseObj != null)
                                editor.putBoolean("access_exercises", exerciseObj.optBoolean("View", true));

                            JSONObject appointmentObj = dataObj.optJSONObject("Appointment");
                            if(appointmentObj != null){
                                editor.putBoolean("access_appointments", appointmentObj.optBoolean("History", true));
                                editor.putBoolean("access_book_appointments", appointmentObj.optBoolean("Book", true));
                                editor.putBoolean("access_reschedule", appointmentObj.optBoolean("Reschedule", true));
                            }

                            // Commits the permission flags before the defaults section is read.
                            editor.commit();
                        }

                        // getJSONObject throws when "defaults" or "feature" is absent. The
                        // JSONException is caught and leads to MainActivity as an error does.
                        JSONObject defaultObj = jsonObject.getJSONObject("defaults");

                        SharedPreferences.Editor editor1 = Tools.getGeneralEditor(EdietSignUpInfo.this);
                        // A height value of feet&inches, in any case, stores ft. in.; any other
                        // value stores cms, and a missing height entry also stores ft. in.
                        if (defaultObj.has("height")) {
                            if (defaultObj.getJSONObject("height").getString("value").equalsIgnoreCase("feet&inches"))
                                editor1.putString("height_unit", "ft. in.");
                            else
                                editor1.putString("height_unit", "cms");
                        }
                        else
                            editor1.putString("height_unit", "ft. in.");

                        if (defaultObj.has("weight")) {
                            // A weight value of kgs, in any case, stores Kgs, any other value
                            // stores Lbs, and a missing weight entry stores Kgs; onCreate reads
                            // this back on the next visit.
                            if (defaultObj.getJSONObject("weight").getString("value").equalsIgnoreCase("kgs"))
                                editor1.putString("weight_unit", "Kgs");
                            else
                                editor1.putString("weight_unit", "Lbs");
                        }
                        else
                            editor1.putString("weight_unit", "Kgs");

                        // Feature flags default to off, and parafit_flag to 0, when their keys are
                        // missing.
                        JSONObject featuresObj = jsonObject.getJSONObject("feature");
                        editor1.putBoolean("blood_parameters", featuresObj.optBoolean("bloodparameters", false));
                        editor1.putBoolean("zocoshop", featuresObj.optBoolean("shop", false));
                        editor1.putInt("parafit_flag", featuresObj.optInt("zm_flag", 0));
                        editor1.putBoolean("group_chat", featuresObj.optBoolean("group_chat", false));
                        editor1.putBoolean("sessions_access", featuresObj.optBoolean("session", false));
                        editor1.putBoolean("feature_chat_restructure", featuresObj.optBoolean("new_chat", false));
                        editor1.putBoolean("zocomeals_feature", featuresObj.optBoolean("zocomeals", false));
                        // The two automation settings are written only when the block exists, and
                        // each defaults to 1 if its key is absent.
                        if (featuresObj.has("zocomeals_automation")) {
                            JSONObject automationObj = featuresObj.getJSONObject("zocomeals_automation");
                            editor1.putString(Constants.MealChangeAutomation, automationObj.optString("meal_change", "1"));
                            editor1.putString(Constants.MealTypeChangeAutomation, automationObj.optString("meal_type_change", "1"));
                        }
                        // Applied asynchronously, just before MainActivity starts and reads from
                        // the same preferences.
                        editor1.apply();

                        Intent intent = new Intent(EdietSignUpInfo.this, MainActivity.class);
                        intent.putExtra("firstOpen", 1);
                        startActivity(intent);
                        finish();

                    } else {
                        // A res other than 1 skips storing anything and still continues into the
                        // app.
                        Intent intent = new Intent(EdietSignUpInfo.this, MainActivity.class);
                        intent.putExtra("firstOpen", 1);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure takes the same path as a network error: the dialog is
                    // dismissed and MainActivity opens.
                    onError();
                }
            }

            @Override
            public void onError() {
                ad.dismiss();
                // Sign-up already succeeded at this point, so a failed access-control request
                // still lets the user into the app.
                Intent intent = new Intent(EdietSignUpInfo.this, MainActivity.class);
                intent.putExtra("firstOpen", 1);
                startActivity(intent);
                finish();
            }
        });

        // Started right after the access-control request without waiting for it, so both requests
        // run alongside each other.
        NetworkCallsUtils networkCallsUtils = new NetworkCallsUtils();
        networkCallsUtils.getPlanViewFlag(this);
    }
}
