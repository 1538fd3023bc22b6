/*
 * Carries one searched food item with its chosen quantity and measure, its selection and recipe
 * flags, its macros and its available measures, and lets it pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the fields in the same
 * order, because CREATOR rebuilds the object through that constructor.
 */
package com.qualanex.ediet.userdiary.food;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchFoodModel implements Parcelable {

    /**
     * Fields are package-private, so classes in this package can read them without the getters.
     */
    String foodname;
    String foodId;
    String quantity;
    String measure;
    /**
     * Both flags start false, and the public constructor does not take them, so they can only be
     * changed afterwards through setSelected and setRecipe.
     */
    boolean selected = false;
    MacroModel macros;
    ArrayList<MeasureValueModel> measureList;
    boolean recipe = false;

    protected SearchFoodModel(Parcel in) {
        foodname = in.readString();
        foodId = in.readString();
        quantity = in.readString();
        measure = in.readString();
        // Each boolean is stored as one byte, and any non-zero byte reads back as true. The order
        // here must match writeToParcel exactly, or every later field is read from the wrong
        // position.
        selected = in.readByte() != 0;
        recipe = in.readByte() != 0;
        // The MacroModel class loader is passed so the nested parcelable can be found when the
        // parcel is unmarshalled.
        macros = in.readParcelable(MacroModel.class.getClassLoader());
        measureList = in.createTypedArrayList(MeasureValueModel.CREATOR);
    }

    public static final Creator<SearchFoodModel> CREATOR = new Creator<SearchFoodModel>() {
        @Override
        public SearchFoodModel createFromParcel(Parcel in) {
            return new SearchFoodModel(in);
        }

        @Override
        public SearchFoodModel[] newArray(int size) {
            return new SearchFoodModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foodname);
        dest.writeString(foodId);
        dest.writeString(quantity);
        dest.writeString(measure);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (recipe ? 1 : 0));
        dest.writeParcelable(macros, flags);
        dest.writeTypedList(measureList);
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public SearchFoodModel(String foodname, String foodId, String quantity, String measure, MacroModel macros, ArrayList<MeasureValueModel> measureList) {
        this.foodname = foodname;
        this.foodId = foodId;
        this.quantity = quantity;
        this.measure = measure;
        this.macros = macros;
        this.measureList = measureList;
    }

    public String getFoodname() {
        return foodname;
    }

    public void setFoodname(String foodname) {
        this.foodname = foodname;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MacroModel getMacros() {
        return macros;
    }

    public void setMacros(MacroModel macros) {
        this.macros = macros;
    }

    public ArrayList<MeasureValueModel> getMeasureList() {
        return measureList;
    }

    public void setMeasureList(ArrayList<MeasureValueModel> measureList) {
        this.measureList = measureList;
    }

    public boolean isRecipe() {
        return recipe;
    }

    public void setRecipe(boolean recipe) {
        this.recipe = recipe;
    }
}
