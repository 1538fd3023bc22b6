package com.qualanex.ediet.googlefit;

/**
 * Save_Goal (the same path as waterintake.Urls.Save_Goal) and strava_access_token are relative
 * paths on the app's server. The other Strava entries are full URLs of Strava's own API, called
 * directly with the user's bearer token.
 */
public class Urls {
    public static String Save_Goal = "dieter/v1/savegoalinfo/";
    public static String strava_access_token = "dieter/v1/strava_access_token/";
    public static String strava_refresh_token = "https://www.strava.com/oauth/token";
    public static String strava_deauthorize = "https://www.strava.com/oauth/deauthorize";
    public static String strava_user_activities = "https://www.strava.com/api/v3/athlete/activities";
}
