/*
 * Shows a list of FoodDataModel entries in a RecyclerView, with three row kinds chosen from each
 * entry's is_zocomeal string: "1" gives a ZocoMealsFoodItem row, "0" a ZocoMealFoodSet row, and
 * any other value a plain MyViewHolder food row. onBindViewHolder passes adapter-wide state into
 * each holder's bind method: the recipe and taken flags, the actions switch, the addresses JSON
 * keyed by address id, and the two listeners. Each bind fills its views and attaches click
 * handlers. Taken and missed clicks build a DiaryDataModel and hand it, with the row position, to
 * OnDiaryDataChanged. Menu and address-chip clicks report an id and a string action code through
 * OnDotMenuClicked. Listeners are captured when a row is bound, so a listener set later reaches
 * only rows bound after that.
 */
package com.qualanex.ediet.zocomeals.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.diet.DiaryDataModel;
import com.qualanex.ediet.diet.FoodDataModel;
import com.qualanex.ediet.diet.FoodOptionsAdapter;
import com.qualanex.ediet.diet.FoodOptionsModel;
import com.qualanex.ediet.diet.MacroModel;
import com.qualanex.ediet.diet.OnDiaryDataChanged;
import com.qualanex.ediet.selectiondialogs.DialogUtils;
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel;
import com.qualanex.ediet.zocomeals.mealactions.MealDescriptionActivity;
import com.qualanex.ediet.zocomeals.utils.OnConfirmation;
import com.qualanex.ediet.zocomeals.utils.ZocoMealsUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. The shown code relies only on the three values being distinct.
     */
    private static final int FOOD = 944;
    private static final int ZOCO_MEAL = 325;
    private static final int ZOCO_MEAL_SET = 742;

    /**
     * The caller's list itself is stored, not a copy. Every position lookup reads this list, so
     * any change the caller makes needs a notify call before rows reflect it.
     */
    private ArrayList<FoodDataModel> foodList;
    private Context mCtx;

    /**
     * Both listeners start null. MyViewHolder and the taken flow check onDiaryDataChanged for null
     * before using it; onDotMenuClicked is called without a check from the address chip and menu
     * handlers.
     */
    private OnDiaryDataChanged onDiaryDataChanged;
    private OnDotMenuClicked onDotMenuClicked;

    /**
     * recipe_flag is forwarded to MyViewHolder and to each FoodOptionsAdapter it builds.
     * taken_flag decides whether taken/missed controls or badges appear. zocomeals_actions set to
     * false hides the three-dot menu on both meal row types.
     */
    private boolean recipe_flag = false;
    private boolean taken_flag = false;
    private boolean zocomeals_actions = false;

    /**
     * Lookup from an item's address id to an address object. Both meal holders read the string
     * keys phone_num, house_no, street, landmark, pin_code, city, country and address_name from
     * each value.
     */
    private JSONObject addresses = new JSONObject();

    /**
     * Stores all arguments as given; the list and the addresses object are kept by reference.
     */
    public FoodAdapter(ArrayList<FoodDataModel> foodist, Context mCtx, boolean recipe_flag, boolean taken_flag, boolean zocomeals_actions, JSONObject addresses) {
        this.foodList = foodist;
        this.mCtx = mCtx;
        this.recipe_flag = recipe_flag;
        this.taken_flag = taken_flag;
        this.zocomeals_actions = zocomeals_actions;
        this.addresses = addresses;
    }

    public void setOnDiaryDataChanged(OnDiaryDataChanged onDiaryDataChanged) {
        this.onDiaryDataChanged = onDiaryDataChanged;
    }

    public void setOnDotMenuClicked(OnDotMenuClicked onDotMenuClicked) {
        this.onDotMenuClicked = onDotMenuClicked;
    }

    /**
     * Replacing the lookup calls notifyDataSetChanged, so every visible row rebinds and rebuilds
     * its address text and chip from the new object.
     */
    public void setAddresses(JSONObject addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    /**
     * Unlike setAddresses, this does not notify. Rows already bound keep their old taken controls
     * until the caller refreshes the adapter.
     */
    public void setTaken_flag(boolean taken_flag) {
        this.taken_flag = taken_flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both meal row types inflate the same zocomeal_template_food_list_item layout and differ
        // only in holder class and bind logic. Every other type uses food_list_item.
        if (viewType == ZOCO_MEAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zocomeal_template_food_list_item, parent, false);
            return new ZocoMealsFoodItem(view);
        } else if (viewType == ZOCO_MEAL_SET) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zocomeal_template_food_list_item, parent, false);
            return new ZocoMealFoodSet(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_list_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is recomputed from the same entry in each branch below, so each cast
        // matches the holder class onCreateViewHolder made for that type.
        FoodDataModel meal = foodList.get(position);
        Log.d("meal", meal.getFoodName() + "   " + meal.getIs_zocomeal());

        if (getItemViewType(position) == FOOD) {
            ((MyViewHolder) holder).bind(meal, recipe_flag, taken_flag, mCtx, onDiaryDataChanged);
        } else if (getItemViewType(position) == ZOCO_MEAL) {
            // A JSONException that escapes bind is only printed. The row keeps whatever views were
            // set before the throw.
            try {
                ((ZocoMealsFoodItem) holder).bind(meal, mCtx, onDotMenuClicked, addresses, zocomeals_actions);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == ZOCO_MEAL_SET) {
            try {
                ((ZocoMealFoodSet) holder).bind(meal, mCtx, onDotMenuClicked, addresses, zocomeals_actions, taken_flag, onDiaryDataChanged);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return foodList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison ignores case. For example, "1" maps to ZOCO_MEAL, "0" to ZOCO_MEAL_SET,
        // and "" or "2" to FOOD.
        if (foodList.get(position).getIs_zocomeal().equalsIgnoreCase("1")) {
            return ZOCO_MEAL;
        } else if (foodList.get(position).getIs_zocomeal().equalsIgnoreCase("0")) {
            return ZOCO_MEAL_SET;
        } else {
            return FOOD;
        }
    }

    /**
     * Builds and shows the macro dialog for the entry at position. The entry's macros string is
     * parsed as a JSON object, and the cal, fibre, fats, carbs and protein values are written into
     * labelled lines. optString yields "" for a missing key, so {"cal":"250","fats":"9"} shows
     * "Calories : 250 KCal.", "Fat : 9g" and "Fiber : g".
     */
    private void showDialogPolygon(int position) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_header_layout);
        // A transparent window background lets only the shape drawn by dialog_header_layout show
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);

        TextView fiberText = dialog.findViewById(R.id.fiberTxt);
        TextView fatText = dialog.findViewById(R.id.fatTxt);
        TextView carbsText = dialog.findViewById(R.id.carbsTxt);
        TextView proteinText = dialog.findViewById(R.id.protienTxt);

        TextView calText = dialog.findViewById(R.id.cal);

        final FoodDataModel meal = foodList.get(position);

        // If the macros string fails to parse, the exception is printed and the dialog still opens
        // with the layout's own default texts.
        try {
            Log.d("macro", meal.getMacros());
            JSONObject object = new JSONObject(meal.getMacros());
            calText.setText("Calories : " + object.optString("cal") + " KCal.");
            fiberText.setText("Fiber : " + object.optString("fibre") + "g");
            fatText.setText("Fat : " + object.optString("fats") + "g");
            carbsText.setText("Carbs : " + object.optString("carbs") + "g");
            proteinText.setText("Proteins : " + object.optString("protein") + "g");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.show();
    }

    /**
     * Plain food row. It has an expandable list of alternative options, an info button for the
     * macro dialog, and taken/missed controls that report to OnDiaryDataChanged.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView foodName, foodQuant, foodCal, foodNotes;
        ImageView showOption;
        RecyclerView food_options_re;
        CardView optionsCard;
        LinearLayout foodLayout;
        LinearLayout takenLayout;
        View taken, missed;
        TextView takenStatus;
        ImageView info;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            foodName = itemView.findViewById(R.id.foodName);
            foodQuant = itemView.findViewById(R.id.foodQuant);
            foodCal = itemView.findViewById(R.id.foodCal);
            foodNotes = itemView.findViewById(R.id.foodNotes);
            showOption = itemView.findViewById(R.id.showOption);
            food_options_re = itemView.findViewById(R.id.food_options_re);
            optionsCard = itemView.findViewById(R.id.optionsCard);
            foodLayout = itemView.findViewById(R.id.foodLayout);
            takenLayout = itemView.findViewById(R.id.takenLayout);
            taken = itemView.findViewById(R.id.taken);
            missed = itemView.findViewById(R.id.missed);
            takenStatus = itemView.findViewById(R.id.takenStatus);
            info = itemView.findViewById(R.id.info);
        }

        /**
         * Because holders are recycled, bind first resets the options list, the options card and
         * the quantity visibility. This keeps a previous entry's expanded or hidden state from
         * leaking into this row.
         */
        public void bind(FoodDataModel meal, boolean recipe_flag, boolean takenFlag, Context mCtx, OnDiaryDataChanged onDiaryDataChanged) {
            food_options_re.setVisibility(View.GONE);
            optionsCard.setVisibility(View.GONE);

            foodQuant.setVisibility(View.VISIBLE);

            // The macro flag takes priority: when it is set, the info button appears and the
            // calorie line is hidden. Otherwise the calorie line appears only when the calorie
            // flag is set, for example "320 Cal.".
            if (meal.isMacro_flag()) {
                info.setVisibility(View.VISIBLE);
                foodCal.setVisibility(View.GONE);
            } else {
                info.setVisibility(View.GONE);

                if (meal.isFoodCalorieFlag()) {
                    foodCal.setVisibility(View.VISIBLE);
                    foodCal.setText(meal.getFoodCalories() + " Cal.");
                } else {
                    foodCal.setVisibility(View.GONE);
                }
            }

            // The handler reads getAdapterPosition at click time rather than a bind-time index, so
            // the dialog uses the entry currently at this row.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogPolygon(getAdapterPosition());
                }
            });

            foodName.setText(Tools.toTitleCase(meal.getFoodName()));

            // A quantity that is blank after trimming hides the line. The text is still set below,
            // and the VISIBLE reset at the top of bind restores the line for the next entry.
            if (meal.getFoodQuant().trim().isEmpty()) {
                foodQuant.setVisibility(View.GONE);
            }

            foodQuant.setText(Tools.toTitleCase(meal.getFoodQuant()));

            if (meal.getFoodNotes().trim().isEmpty()) {
                foodNotes.setVisibility(View.GONE);
            } else {
                foodNotes.setVisibility(View.VISIBLE);
                foodNotes.setText(meal.getFoodNotes());
            }

            // When taken tracking is on, a taken flag of "0" shows the taken/missed buttons. "1"
            // shows a "Taken" badge, and any other value shows a "Missed" badge. With tracking
            // off, both are hidden.
            if (takenFlag) {
                if (meal.getTakenFlag().equalsIgnoreCase("0")) {
                    takenStatus.setVisibility(View.GONE);
                    takenLayout.setVisibility(View.VISIBLE);
                } else {
                    takenLayout.setVisibility(View.GONE);
                    takenStatus.setVisibility(View.VISIBLE);
                    if (meal.getTakenFlag().equalsIgnoreCase("1")) {
                        takenStatus.setText("Taken");
                        takenStatus.setBackgroundResource(R.drawable.taken_back);
                    } else {
                        takenStatus.setText("Missed");
                        takenStatus.setBackgroundResource(R.drawable.missed_back);
                    }
                }
            } else {
                takenLayout.setVisibility(View.GONE);
                takenStatus.setVisibility(View.GONE);
            }

            // Toggles the options list by its current visibility. Expanding rotates the arrow from
            // 0 to 180 degrees, builds a new FoodOptionsAdapter from the entry's options on every
            // expand, and fades the list in. Collapsing rotates back and fades out. setFillAfter
            // keeps the arrow at its end angle after the animation.
            showOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (food_options_re.getVisibility() == View.GONE) {
                        RotateAnimation animation = new RotateAnimation(0, 180, showOption.getPivotX(), showOption.getPivotY());
                        animation.setDuration(300);
                        animation.setRepeatCount(0);
                        animation.setRepeatMode(Animation.REVERSE);
                        animation.setFillAfter(true);
                        showOption.startAnimation(animation);

                        FoodOptionsAdapter mAdapter = new FoodOptionsAdapter(meal.getOptionsList(), mCtx, recipe_flag);

                        RecyclerView.LayoutManager mManager = new LinearLayoutManager(mCtx);
                        food_options_re.setLayoutManager(mManager);
                        food_options_re.setAdapter(mAdapter);
                        food_options_re.setVisibility(View.VISIBLE);
                        optionsCard.setVisibility(View.VISIBLE);
                        food_options_re.startAnimation(AnimationUtils.loadAnimation(mCtx, android.R.anim.fade_in));
                    } else {
                        RotateAnimation animation = new RotateAnimation(180, 0, showOption.getPivotX(), showOption.getPivotY());
                        animation.setDuration(300);
                        animation.setRepeatCount(0);
                        animation.setRepeatMode(Animation.REVERSE);
                        animation.setFillAfter(true);
                        showOption.startAnimation(animation);
                        // The fade-out starts before the view is set to GONE, so the animation is
                        // attached while the view is still visible.
                        food_options_re.startAnimation(AnimationUtils.loadAnimation(mCtx, android.R.anim.fade_out));
                        food_options_re.setVisibility(View.GONE);
                        optionsCard.setVisibility(View.GONE);
                    }
                }
            });

            if (recipe_flag) {
                foodLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            // When the entry has options, the arrow is hidden and its click handler is run once
            // through callOnClick. bind has just set the list to GONE, so this always takes the
            // expand path and options appear open. The listener must be attached above before this
            // call, or callOnClick would do nothing.
            if (meal.getOptionsList().size() == 0) {
                showOption.setVisibility(View.GONE);
            } else {
                showOption.setVisibility(View.GONE);
                showOption.callOnClick();
            }

            // Acts only when a diary listener exists and the entry is still "0". Without options,
            // the diary name is the food name with the quantity appended. For example, "Oats" with
            // quantity "1 bowl" becomes "Oats( 1 bowl )". With options, the user picks from a list
            // instead.
            taken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDiaryDataChanged != null) {
                        if (meal.getTakenFlag().equalsIgnoreCase("0")) {
                            if (meal.getOptionsList().size() == 0) {
                                String foodName = meal.getFoodName();
                                if (!meal.getFoodQuant().trim().isEmpty()) {
                                    foodName += "( " + meal.getFoodQuant() + " )";
                                }

                                DiaryDataModel model = new DiaryDataModel(meal.getFoodId(), foodName, "",
                                        true, false, new MacroModel());
                                onDiaryDataChanged.onDataChanged(model, getAdapterPosition());
                            } else {
                                // The array holds the main food at index 0 and each option name
                                // after it. Two options give three entries: main, option 1 and
                                // option 2.
                                final String[] data = new String[meal.getOptionsList().size() + 1];
                                String foodName = meal.getFoodName();
                                if (!meal.getFoodQuant().trim().isEmpty()) {
                                    foodName += "( " + meal.getFoodQuant() + " )";
                                }
                                data[0] = foodName;
                                Log.d("Data 0", foodName);
                                for (int i = 1; i <= meal.getOptionsList().size(); i++) {
                                    data[i] = meal.getOptionsList().get(i - 1).getFoodName();
                                    Log.d("Data " + i, data[i]);
                                }

                                DialogUtils.getSingleSelectionDialog(mCtx, "What did you eat?", DialogUtils.getSingleArrayListWithStringArray(data), new DialogUtils.OnSingleItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(int index, SingleSelectionModel data1) {
                                        // The picked label is matched back to data by
                                        // case-insensitive text, not by the index argument, and
                                        // the first match decides. An option whose name equals the
                                        // main entry's label therefore counts as the main food. An
                                        // option passes the label as both name and third argument
                                        // with the last flag true. The main food passes "" and
                                        // false.
                                        String selected = data1.getLabel();

                                        boolean optionSelected = false;
                                        for (int i = 0; i < data.length; i++) {
                                            if (data[i].equalsIgnoreCase(selected)) {
                                                optionSelected = i != 0;
                                                break;
                                            }
                                        }

                                        if (optionSelected) {
                                            DiaryDataModel model = new DiaryDataModel(meal.getFoodId(), selected,
                                                    selected, true, true, new MacroModel());
                                            onDiaryDataChanged.onDataChanged(model, getAdapterPosition());
                                        } else {
                                            DiaryDataModel model = new DiaryDataModel(meal.getFoodId(), selected,
                                                    "", true, false, new MacroModel());
                                            onDiaryDataChanged.onDataChanged(model, getAdapterPosition());
                                        }
                                    }
                                });
                            }
                        } else {
                            if (meal.getTakenFlag().equalsIgnoreCase("1")) {

                            } else {

                            }
                        }
                    }
                }
            });

            // Only an entry still at "0" reacts. The text typed into the "eaten instead" dialog
            // becomes the third DiaryDataModel argument, with an empty name and both booleans
            // false.
            missed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDiaryDataChanged != null) {
                        if (meal.getTakenFlag().equalsIgnoreCase("0")) {
                            DialogUtils.getDialogWithTitle(mCtx, "What did you eat instead?", new DialogUtils.OnCustomItemPicked() {
                                @Override
                                public void onNumberPicked(String data) {
                                    DiaryDataModel model = new DiaryDataModel(meal.getFoodId(), "",
                                            data, false, false, new MacroModel());
                                    onDiaryDataChanged.onDataChanged(model, getAdapterPosition());
                                }
                            });
                        }
                    }
                }
            });

            // Tapping a badge reopens the choice. On a "Taken" badge, a reply of "2" from the
            // taken dialog resets the flag to "0" and runs the missed handler. On a "Missed"
            // badge, any reply resets the flag and runs the taken handler. The reset must happen
            // before callOnClick because both handlers act only when the flag is "0".
            takenStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDiaryDataChanged != null) {
                        if (meal.getTakenFlag().equalsIgnoreCase("1")) {
                            DialogUtils.getTakenDialog(mCtx, new DialogUtils.OnCustomItemPicked() {
                                @Override
                                public void onNumberPicked(String data) {
                                    if (data.equalsIgnoreCase("2")) {
                                        meal.setTakenFlag("0");
                                        missed.callOnClick();
                                    }
                                }
                            });
                        } else if (meal.getTakenFlag().equalsIgnoreCase("2")) {
                            DialogUtils.getMissedDialog(mCtx, meal.getOtherFood(), new DialogUtils.OnCustomItemPicked() {
                                @Override
                                public void onNumberPicked(String data) {
                                    meal.setTakenFlag("0");
                                    taken.callOnClick();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Meal row without taken tracking. It shows a generic meal title, type badge, notes and
     * delivery address, and its three-dot menu reports pause, address and delivery actions through
     * OnDotMenuClicked.
     */
    public class ZocoMealsFoodItem extends RecyclerView.ViewHolder {

        TextView foodName, foodType, address;
        ImageView dotMenu;
        TextView mealStatus;
        LinearLayout takenLayout;
        View taken, missed;
        TextView takenStatus;
        CardView imageCard;
        TextView foodNotes;
        TextView addressChipText;
        ImageView addressIcon;
        View addressChip;
        TextView foodQuant;
        ImageView foodTypeIcon;
        TextView foodCal;

        /**
         * Caches the views of the shared meal layout. This holder leaves the banner image unbound
         * and keeps imageCard hidden.
         */
        public ZocoMealsFoodItem(@NonNull View itemView) {
            super(itemView);
            foodName = itemView.findViewById(R.id.foodName);
            foodType = itemView.findViewById(R.id.foodType);
            address = itemView.findViewById(R.id.address);
            dotMenu = itemView.findViewById(R.id.dotMenu);
            mealStatus = itemView.findViewById(R.id.mealStatus);
            takenLayout = itemView.findViewById(R.id.takenLayout);
            taken = itemView.findViewById(R.id.taken);
            missed = itemView.findViewById(R.id.missed);
            takenStatus = itemView.findViewById(R.id.takenStatus);
            imageCard = itemView.findViewById(R.id.imageCard);
            foodNotes = itemView.findViewById(R.id.foodNotes);
            addressChipText = itemView.findViewById(R.id.addressChipText);
            addressIcon = itemView.findViewById(R.id.addressIcon);
            addressChip = itemView.findViewById(R.id.addressChip);
            foodQuant = itemView.findViewById(R.id.foodQuant);
            foodTypeIcon = itemView.findViewById(R.id.type_icon);
            foodCal = itemView.findViewById(R.id.foodCal);
        }

        public void bind(FoodDataModel model, Context mCtx, OnDotMenuClicked onDotMenuClicked, JSONObject addresses, boolean zocomeals_actions) throws JSONException {
            String addressText = "";
            JSONObject address_json;
            String addressName = "";

            // The title comes from the "clinic" entry in general shared preferences with " Meal"
            // appended; the entry's own food name is not shown in this row type.
            foodName.setText(Tools.getGeneralSharedPref(mCtx).getString("clinic", "Acme") + " Meal");
            foodType.setText(model.getFoodType());
            foodTypeIcon.setVisibility(View.GONE);
            foodType.setVisibility(View.VISIBLE);
            foodCal.setVisibility(View.GONE);

            // The type text picks the badge background, matched case-insensitively. veg and vegan
            // use veg_back; Non-veg and egg use nonveg_back. The type icon was set to GONE above
            // and stays hidden here, so the tints only change the icon's colour filter.
            if (model.getFoodType().equalsIgnoreCase("veg") || model.getFoodType().equalsIgnoreCase("vegan")) {
                foodType.setBackgroundResource(R.drawable.veg_back);
                foodTypeIcon.setColorFilter(mCtx.getColor(R.color.green_700));
            } else if (model.getFoodType().equalsIgnoreCase("Non-veg")) {
                foodType.setBackgroundResource(R.drawable.nonveg_back);
                foodTypeIcon.setColorFilter(mCtx.getColor(R.color.red_700));
            } else if (model.getFoodType().equalsIgnoreCase("egg")) {
                foodType.setBackgroundResource(R.drawable.nonveg_back);
                foodTypeIcon.setColorFilter(mCtx.getColor(R.color.brown_500));
            } else {
                foodTypeIcon.setVisibility(View.GONE);
            }

            if (model.getFoodNotes().trim().isEmpty()) {
                foodNotes.setVisibility(View.GONE);
            } else {
                foodNotes.setVisibility(View.VISIBLE);
                foodNotes.setText(model.getFoodNotes());
            }

            imageCard.setVisibility(View.GONE);

            // Builds a one-line address. The phone number comes first; house_no, street, landmark
            // and pin_code follow only when non-empty; city and country are always appended. For
            // example, "555", "7", "", "", "100", "Town", "Land" gives "555, 7, 100, Town, Land".
            // A missing key throws from getString, which is caught here, leaving partial text and
            // an empty addressName.
            try {
                if (addresses.has(model.getAddressId())) {
                    address_json = addresses.getJSONObject(model.getAddressId());
                    addressText += address_json.getString("phone_num");
                    if (!address_json.getString("house_no").isEmpty())
                        addressText += ", " + address_json.getString("house_no");

                    if (!address_json.getString("street").isEmpty())
                        addressText += ", " + address_json.getString("street");

                    if (!address_json.getString("landmark").isEmpty())
                        addressText += ", " + address_json.getString("landmark");

                    if (!address_json.getString("pin_code").isEmpty())
                        addressText += ", " + address_json.getString("pin_code");

                    addressText += ", " + address_json.getString("city");
                    addressText += ", " + address_json.getString("country");

                    addressName = address_json.getString("address_name");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The chip sends the address id, not the food id, with code "10" and the holder's
            // current absolute position.
            addressChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDotMenuClicked.onMenuItemSelected(model.getAddressId(), "10", getAbsoluteAdapterPosition());
                }
            });

            address.setText(addressText);
            // A non-empty delivery name overrides the address name on the chip label. The icon
            // still follows the address name: "home" in any case gives the home icon, and anything
            // else gives the pin.
            if (model.getDelivery_name().isEmpty())
                addressChipText.setText(addressName);
            else
                addressChipText.setText(model.getDelivery_name());

            if (addressName.equalsIgnoreCase("home"))
                addressIcon.setImageResource(R.drawable.ic_home);
            else
                addressIcon.setImageResource(R.drawable.ic_location_pin);

            // Each click builds a new menu from zoco_meals_pause_menu and dispatches on the item's
            // title text, so a title changed in the menu resource no longer matches any branch.
            // Pause Meal and Change Delivery ask for confirmation first and then send codes "2"
            // and "7". Change Address sends "4" at once, but only when address_change is "1". A
            // value of "0" or anything else shows a toast instead.
            dotMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu menu = new PopupMenu(mCtx, v);
                    menu.getMenuInflater().inflate(R.menu.zoco_meals_pause_menu, menu.getMenu());
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getTitle().toString().equalsIgnoreCase("Pause Meal")) {
                                ZocoMealsUtils zocoMealsUtils = new ZocoMealsUtils();
                                zocoMealsUtils.showConfirmationDialog("2", mCtx, "Pause Meal", new OnConfirmation() {
                                    @Override
                                    public void onConfirm() {
                                        onDotMenuClicked.onMenuItemSelected(model.getFoodId(), "2", getAbsoluteAdapterPosition());
                                    }
                                });


                            } else if (item.getTitle().toString().equalsIgnoreCase("Change Address")) {
                                if (model.getAddress_change().equalsIgnoreCase("1")) {
                                    onDotMenuClicked.onMenuItemSelected(model.getFoodId(), "4", getAbsoluteAdapterPosition());
                                } else if (model.getAddress_change().equalsIgnoreCase("0")) {
                                    Tools.initCustomToast(mCtx, "Cannot change address for this item!");
                                } else {
                                    Tools.initCustomToast(mCtx, "You've already requested this action!");
                                }
                            } else if (item.getTitle().toString().equalsIgnoreCase("Change Delivery")) {
                                ZocoMealsUtils zocoMealsUtils = new ZocoMealsUtils();
                                zocoMealsUtils.showConfirmationDialog("7", mCtx, "Change Delivery", new OnConfirmation() {
                                    @Override
                                    public void onConfirm() {
                                        onDotMenuClicked.onMenuItemSelected(model.getFoodId(), "7", getAbsoluteAdapterPosition());
                                    }
                                });
                            }
                            return true;
                        }
                    });
                    menu.show();
                }
            });

            // A meal_enabled of "0" hides the menu and shows the status label. The
            // zocomeals_actions check runs afterwards, so when actions are off the menu stays
            // hidden even for enabled meals.
            if (model.getMeal_enabled().equalsIgnoreCase("0")) {
                dotMenu.setVisibility(View.GONE);
                mealStatus.setVisibility(View.VISIBLE);
            } else {
                dotMenu.setVisibility(View.VISIBLE);
                mealStatus.setVisibility(View.GONE);
            }

            if (!zocomeals_actions) {
                dotMenu.setVisibility(View.GONE);
            }

            // Taken controls never appear for this row type, whatever the adapter's taken flag is.
            takenLayout.setVisibility(View.GONE);
            takenStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Meal row for a single named meal. It has quantity, banner, a full action menu, links to the
     * meal description screen, and the same taken/missed diary flow as MyViewHolder, with a
     * confirmation step in front.
     */
    public class ZocoMealFoodSet extends RecyclerView.ViewHolder {

        TextView foodName, foodType, address;
        ImageView dotMenu;
        TextView foodQuant;
        TextView mealStatus;
        LinearLayout takenLayout;
        View taken, missed;
        TextView takenStatus;
        ImageView banner;
        CardView imageCard;
        TextView foodNotes;
        TextView addressChipText;
        ImageView addressIcon;
        View addressChip;
        ImageView foodTypeIcon;
        TextView foodCal;

        public ZocoMealFoodSet(@NonNull View itemView) {
            super(itemView);

            foodName = itemView.findViewById(R.id.foodName);
            foodType = itemView.findViewById(R.id.foodType);
            address = itemView.findViewById(R.id.address);
            dotMenu = itemView.findViewById(R.id.dotMenu);
            foodQuant = itemView.findViewById(R.id.foodQuant);
            mealStatus = itemView.findViewById(R.id.mealStatus);
            takenLayout = itemView.findViewById(R.id.takenLayout);
            taken = itemView.findViewById(R.id.taken);
            missed = itemView.findViewById(R.id.missed);
            takenStatus = itemView.findViewById(R.id.takenStatus);
            banner = itemView.findViewById(R.id.banner);
            imageCard = itemView.findViewById(R.id.imageCard);
            foodNotes = itemView.findViewById(R.id.foodNotes);
            addressChipText = itemView.findViewById(R.id.addressChipText);
            addressIcon = itemView.findViewById(R.id.addressIcon);
            addressChip = itemView.findViewById(R.id.addressChip);
            foodTypeIcon = itemView.findViewById(R.id.type_icon);
            foodCal = itemView.findViewById(R.id.foodCal);
        }

        /**
         * Receives the adapter's taken flag and diary listener in addition to the menu inputs. The
         * final visibility of the menu and the taken controls comes from several later steps,
         * applied in order.
         */
        public void bind(final FoodDataModel model, Context mCtx, OnDotMenuClicked onDotMenuClicked, JSONObject addresses, boolean zocomeals_actions, boolean takenFlag, OnDiaryDataChanged onDiaryDataChanged) throws JSONException {
            String addressText = "";
            JSONObject address_json;
            String addressName = "";

            foodName.setText(Tools.toTitleCase(model.getFoodName().trim()));

            foodQuant.setVisibility(View.VISIBLE);
            foodQuant.setText(Tools.toTitleCase(model.getFoodQuant()));

            // Text is set before this check, so a blank quantity hides the line while the view
            // keeps its text.
            if (model.getFoodQuant().trim().isEmpty())
                foodQuant.setVisibility(View.GONE);
            else
                foodQuant.setVisibility(View.VISIBLE);

            foodTypeIcon.setVisibility(View.GONE);
            foodType.setVisibility(View.VISIBLE);
            foodCal.setVisibility(View.GONE);

            // Same background mapping as the other meal row. The icon was hidden just above and
            // stays hidden.
            if (model.getFoodType().equalsIgnoreCase("veg") || model.getFoodType().equalsIgnoreCase("vegan")) {
                foodType.setBackgroundResource(R.drawable.veg_back);
                foodTypeIcon.setColorFilter(mCtx.getColor(R.color.green_700));
            } else if (model.getFoodType().equalsIgnoreCase("Non-veg")) {
                foodType.setBackgroundResource(R.drawable.nonveg_back);
                foodTypeIcon.setColorFilter(mCtx.getColor(R.color.red_700));
            } else if (model.getFoodType().equalsIgnoreCase("egg")) {
                foodType.setBackgroundResource(R.drawable.nonveg_back);
                foodTypeIcon.setColorFilter(mCtx.getColor(R.color.brown_500));
            } else {
                foodTypeIcon.setVisibility(View.GONE);
            }

            foodType.setText(model.getFoodType());

            if (model.getFoodNotes().trim().isEmpty()) {
                foodNotes.setVisibility(View.GONE);
            } else {
                foodNotes.setVisibility(View.VISIBLE);
                foodNotes.setText(model.getFoodNotes());
            }

            // An empty banner string hides the image card. Otherwise the card is shown and
            // Tools.loadFoodBanner fills the banner image.
            if (model.getBanner().isEmpty()) {
                imageCard.setVisibility(View.GONE);
            } else {
                imageCard.setVisibility(View.VISIBLE);
                Tools.loadFoodBanner(model.getBanner(), banner);
            }

            Log.d("addressId", model.getAddressId());
            // Same address assembly as ZocoMealsFoodItem. A failed key lookup leaves partial text
            // and an empty addressName.
            try {
                if (addresses.has(model.getAddressId())) {
                    address_json = addresses.getJSONObject(model.getAddressId());
                    addressText += address_json.getString("phone_num");
                    if (!address_json.getString("house_no").isEmpty())
                        addressText += ", " + address_json.getString("house_no");

                    if (!address_json.getString("street").isEmpty())
                        addressText += ", " + address_json.getString("street");

                    if (!address_json.getString("landmark").isEmpty())
                        addressText += ", " + address_json.getString("landmark");

                    if (!address_json.getString("pin_code").isEmpty())
                        addressText += ", " + address_json.getString("pin_code");

                    addressText += ", " + address_json.getString("city");
                    addressText += ", " + address_json.getString("country");

                    addressName = address_json.getString("address_name");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("addressString", addressText);
            address.setText(addressText);

            addressChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDotMenuClicked.onMenuItemSelected(model.getAddressId(), "10", getAbsoluteAdapterPosition());
                }
            });

            if (model.getDelivery_name().isEmpty())
                addressChipText.setText(addressName);
            else
                addressChipText.setText(model.getDelivery_name());

            if (addressName.equalsIgnoreCase("home"))
                addressIcon.setImageResource(R.drawable.ic_home);
            else
                addressIcon.setImageResource(R.drawable.ic_location_pin);

            // Builds the menu from zocomeals_menu_actions and shows the changeType item only when
            // food_category_change is "1". Dispatch is by title. Pause Meal sends "2" and Change
            // Delivery "7", both after confirmation. Change Meal Type sends "3" after confirmation
            // when the category flag is "1". Change Address sends "4" when address_change is "1",
            // and Change Meal sends "6" when meal_change is "1". Other flag values show toasts.
            dotMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu menu = new PopupMenu(mCtx, v);
                    menu.getMenuInflater().inflate(R.menu.zocomeals_menu_actions, menu.getMenu());
                    menu.getMenu().findItem(R.id.changeType).setVisible(model.getFood_category_change().equalsIgnoreCase("1"));

                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getTitle().toString().equalsIgnoreCase("Pause Meal")) {
                                ZocoMealsUtils zocoMealsUtils = new ZocoMealsUtils();
                                zocoMealsUtils.showConfirmationDialog("2", mCtx, "Pause Meal", new OnConfirmation() {
                                    @Override
                                    public void onConfirm() {
                                        onDotMenuClicked.onMenuItemSelected(model.getFoodId(), "2", getAbsoluteAdapterPosition());
                                    }
                                });
                            } else if (item.getTitle().toString().equalsIgnoreCase("Change Meal Type")) {
                                if (model.getFood_category_change().equalsIgnoreCase("1")) {
                                    ZocoMealsUtils zocoMealsUtils = new ZocoMealsUtils();
                                    zocoMealsUtils.showConfirmationDialog("3", mCtx, "Change Meal Type", new OnConfirmation() {
                                        @Override
                                        public void onConfirm() {
                                            onDotMenuClicked.onMenuItemSelected(model.getFoodId(), "3", getAbsoluteAdapterPosition());
                                        }
                                    });
                                } else if (model.getFood_category_change().equalsIgnoreCase("0"))
                                    Tools.initCustomToast(mCtx, "Cannot change meal type for this item!");
                                else
                                    Tools.initCustomToast(mCtx, "You've already requested this action!");
                            } else if (item.getTitle().toString().equalsIgnoreCase("Change Address")) {
                                if (model.getAddress_change().equalsIgnoreCase("1")) {
                                    onDotMenuClicked.onMenuItemSelected(model.getFoodId(), "4", getAbsoluteAdapterPosition());
                                } else if (model.getAddress_change().equalsIgnoreCase("0")) {
                                    Tools.initCustomToast(mCtx, "Cannot change address for this item!");
                                } else {
                                    Tools.initCustomToast(mCtx, "You've already requested this action!");
                                }
                            } else if (item.getTitle().toString().equalsIgnoreCase("Change Meal")) {
                                if (model.getMeal_change().equalsIgnoreCase("1")) {
                                    onDotMenuClicked.onMenuItemSelected(model.getFoodId(), "6", getAbsoluteAdapterPosition());
                                } else if (model.getMeal_change().equalsIgnoreCase("0")) {
                                    Tools.initCustomToast(mCtx, "Cannot change meal type for this item!");
                                } else {
                                    Tools.initCustomToast(mCtx, "You've already requested this action!");
                                }
                            } else if (item.getTitle().toString().equalsIgnoreCase("Change Delivery")) {
                                ZocoMealsUtils zocoMealsUtils = new ZocoMealsUtils();
                                zocoMealsUtils.showConfirmationDialog("7", mCtx, "Change Delivery", new OnConfirmation() {
                                    @Override
                                    public void onConfirm() {
                                        onDotMenuClicked.onMenuItemSelected(model.getFoodId(), "7", getAbsoluteAdapterPosition());
                                    }
                                });
                            }
                            return true;
                        }
                    });
                    menu.show();
                }
            });

            // The name and the banner both open MealDescriptionActivity with the meal id as the
            // "id" extra. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mCtx is not an
            // Activity context.
            foodName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mCtx, MealDescriptionActivity.class);
                    intent.putExtra("id", model.getMeal_id());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(intent);
                }
            });

            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mCtx, MealDescriptionActivity.class);
                    intent.putExtra("id", model.getMeal_id());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(intent);
                }
            });

            // Unlike the plain row, the menu follows the taken state here: it is visible while the
            // flag is "0" or tracking is off, and hidden once a Taken or Missed badge shows.
            if (takenFlag) {
                if (model.getTakenFlag().equalsIgnoreCase("0")) {
                    takenStatus.setVisibility(View.GONE);
                    dotMenu.setVisibility(View.VISIBLE);
                    takenLayout.setVisibility(View.VISIBLE);
                } else {
                    takenLayout.setVisibility(View.GONE);
                    dotMenu.setVisibility(View.GONE);
                    takenStatus.setVisibility(View.VISIBLE);
                    if (model.getTakenFlag().equalsIgnoreCase("1")) {
                        takenStatus.setText("Taken");
                        takenStatus.setBackgroundResource(R.drawable.taken_back);
                    } else {
                        takenStatus.setText("Missed");
                        takenStatus.setBackgroundResource(R.drawable.missed_back);
                    }
                }
            } else {
                takenLayout.setVisibility(View.GONE);
                takenStatus.setVisibility(View.GONE);
                dotMenu.setVisibility(View.VISIBLE);
            }

            // A confirmation dialog with code "-1" comes first. The "0" check runs inside
            // onConfirm, so the flag's value at confirmation time decides. The naming, option list
            // and label matching then work as in MyViewHolder: for example, "Rice" with "2 cups"
            // becomes "Rice( 2 cups )".
            taken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZocoMealsUtils zocoMealsUtils = new ZocoMealsUtils();
                    zocoMealsUtils.showConfirmationDialog("-1", mCtx, "Mark as taken", new OnConfirmation() {
                        @Override
                        public void onConfirm() {

                            if (onDiaryDataChanged != null) {
                                if (model.getTakenFlag().equalsIgnoreCase("0")) {
                                    if (model.getOptionsList().size() == 0) {
                                        String foodName = model.getFoodName();
                                        if (!model.getFoodQuant().trim().isEmpty()) {
                                            foodName += "( " + model.getFoodQuant() + " )";
                                        }
                                        DiaryDataModel diaryDataModel = new DiaryDataModel(model.getFoodId(),
                                                foodName, "", true, false, new MacroModel());
                                        onDiaryDataChanged.onDataChanged(diaryDataModel, getAdapterPosition());
                                    } else {
                                        final String[] data = new String[model.getOptionsList().size() + 1];
                                        String foodName = model.getFoodName();
                                        if (!model.getFoodQuant().trim().isEmpty()) {
                                            foodName += "( " + model.getFoodQuant() + " )";
                                        }
                                        data[0] = foodName;
                                        Log.d("Data 0", foodName);
                                        for (int i = 1; i <= model.getOptionsList().size(); i++) {
                                            data[i] = model.getOptionsList().get(i - 1).getFoodName();
                                            Log.d("Data " + i, data[i]);
                                        }

                                        DialogUtils.getSingleSelectionDialog(mCtx, "What did you eat?", DialogUtils.getSingleArrayListWithStringArray(data), new DialogUtils.OnSingleItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(int index, SingleSelectionModel data1) {
                                                String selected = data1.getLabel();

                                                boolean optionSelected = false;
                                                for (int i = 0; i < data.length; i++) {
                                                    if (data[i].equalsIgnoreCase(selected)) {
                                                        optionSelected = i != 0;
                                                        break;
                                                    }
                                                }

                                                if (optionSelected) {
                                                    DiaryDataModel diaryDataModel = new DiaryDataModel(model.getFoodId(),
                                                            selected, selected, true, true, new MacroModel());
                                                    onDiaryDataChanged.onDataChanged(diaryDataModel, getAdapterPosition());
                                                } else {
                                                    DiaryDataModel diaryDataModel = new DiaryDataModel(model.getFoodId(),
                                                            selected, "", true, false, new MacroModel());
                                                    onDiaryDataChanged.onDataChanged(diaryDataModel, getAdapterPosition());
                                                }

                                            }
                                        });
                                    }
                                } else {
                                    if (model.getTakenFlag().equalsIgnoreCase("1")) {

                                    } else {

                                    }
                                }
                            }
                        }
                    });

                }
            });

            // Confirmation with code "-2" comes first. If the flag is still "0", the typed
            // replacement food is sent as the third argument with an empty name and both booleans
            // false.
            missed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZocoMealsUtils zocoMealsUtils = new ZocoMealsUtils();
                    zocoMealsUtils.showConfirmationDialog("-2", mCtx, "Mark as missed", new OnConfirmation() {
                        @Override
                        public void onConfirm() {

                            if (onDiaryDataChanged != null) {
                                if (model.getTakenFlag().equalsIgnoreCase("0")) {
                                    DialogUtils.getDialogWithTitle(mCtx, "What did you eat instead?", new DialogUtils.OnCustomItemPicked() {
                                        @Override
                                        public void onNumberPicked(String data) {
                                            DiaryDataModel diaryDataModel = new DiaryDataModel(model.getFoodId(),
                                                    "", data, false, false, new MacroModel());
                                            onDiaryDataChanged.onDataChanged(diaryDataModel, getAdapterPosition());
                                        }
                                    });

                                }
                            }
                        }
                    });

                }
            });

            // Reopens a recorded choice as in MyViewHolder. The flag is reset to "0" before the
            // taken or missed handler runs, and here those handlers open a confirmation dialog.
            // Nothing in this code sets the flag back, so the model stays at "0" whatever that
            // dialog returns.
            takenStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDiaryDataChanged != null) {
                        if (model.getTakenFlag().equalsIgnoreCase("1")) {
                            DialogUtils.getTakenDialog(mCtx, new DialogUtils.OnCustomItemPicked() {
                                @Override
                                public void onNumberPicked(String data) {
                                    if (data.equalsIgnoreCase("2")) {
                                        model.setTakenFlag("0");
                                        missed.callOnClick();
                                    }
                                }
                            });
                        } else if (model.getTakenFlag().equalsIgnoreCase("2")) {
                            DialogUtils.getMissedDialog(mCtx, model.getOtherFood(), new DialogUtils.OnCustomItemPicked() {
                                @Override
                                public void onNumberPicked(String data) {
                                    model.setTakenFlag("0");
                                    taken.callOnClick();
                                }
                            });
                        }
                    }
                }
            });

            // These two checks run last so they override the taken-state visibility above. Actions
            // off hides the menu. A meal_enabled of "0" also hides the taken buttons and badge and
            // shows the status label.
            if (!zocomeals_actions) {
                dotMenu.setVisibility(View.GONE);
            }

            if (model.getMeal_enabled().equalsIgnoreCase("0")) {
                dotMenu.setVisibility(View.GONE);
                takenLayout.setVisibility(View.GONE);
                takenStatus.setVisibility(View.GONE);
                mealStatus.setVisibility(View.VISIBLE);
            } else {
                mealStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callback for row actions. The id is the food id for menu actions, or the address id for the
     * chip's code "10". action_code is one of the string codes sent above, and position is the
     * holder's absolute adapter position at click time.
     */
    interface OnDotMenuClicked {
        void onMenuItemSelected(String id, String action_code, int position);
    }
}
