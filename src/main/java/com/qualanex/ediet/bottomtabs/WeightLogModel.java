package com.qualanex.ediet.bottomtabs;

// One weight log entry; increased is 0 (no marker), 1 (away from the goal) or 2 (toward it).
public class WeightLogModel {
    public String weight, date;
    public int increased;

    public WeightLogModel(String weight, String date) {
        this.weight = weight;
        this.date = date;
    }

    public String getWeight() { return weight; }
    public String getDate() { return date; }
    public int isIncreased() { return increased; }
}
