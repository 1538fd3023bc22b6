package com.qualanex.ediet.firebaseUtils;

/**
 * One night's sleep: bed and wake times as "H:mm" and the total as shown ("7 H 45 M").
 */
public class SleepTimeModel {
    private final String wake;
    private final String sleep;
    private final String total;

    public SleepTimeModel(String wake, String sleep, String total) {
        this.wake = wake;
        this.sleep = sleep;
        this.total = total;
    }

    public String getWake() {
        return wake;
    }

    public String getSleep() {
        return sleep;
    }

    public String getTotal() {
        return total;
    }
}
