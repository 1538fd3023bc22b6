/*
 * Holds five nutrition totals (calories, protein, carbs, fat and fibre) as decimal strings that
 * each start at "0", and can be passed between Android components as a Parcelable. addMacros and
 * subtractMacros parse both sides as floats, combine them field by field and store each result
 * back as a string. This lets a running total grow and shrink as items' macros are added or
 * removed. getMacroJSON serializes the current totals.
 */
package com.qualanex.ediet.diet;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MacroModel implements Parcelable {
    private String cal = "0", protien = "0", carbs = "0", fat = "0", fibre = "0";

    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing one order without
     * the other mixes up the values.
     */
    protected MacroModel(Parcel in) {
        cal = in.readString();
        protien = in.readString();
        carbs = in.readString();
        fat = in.readString();
        fibre = in.readString();
    }

    public MacroModel() {
    }

    public MacroModel(String cal, String protien, String carbs, String fat, String fibre) {
        this.cal = cal;
        this.protien = protien;
        this.carbs = carbs;
        this.fat = fat;
        this.fibre = fibre;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getProtien() {
        return protien;
    }

    public void setProtien(String protien) {
        this.protien = protien;
    }

    public String getCarbs() {
        return carbs;
    }

    public void setCarbs(String carbs) {
        this.carbs = carbs;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getFibre() {
        return fibre;
    }

    public void setFibre(String fibre) {
        this.fibre = fibre;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cal);
        dest.writeString(protien);
        dest.writeString(carbs);
        dest.writeString(fat);
        dest.writeString(fibre);
    }

    public static final Creator<MacroModel> CREATOR = new Creator<MacroModel>() {
        @Override
        public MacroModel createFromParcel(Parcel in) {
            return new MacroModel(in);
        }

        @Override
        public MacroModel[] newArray(int size) {
            return new MacroModel[size];
        }
    };

    /**
     * Every field on both sides must parse as a float. A bad value in macroModel throws before
     * anything changes, while a bad value in this object throws after the earlier fields are
     * already updated. Results go through float-to-string concatenation, so "100" plus "50"
     * becomes "150.0".
     */
    void addMacros(MacroModel macroModel) {
        float cal = Float.parseFloat(macroModel.getCal());
        float protien = Float.parseFloat(macroModel.getProtien());
        float carbs = Float.parseFloat(macroModel.getCarbs());
        float fat = Float.parseFloat(macroModel.getFat());
        float fibre = Float.parseFloat(macroModel.getFibre());

        setCal("" + (Float.parseFloat(this.cal) + cal));
        setProtien("" + (Float.parseFloat(this.protien) + protien));
        setCarbs("" + (Float.parseFloat(this.carbs) + carbs));
        setFat("" + (Float.parseFloat(this.fat) + fat));
        setFibre("" + (Float.parseFloat(this.fibre) + fibre));
    }

    /**
     * Mirrors addMacros, and results can go negative: "20" minus "50" gives "-30.0".
     */
    void subtractMacros(MacroModel macroModel) {
        float cal = Float.parseFloat(macroModel.getCal());
        float protien = Float.parseFloat(macroModel.getProtien());
        float carbs = Float.parseFloat(macroModel.getCarbs());
        float fat = Float.parseFloat(macroModel.getFat());
        float fibre = Float.parseFloat(macroModel.getFibre());

        setCal("" + (Float.parseFloat(this.cal) - cal));
        setProtien("" + (Float.parseFloat(this.protien) - protien));
        setCarbs("" + (Float.parseFloat(this.carbs) - carbs));
        setFat("" + (Float.parseFloat(this.fat) - fat));
        setFibre("" + (Float.parseFloat(this.fibre) - fibre));
    }

    /**
     * The JSON keys differ from the field names: protein goes under "pro", fat under "fats" and
     * fibre under "fiber". The values stay strings.
     */
    public String getMacroJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cal", cal);
            jsonObject.put("pro", protien);
            jsonObject.put("carbs", carbs);
            jsonObject.put("fats", fat);
            jsonObject.put("fiber", fibre);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
