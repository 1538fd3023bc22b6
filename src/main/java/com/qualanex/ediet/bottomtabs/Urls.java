/*
 * Holds endpoint strings: relative paths for the app's own API, which need a base URL in front,
 * and absolute Fitbit Web API URLs for weekly calories, weekly steps and daily activities.
 */
package com.qualanex.ediet.bottomtabs;

public class Urls {


    public static String Get_Progress="dieter/v1/get_progress/";

    public static String Save_Progress="dieter/v1/update_weight/";

    public static String Save_Pic="dieter/v1/profile_pic/";
    public static String Save_Pic_v2="dieter/v2/profile_pic/";


    /**
     * Package-private, unlike the others, so it can only be read from within bottomtabs.
     */
    static String Dashboard="dashboard/v1/";


    static public String getReadingLinks="home/v1/get_artefact/";



     public static String getWeeklyCalories = "https://api.fitbit.com/1/user/-/activities/calories/date/today/7d.json";
    public static String getWeeklySteps="https://api.fitbit.com/1/user/-/activities/steps/date/today/7d.json";


    /**
     * Ends at "date/", so a date and ".json" must be appended before it is requested.
     */
    public static String getFitbitActivities = "https://api.fitbit.com/1/user/-/activities/date/";


}
