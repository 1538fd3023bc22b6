/*
 * Shared Fitbit login settings: the authorize endpoint, client credentials, requested scopes, the
 * redirect prefix that AuthenticatingWebView intercepts, and key strings for access and refresh
 * tokens and an active flag.
 */
package com.qualanex.ediet.googlefit;

public class FitbitConsts {
    public static String DEFAULT_SCOPES = "activity+profile";
    public static String ACCESS_TOKEN = "access_token";
    public static String REFRESH_TOKEN = "refresh_token";
    public static String FITBIT_REDIRECT_URL = "https://finished";
    public static String CLIENT_ID = "YOUR_FITBIT_CLIENT_ID";
    public static String CLIENT_SECRETE = "YOUR_FITBIT_CLIENT_SECRET";
    public static String Basic_Base64 = "YOUR_BASE64_CLIENT_CREDENTIALS";
    public static String FITBIT_ACTIVE = "fitbit_active";
    public static String FITBIT_CONNECT_BASE_URL = "https://www.fitbit.com/oauth2/authorize";
}
