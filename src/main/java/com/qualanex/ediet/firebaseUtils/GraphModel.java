package com.qualanex.ediet.firebaseUtils;

/**
 * One day's bar of a weekly graph; sorting puts the days in calendar order.
 */
public class GraphModel implements Comparable<GraphModel> {
    private final String date;
    private final String value;
    private final long time;

    GraphModel(String date, String value, long time) {
        this.date = date;
        this.value = value;
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int compareTo(GraphModel other) {
        return Long.compare(time, other.time);
    }
}
