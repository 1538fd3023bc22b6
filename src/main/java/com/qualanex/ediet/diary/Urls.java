/*
 * Relative endpoint paths for activities, activity units and the diet diary, kept as mutable
 * static strings.
 */
package com.qualanex.ediet.diary;

public class Urls {
    public static String activities = "home/v1/activities/";
    public static String getUnits = "home/v1/activity_units/";
    public static String dailydiary = "diet/v2/diet_diary/";
}
