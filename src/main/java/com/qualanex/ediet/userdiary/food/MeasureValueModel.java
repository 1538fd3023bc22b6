/*
 * Holds one serving measure as three strings that travel two ways: as a Parcelable through CREATOR
 * and writeToParcel, and through Java serialization. The getters expose only name and value.
 */
package com.qualanex.ediet.userdiary.food;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

// One serving measure of a food: id, name and its weight value; parcelled in SearchFoodModel, serialized in result bundles.
public class MeasureValueModel implements Parcelable, Serializable {

    String id;
    String name;
    String val;

    public MeasureValueModel(String id, String name, String val) {
        this.id = id;
        this.name = name;
        this.val = val;
    }

    /**
     * Reads the strings in the order writeToParcel writes them (id, name, val). Changing one order
     * without the other swaps the fields without any error.
     */
    protected MeasureValueModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        val = in.readString();
    }

    public static final Creator<MeasureValueModel> CREATOR = new Creator<MeasureValueModel>() {
        @Override
        public MeasureValueModel createFromParcel(Parcel in) {
            return new MeasureValueModel(in);
        }

        @Override
        public MeasureValueModel[] newArray(int size) {
            return new MeasureValueModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(val);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }
}
