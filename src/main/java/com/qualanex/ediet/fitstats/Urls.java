/*
 * Constant relative endpoint paths for fetching dieter goals and diet statistics.
 */
package com.qualanex.ediet.fitstats;

public class Urls {

    public static final String getGoals = "dieter/v1/goals/";
    public static final String dietStats = "diet/v1/diet_stats/";


}
