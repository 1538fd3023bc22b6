/*
 * Holds five nutrition totals (calories, protein, carbs, fat, fibre) as decimal text, each
 * defaulting to "0". The model can travel between Android components as a Parcelable, be added to
 * or reduced by another model in place, and be turned into a JSON string. addMacros and
 * subtractMacros first set any blank field on the other model to "0". They then parse both sides
 * as floats and store each result back as text, so after the first operation values carry a ".0"
 * suffix.
 */
package com.qualanex.ediet.userdiary.food;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MacroModel implements Parcelable {
    private String cal = "0";

    private String protien = "0";

    private String carbs = "0";

    private String fat = "0";

    private String fibre = "0";

    public MacroModel() {
    }

    public MacroModel(String cal, String protien, String carbs, String fat, String fibre) {
        this.cal = cal;
        this.protien = protien;
        this.carbs = carbs;
        this.fat = fat;
        this.fibre = fibre;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other shifts values into the wrong fields.
     */
    protected MacroModel(Parcel in) {
        cal = in.readString();
        protien = in.readString();
        carbs = in.readString();
        fat = in.readString();
        fibre = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example when an Intent extra is
     * read with getParcelableExtra.
     */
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

    /**
     * The write order must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cal);
        parcel.writeString(protien);
        parcel.writeString(carbs);
        parcel.writeString(fat);
        parcel.writeString(fibre);
    }

    /**
     * Adds in place, so cal "100" plus "50" becomes "150.0". Text that is not a number throws
     * NumberFormatException. Only the argument is checked for blanks, so a blank field on this
     * model also throws.
     */
    void addMacros(MacroModel macroModel) {
        // This changes the argument itself: its blank fields become "0".
        checkForEmpty(macroModel);

        float cl = Float.parseFloat(macroModel.getCal());
        float pro = Float.parseFloat(macroModel.getProtien());
        float carb = Float.parseFloat(macroModel.getCarbs());
        float fats = Float.parseFloat(macroModel.getFat());
        float fib = Float.parseFloat(macroModel.getFibre());

        setCal(Float.parseFloat(cal)+cl+"");
        setProtien(Float.parseFloat(protien)+pro+"");
        setCarbs(Float.parseFloat(carbs)+carb+"");
        setFat(Float.parseFloat(fat)+fats+"");
        setFibre(Float.parseFloat(fibre)+fib+"");
    }


    /**
     * Subtracts in place, so "150.0" minus "50" gives "100.0"; results can go below zero.
     */
    void subtractMacros(MacroModel macroModel) {
        checkForEmpty(macroModel);

        float cl = Float.parseFloat(macroModel.getCal());
        float pro = Float.parseFloat(macroModel.getProtien());
        float carb = Float.parseFloat(macroModel.getCarbs());
        float fats = Float.parseFloat(macroModel.getFat());
        float fib = Float.parseFloat(macroModel.getFibre());

        setCal(Float.parseFloat(cal)-cl+"");
        setProtien(Float.parseFloat(protien)-pro+"");
        setCarbs(Float.parseFloat(carbs)-carb+"");
        setFat(Float.parseFloat(fat)-fats+"");
        setFibre(Float.parseFloat(fibre)-fib+"");
    }

    /**
     * Only empty or whitespace-only fields are replaced. A null field throws on trim().
     */
    private void checkForEmpty(MacroModel macroModel) {
        if(macroModel.getCal().trim().isEmpty())
            macroModel.setCal("0");
        if(macroModel.getProtien().trim().isEmpty())
            macroModel.setProtien("0");
        if(macroModel.getCarbs().trim().isEmpty())
            macroModel.setCarbs("0");
        if(macroModel.getFat().trim().isEmpty())
            macroModel.setFat("0");
        if(macroModel.getFibre().trim().isEmpty())
            macroModel.setFibre("0");
    }

    /**
     * The JSON keys differ from the field names (pro, fats, fiber), and values stay as strings. If
     * put fails, whatever was already added is still returned.
     */
    public String getMacroJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cal",cal);
            jsonObject.put("pro",protien);
            jsonObject.put("carbs",carbs);
            jsonObject.put("fats",fat);
            jsonObject.put("fiber",fibre);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
