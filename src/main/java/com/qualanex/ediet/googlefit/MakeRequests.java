/*
 * Talks to the Fitbit OAuth and Web API endpoints through one shared Volley queue. getAuthToken
 * and refresh both go through requestTokens, which stores the new tokens and the active flag on
 * success. introspect checks the stored access token and falls back to refresh. getUserActivities
 * reads data with whatever access token is stored at the time. Results reach the caller's
 * OnResponse on the main thread, where Volley delivers responses by default.
 */
package com.qualanex.ediet.googlefit;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.qualanex.ediet.Utils.Tools;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fitbit Web API client. The tokens live in the general preferences under FitbitConsts.ACCESS_TOKEN
 * and REFRESH_TOKEN; replies are "1" (done or valid), "0" (failed) or, for reads, the JSON body.
 */
public class MakeRequests {
    private static final String TOKEN_URL = "https://api.fitbit.com/oauth2/token";
    private static final String INTROSPECT_URL = "https://api.fitbit.com/1.1/oauth2/introspect";

    public interface OnResponse {
        void onReceived(String response);
    }

    /**
     * getInstance creates the instance lazily. The queue is built from the application context, so
     * it does not hold on to the first caller's activity.
     */
    private static MakeRequests instance;
    private final RequestQueue queue;

    private MakeRequests(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized MakeRequests getInstance(Context context) {
        if (instance == null) {
            instance = new MakeRequests(context);
        }
        return instance;
    }

    /**
     * Trades the authorization code from the redirect for tokens and marks Fitbit active.
     */
    public void getAuthToken(String code, Context context, OnResponse onResponse) {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", FitbitConsts.CLIENT_ID);
        params.put("grant_type", "authorization_code");
        params.put("redirect_uri", FitbitConsts.FITBIT_REDIRECT_URL);
        // A null code is sent as an empty string rather than leaving the parameter out.
        params.put("code", code == null ? "" : code);
        requestTokens(params, context, onResponse);
    }

    /**
     * Checks the stored access token; an inactive or refused one is refreshed once.
     */
    public void introspect(Context context, OnResponse onResponse) {
        // The token is read at call time and sent twice: as the bearer header and as the token
        // field of the form body.
        String accessToken = Tools.getGeneralSharedPref(context).getString(FitbitConsts.ACCESS_TOKEN, "");
        Map<String, String> params = new HashMap<>();
        params.put("token", accessToken);
        queue.add(new StringRequest(Request.Method.POST, INTROSPECT_URL, response -> {
            // A body that is not JSON parses to an empty object, so it counts as inactive and
            // leads to a refresh.
            if (json(response).optBoolean("active", false)) {
                onResponse.onReceived("1");
            } else {
                refresh(context, onResponse);
            }
        }, error -> refresh(context, onResponse)) {
            @Override
            public Map<String, String> getHeaders() {
                return bearer(accessToken);
            }

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    /**
     * Reads a Web API url with the stored access token and passes on the body, or "0" on failure.
     */
    public void getUserActivities(String url, Context context, OnResponse onResponse) {
        // The token is captured when the request is built, so a refresh that finishes afterwards
        // does not change this request.
        String accessToken = Tools.getGeneralSharedPref(context).getString(FitbitConsts.ACCESS_TOKEN, "");
        // The body is passed on unparsed, so the caller has to tell "0" apart from a JSON body.
        queue.add(new StringRequest(Request.Method.GET, url, onResponse::onReceived, error -> onResponse.onReceived("0")) {
            @Override
            public Map<String, String> getHeaders() {
                return bearer(accessToken);
            }
        });
    }

    private void refresh(Context context, OnResponse onResponse) {
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", Tools.getGeneralSharedPref(context).getString(FitbitConsts.REFRESH_TOKEN, ""));
        requestTokens(params, context, onResponse);
    }

    private void requestTokens(Map<String, String> params, Context context, OnResponse onResponse) {
        queue.add(new StringRequest(Request.Method.POST, TOKEN_URL, response -> {
            JSONObject tokens = json(response);
            // Only a reply containing access_token counts as success. An error body or an
            // unparseable one gives "0" and leaves the stored tokens unchanged.
            if (tokens.has("access_token")) {
                SharedPreferences.Editor editor = Tools.getGeneralEditor(context);
                editor.putString(FitbitConsts.ACCESS_TOKEN, tokens.optString("access_token"));
                // optString returns "" when the reply has no refresh_token, and that empty value
                // overwrites the stored refresh token.
                editor.putString(FitbitConsts.REFRESH_TOKEN, tokens.optString("refresh_token"));
                editor.putBoolean(FitbitConsts.FITBIT_ACTIVE, true);
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once. A read made after "1" arrives therefore already sees the new tokens.
                editor.apply();
                onResponse.onReceived("1");
            } else {
                onResponse.onReceived("0");
            }
        }, error -> onResponse.onReceived("0")) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The token endpoint uses HTTP Basic client authentication with the prebuilt
                // credential, unlike the bearer header the other calls use.
                headers.put("Authorization", "Basic " + FitbitConsts.Basic_Base64);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    private static Map<String, String> bearer(String accessToken) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);
        return headers;
    }

    private static JSONObject json(String response) {
        try {
            return new JSONObject(response);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
