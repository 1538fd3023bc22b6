/*
 * Holds one food of a meal: identity, name, calories, quantity, notes and the option list fixed by
 * the constructor, plus a mutable taken flag, macro JSON text and other-food text. Ten
 * delivery-related strings start empty and are filled together only by setZocoMealsData.
 */
package com.qualanex.ediet.diet;

import java.util.ArrayList;

// One food item of a meal, with its options, taken state and, for prepared meals, the delivery data.
public class FoodDataModel {
    private String foodId, foodName, foodCalories, foodQuant, foodNotes;
    private boolean foodCalorieFlag;
    /**
     * The constructor stores the caller's list itself, so later changes to that list show through
     * getOptionsList.
     */
    private ArrayList<FoodOptionsModel> optionsList;
    /**
     * Public and false by default; this class never sets them, so callers write the fields
     * directly.
     */
    public boolean macro_flag, optionTaken;
    /**
     * Defaults keep these strings non-null until a setter is called; takenFlag starts as "0".
     */
    private String macros = "", takenFlag = "0", otherFood = "", delivery_name = "";
    /**
     * All ten stay empty strings for a food built only through the constructor, as
     * DietPlanViewActivity builds its foods.
     */
    private String is_zocomeal = "", meal_id = "", foodType = "", addressId = "", meal_change = "", meal_enabled = "",
            meal_pause = "", food_category_change = "", address_change = "", banner = "";

    public FoodDataModel(String foodId, String foodName, String foodCalories, String foodQuant, String foodNotes, boolean foodCalorieFlag, ArrayList<FoodOptionsModel> optionsList) {
        this.foodId = foodId;
        this.foodName = foodName;
        this.foodCalories = foodCalories;
        this.foodQuant = foodQuant;
        this.foodNotes = foodNotes;
        this.foodCalorieFlag = foodCalorieFlag;
        this.optionsList = optionsList;
    }

    /**
     * Every argument is a String, so swapped positions compile without error; callers must match
     * the parameter order exactly.
     */
    public void setZocoMealsData(String is_zocomeal, String meal_id, String foodType, String addressId, String meal_change, String meal_enabled,
                                 String meal_pause, String food_category_change, String address_change, String banner) {
        this.is_zocomeal = is_zocomeal;
        this.meal_id = meal_id;
        this.foodType = foodType;
        this.addressId = addressId;
        this.meal_change = meal_change;
        this.meal_enabled = meal_enabled;
        this.meal_pause = meal_pause;
        this.food_category_change = food_category_change;
        this.address_change = address_change;
        this.banner = banner;
    }

    public String getFoodId() { return foodId; }
    public String getFoodName() { return foodName; }
    public String getFoodCalories() { return foodCalories; }
    public String getFoodQuant() { return foodQuant; }
    public String getFoodNotes() { return foodNotes; }
    public boolean isFoodCalorieFlag() { return foodCalorieFlag; }
    public ArrayList<FoodOptionsModel> getOptionsList() { return optionsList; }
    public boolean isMacro_flag() { return macro_flag; }
    public String getMacros() { return macros; }
    /**
     * DietPlanViewActivity fills this with the food's whole macro object as JSON text.
     */
    public void setMacros(String macros) { this.macros = macros; }
    public String getTakenFlag() { return takenFlag; }
    public void setTakenFlag(String takenFlag) { this.takenFlag = takenFlag; }
    public String getOtherFood() { return otherFood; }
    public void setOtherFood(String otherFood) { this.otherFood = otherFood; }
    public String getDelivery_name() { return delivery_name; }
    public void setDelivery_name(String delivery_name) { this.delivery_name = delivery_name; }
    public String getIs_zocomeal() { return is_zocomeal; }
    public String getMeal_id() { return meal_id; }
    public String getFoodType() { return foodType; }
    public String getAddressId() { return addressId; }
    public String getMeal_change() { return meal_change; }
    public String getMeal_enabled() { return meal_enabled; }
    public String getFood_category_change() { return food_category_change; }
    public String getAddress_change() { return address_change; }
    public String getBanner() { return banner; }
}
