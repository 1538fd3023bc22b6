package com.qualanex.ediet.googlefit;

import android.content.Context;

import java.util.ArrayList;

/**
 * Steps and calories from Google Fit. This build carries no Google Fit client, so init() reports
 * "-1" (no source connected) for each reading and empty weekly lists.
 */
public class GoogleFitUtils {

    public interface OnDataReady {
        void onStepsReady(String steps);

        void onCaloriesReady(String totalCalories, String basalCalories, String consumedCalories, String activeCalories);

        void onWeeklyDataReady(ArrayList<String> stepsData, ArrayList<String> dayName);
    }

    private final OnDataReady onDataReady;
    private boolean flag;
    private boolean weekly;

    public GoogleFitUtils(Context context, OnDataReady onDataReady) {
        this.onDataReady = onDataReady;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setWeekly(boolean weekly) {
        this.weekly = weekly;
    }

    public void init() {
        onDataReady.onStepsReady("-1");
        onDataReady.onCaloriesReady("-1", "-1", "-1", "-1");
        if (weekly) {
            onDataReady.onWeeklyDataReady(new ArrayList<>(), new ArrayList<>());
        }
    }
}
