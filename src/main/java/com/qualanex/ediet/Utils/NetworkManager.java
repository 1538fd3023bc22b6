/*
 * Wraps Volley to send the app's HTTP calls. Each public method builds one request, sets its
 * method, body and headers, applies a retry policy and adds it to a queue shared across the
 * process. Relative paths are appended to BASE_URL, while a few calls take a full URL. Most
 * methods read the stored auth_token from the general shared preferences whenever headers are
 * built, and report back through OnAPIResponse with either the reply body as a string or a bare
 * error signal. On a Volley AuthFailureError, several handlers call finishActivity, which wipes
 * the stored session and reopens the sign-in screen.
 */
package com.qualanex.ediet.Utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.amplitude.api.Amplitude;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.qualanex.ediet.general.SignInActivity;
import com.razorpay.Checkout;
import com.qualanex.ediet.selectiondialogs.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {
    /**
     * Single shared instance, created lazily by getInstance; being static, it lives for the whole
     * process.
     */
    private static NetworkManager mInstance;

    /**
     * Prefix for every relative path. It ends in a slash, so callers pass paths without a leading
     * one. As a non-final static, reassigning it changes the host for all later requests.
     */
    public static String BASE_URL="https://api.dietapp.example/";

    /**
     * Context passed on the first getInstance call; later calls with other contexts do not replace
     * it.
     */
    private Context mCtx;

    /**
     * Initial socket timeout for most requests. With DefaultRetryPolicy(timeout, 1, 1.0), Volley
     * allows one retry and grows the timeout by timeout × 1.0. So the first try waits up to 60000
     * ms and the retry up to 120000 ms, about three minutes in all before the error listener fires
     * on a silent server.
     */
    public static int MY_SOCKET_TIMEOUT_MS=60000;
    /**
     * Shorter starting timeout, used only by sendGetWithoutHeaderRequest: 30000 ms for the first
     * try and 60000 ms for its one retry.
     */
    public static int MY_SOCKET_TIMEOUT_MS_SHORT=30000;

    private NetworkManager(Context context) {
        mCtx = context;
    }


    /**
     * Returns the one instance, creating it on first use. It is synchronized so two threads
     * calling at once cannot both build an instance. The context argument only matters on that
     * first call.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NetworkManager(context);
        }
        return mInstance;
    }

    /**
     * Last token read from preferences by a header builder. Each request's getHeaders overwrites
     * it, so it holds whatever was read most recently across all requests, not a per-request
     * value.
     */
    private String AuthToken;

    /**
     * Queue shared by every method that is not handed a caller-supplied queue; created on demand
     * by getRequestQueue.
     */
    private RequestQueue mRequestQueue;

    /**
     * Builds the queue once and then reuses it. The method is synchronized so two first calls
     * cannot create two queues. Volley.newRequestQueue receives the application context, which
     * ties the queue to the application rather than to the calling activity.
     */
    private synchronized RequestQueue getRequestQueue(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return mRequestQueue;
    }


    /**
     * POSTs params as a JSON object to a relative path and passes the reply, as a JSON string, to
     * response.onResponse. Only a User-Agent header is sent, with no Authorization header. There
     * is no auth-failure handling here: every failure just calls onError, plus a toast when the
     * server replied with HTTP 408.
     */
    public void sendPostRequest(final String url, Map<String, String> params, final Context context, final OnAPIResponse response) {
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        // new JSONObject(params) turns each map entry into a string field, e.g. {phone=98765}
        // becomes {"phone":"98765"}. JsonObjectRequest also expects the reply to parse as a JSON
        // object; if it does not, the error listener runs instead.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                if(context!=null) {
                    response.onResponse(res.toString());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(context!=null) {
                    // networkResponse is null when no HTTP reply arrived, such as on a timeout or
                    // with no connection, so it must be checked before reading statusCode. onError
                    // is called in both branches; a 408 only adds the unstable-network toast.
                    if(error.networkResponse!=null && error.networkResponse.statusCode==408){
                        response.onError();
                        Tools.initCustomToast(context, "Your internet is unstable, please check your network connection");
                    }
                    else{
                        response.onError();
                    }
                }
            }
        }) {
            // Volley calls getHeaders when it dispatches the request, so the token is read from
            // preferences at send time, not when the send method was called. A token saved in
            // between is therefore picked up.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                // The stored token read just above is appended to the User-Agent, giving
                // "DietApp/" followed by the token.
                params.put("User-Agent", "DietApp/" + AuthToken);
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        // One retry, with the timeout going from 60000 ms to 120000 ms as worked out at
        // MY_SOCKET_TIMEOUT_MS.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        // Adding to the queue starts the request asynchronously. This method returns at once, and
        // the callbacks run later on the main thread, where Volley.newRequestQueue delivers
        // results.
        getRequestQueue(context).add(jsObjRequest);
    }

    /**
     * Sends a POST whose Authorization header is the caller's AuthToken passed through unchanged,
     * while User-Agent still carries the stored token. The parameter shadows the AuthToken field,
     * so this method never writes the field. Failures are sorted by cause: an auth failure ends
     * the session, 429 and 408 get specific toasts, and anything else gets the generic network
     * toast.
     */
    public void sendRequestOTPRequest(final String url, Map<String, String> params, final Context context,final String AuthToken, final OnAPIResponse response) {
        String URL = BASE_URL + url;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                // Exceptions thrown by the caller's onResponse are caught and printed here, so
                // they do not propagate into Volley's delivery code.
                try {
                    if (context != null) {
                        response.onResponse(res.toString());
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(context!=null) {
                    // onError is delivered first, before finishActivity can finish the activity
                    // and clear stored data, and before any toast is shown.
                    response.onError();
                    // Detects Volley's AuthFailureError by its Throwable.toString text, which is
                    // the bare class name only when the error has no message. Volley's
                    // BasicNetwork raises this error for HTTP 401 and 403 replies.
                    if(error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                        finishActivity(context);
                    }
                    else if(error.networkResponse!=null && error.networkResponse.statusCode==429){
                        Tools.initCustomToast(context, "Maximum requests passed for today, try again tomorrow or contact your practitioner");
                    }
                    else if(error.networkResponse!=null && error.networkResponse.statusCode==408){
                        Tools.initCustomToast(context, "Your internet is unstable, please check your network connection");
                    }
                    else{
                        // Fallback for every other failure, including errors where no HTTP reply
                        // arrived at all.
                        Tools.initNetworkErrorToast(context);
                    }

                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Raw value from the caller, without the "token " prefix that the methods building
                // Authorization from storage add.
                params.put("Authorization", AuthToken);
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                final String TempAuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + TempAuthToken);
                // Only header names are logged; the values carry credentials
                Log.d("Params",params.keySet().toString());
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        getRequestQueue(context).add(jsObjRequest);
    }

    /**
     * Authenticated JSON POST: Authorization is "token " followed by the stored auth_token, and an
     * auth failure calls finishActivity. Other failures only reach onError, with no toast.
     */
    public void sendPostRequestWithHeader(final String url, Map<String, String> params, final Context context, final OnAPIResponse response) {
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                try {
                    if (context != null) {
                        response.onResponse(res.toString());
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(context!=null) {
                    response.onError();
                    if(error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                        finishActivity(context);
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                final String TempAuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + TempAuthToken);
                // Header format shared by most authenticated calls. For example, a stored token
                // abc123 gives Authorization "token abc123" and User-Agent "DietApp/abc123".
                params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        getRequestQueue(context).add(jsObjRequest);
    }

    /**
     * Authenticated GET with no body. The reply must be a JSON object and reaches onResponse as
     * its string form. Headers and auth-failure handling match sendPostRequestWithHeader.
     */
    public void sendGetRequest(final String url, final Context context, final OnAPIResponse response){
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        // A null request object makes Volley send the GET with no payload.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                if (context != null) {
                    response.onResponse(res.toString());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(context!=null)
                {
                    response.onError();
                    if(error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                        finishActivity(context);
                    }
                }
            }
        })
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                    AuthToken = generalSharedPreferences.getString("auth_token", "");
                    params.put("User-Agent", "DietApp/" + AuthToken);
                    params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                    return params;
                }
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

            };
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
            getRequestQueue(context).add(jsObjRequest);
    }
    /**
     * GET like sendGetRequest, but tagged with RequestTag and added to the caller's queue when one
     * is given. Returning the queue actually used lets the caller keep it for later calls, or
     * cancel every request carrying this tag through RequestQueue.cancelAll.
     */
    public RequestQueue sendGetRequestReturnRequest(final String url, final Context context,String RequestTag,RequestQueue queue, final OnAPIResponse response){
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                if (context != null) {
                    response.onResponse(res.toString());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(context!=null)
                {
                    response.onError();
                    if(error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                        finishActivity(context);
                    }
                }
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + AuthToken);
                params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        // cancelAll(tag) matches on this tag, so requests sharing a tag are cancelled together. A
        // cancelled request delivers neither callback.
        jsObjRequest.setTag(RequestTag);
        // A null queue falls back to the shared one, so the queue returned below is never null.
        if (queue == null)
            queue = getRequestQueue(context);
        queue.add(jsObjRequest);
        return queue;
    }
    /**
     * Sends the same request as sendGetRequestReturnRequest but does not return the queue used.
     * Cancelling by tag therefore depends on the caller having passed in, and kept, its own queue.
     */
    public void sendSearchRequest(final String url, String RequestTag, RequestQueue queue, final Context context, final OnAPIResponse response){
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                if (context != null) {
                    response.onResponse(res.toString());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(context!=null)
                {
                    response.onError();
                    if(error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                        finishActivity(context);
                    }
                }
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + AuthToken);
                params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        jsObjRequest.setTag(RequestTag);
        if (queue == null)
            queue = getRequestQueue(context);
        queue.add(jsObjRequest);
    }
    /**
     * Plain-text GET: the body reaches onResponse unparsed, and the only header is an
     * Authorization set to exactly the caller's AuthTokenDieter. Unlike most methods, it has no
     * context null check. On an auth failure it opens a login dialog through DialogUtils instead
     * of clearing the session.
     */
    public void sendGetRequestWithPracticeHeader(final String url,final String AuthTokenDieter, final Context context, final OnAPIResponse response){
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        StringRequest jsObjRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                response.onResponse(res);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                response.onError();
                if(error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    Log.e("Auth Fail","Success");
                    DialogUtils.showLoginDialog(context);
                }
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", AuthTokenDieter);
                return params;
            }

        };
        // Own timeout of 50000 ms for the first try and 100000 ms for the single retry.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, (float) 1.0));
        getRequestQueue(context).add(jsObjRequest);
    }

    /**
     * Authenticated JSON POST sent to a caller-chosen queue and tagged for cancellation; a null
     * queue falls back to the shared one. The queue used is not handed back.
     */
    public void sendPostRequestWithTag(final String url, Map<String, String> params, final Context context,String RequestTag,RequestQueue queue, final OnAPIResponse response) {
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                if (context != null) {
                    response.onResponse(res.toString());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(context!=null) {
                    response.onError();
                    if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                        finishActivity(context);
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + AuthToken);
                params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        jsObjRequest.setTag(RequestTag);
        if (queue == null)
            queue = getRequestQueue(context);
        queue.add(jsObjRequest);
    }
    /**
     * Behaves like sendPostRequestWithTag. The only difference is that the JSON body is first
     * built into a local variable.
     */
    public void sendPostJSONRequestWithTag(final String url, Map<String, String> params, final Context context,String RequestTag,RequestQueue queue, final OnAPIResponse response) {
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        JSONObject jsonObject =new JSONObject(params);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                if (context != null) {
                    response.onResponse(res.toString());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(context!=null) {
                    response.onError();
                    if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                        finishActivity(context);
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + AuthToken);
                params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        jsObjRequest.setTag(RequestTag);
        if (queue == null)
            queue = getRequestQueue(context);
        queue.add(jsObjRequest);
    }
    /**
     * POSTs caller-supplied JSON text as the body, with the standard authenticated headers. Its
     * callbacks run without the context null check used elsewhere, so onResponse and onError are
     * always reached.
     */
    public void sendPostRequestRaw(final String url, final String raw, final Context context, final OnAPIResponse response) {
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        JSONObject data = null;
        try {
            // If raw is not valid JSON, the exception is only printed and data stays null. Volley
            // then sends the POST with no body rather than failing here.
            data = new JSONObject(raw);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                response.onResponse(res.toString());
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                response.onError();
                if(error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    finishActivity(context);
                }
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + AuthToken);
                params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        getRequestQueue(context).add(jsObjRequest);
    }
    /**
     * GET with caller-owned listeners: the parsed JSONObject goes straight to listener and the
     * full VolleyError to errorListener, with no auth-failure handling here. Only User-Agent is
     * set, with no Authorization header, and the shorter 30000 ms timeout applies.
     */
    public void sendGetWithoutHeaderRequest(final String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,final Context context){
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, URL, null, listener, errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + AuthToken);
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS_SHORT, 1, (float) 1.0));
        RequestQueue requestQueue = getRequestQueue(context);
        requestQueue.add(jsObjRequest);
    }
    /**
     * GETs url exactly as given, without BASE_URL, and delivers the body as a plain string. The
     * only header is Connection: Keep-Alive, so no token is sent.
     */
    public void sendGetWithoutHeaderRequestFirebase(final String url, Response.Listener<String> listener, Response.ErrorListener errorListener,final Context context){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, listener, errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Connection", "Keep-Alive");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        RequestQueue requestQueue = getRequestQueue(context);
        requestQueue.add(stringRequest);


    }
    /**
     * PUT with no custom headers, replying as a plain string to the caller's listeners. Overriding
     * getParams makes Volley send the map as a form-encoded body
     * (application/x-www-form-urlencoded) rather than the JSON used elsewhere. For example,
     * {weight=60, unit=kg} becomes weight=60&unit=kg.
     */
    public void sendPutRequest(final String url, final Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener,final Context context){
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        StringRequest jsObjRequest = new StringRequest(Request.Method.PUT, URL, listener, errorListener  ){
            @Override
            protected Map<String, String> getParams(){
                return params;
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        getRequestQueue(context).add(jsObjRequest);
    }
    /**
     * Authenticated POST whose body is always an empty JSON object, {}, so the path and the token
     * alone carry the request.
     */
    public void sendPostRequestWithoutParams(final String url, final Context context, final OnAPIResponse response) {
        String URL = BASE_URL + url;
        Log.d("Call to URL ", URL);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                if (context != null) {
                    response.onResponse(res.toString());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(context!=null) {
                    response.onError();
                    if(error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                        finishActivity(context);
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + AuthToken);
                params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        getRequestQueue(context).add(jsObjRequest);
    }

    /**
     * Fire-and-forget POST to the fixed send_notification path: a success is ignored and a failure
     * is only printed, so callers get no result. The JSON body carries title, tag and body, a
     * dietitianId from preferences, and extra_desc nested under extra when it is given.
     */
    public void sendNotification(final Context context, String notificationTitle, String notificationBody, String notificationTag, JSONObject extra_desc){
        String URL = BASE_URL + "dieter/v1/send_notification/";
        JSONObject params = new JSONObject();
        try {
            params.put("title", notificationTitle);
            params.put("tag", notificationTag);
            params.put("body", notificationBody);
            // Defaults to "0" when no dietitianId has been stored, so the field is always present.
            params.put("dietitianId",Tools.getGeneralSharedPref(context).getString("dietitianId",  "0"));
            if(extra_desc!=null){
                params.put("extra",extra_desc);
            }
            Log.d("Notification params",params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Call to URL ", URL);
        // params here is the JSONObject built above; the header map in getHeaders below is a
        // separate local that shadows it.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + AuthToken);
                params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        getRequestQueue(context).add(jsObjRequest);
    }
    /**
     * Fire-and-forget POST of a caller-built JSON object to the open_notification path. Nothing in
     * params is added or checked, and the outcome is not reported back.
     */
    public void sendGroupChatNotification(final Context context, JSONObject params){
        String URL = BASE_URL + "dieter/v1/open_notification/";
        Log.d("Call to URL ", URL);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + AuthToken);
                params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        getRequestQueue(context).add(jsObjRequest);
    }
    /**
     * Same endpoint and body shape as sendNotification, but dietitianId comes from the profileId
     * argument instead of preferences, and no extra object is sent.
     */
    public void sendHealthTotalNotification(final Context context, String title, String body, String tag, String profileId){
        String URL = BASE_URL + "dieter/v1/send_notification/";
        JSONObject params = new JSONObject();
        try {
            params.put("title", title);
            params.put("tag", tag);
            params.put("body", body);
            params.put("dietitianId",profileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Call to URL ", URL);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                AuthToken = generalSharedPreferences.getString("auth_token", "");
                params.put("User-Agent", "DietApp/" + AuthToken);
                params.put("Authorization", "token " + generalSharedPreferences.getString("auth_token",""));
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        getRequestQueue(context).add(jsObjRequest);
    }
    /**
     * Fire-and-forget POST outside BASE_URL, to a path keyed by the stored clinicId and userId.
     * Both default to "0" when absent; clinic 12 and user 345, for example, give a path ending in
     * /12/345.json. The body holds title, tag, body and a timestamp.
     */
    public void createBranch(final Context context, final String title, final String body, final String tag){
        final String UserId = Tools.getGeneralSharedPref(context).getString("userId","0");
        String URL = "https://notifications.example/Notifications/"+Tools.getGeneralSharedPref(context).getString("clinicId",  "0")+"/"+UserId+".json";
        Log.d("Call to URL ", URL);
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                final Calendar c = Calendar.getInstance();
                Date todaydate = c.getTime();
                SimpleDateFormat Singleformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The time is formatted in the fixed Asia/Kolkata zone, not the device's zone, as
                // year-month-day then 24-hour time; for example, five past two in the afternoon
                // prints as 14:05:09.
                Singleformat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                String Newtimestamp = Singleformat.format(todaydate);
                // Values are quoted and escaped so they cannot break the JSON document
                String body1="{\"title\":"+JSONObject.quote(title)+", \"tag\":"+JSONObject.quote(tag)+" , \"body\":"+JSONObject.quote(body)+" , \"timestamp\":\""+Newtimestamp+"\" }";
                // getBytes uses the platform default charset, which is UTF-8 on Android, matching
                // the charset declared below.
                return body1.getBytes();
            }

            @Override
            public String getBodyContentType()
            {
                return "application/json; charset=utf-8";
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
        getRequestQueue(context).add(postRequest);
    }
    /**
     * Plain-text GET: Authorization is "token " plus the caller's AuthTokenDieter, and User-Agent
     * comes from the stored token. The body reaches onResponse unparsed, and an auth failure ends
     * the session.
     */
    public void sendTestRequest( final String url,final String AuthTokenDieter, final Context context, final OnAPIResponse response){
            String URL = BASE_URL + url;
            Log.d("Call to URL ", URL);
            StringRequest jsObjRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String res) {
                    if (context != null) {
                        response.onResponse(res);
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(context!=null)
                    {
                        response.onError();
                        if(error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                            finishActivity(context);
                        }
                    }
                }
            })
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Authorization", "token "+AuthTokenDieter);
                    SharedPreferences generalSharedPreferences = Tools.getGeneralSharedPref(context);
                    AuthToken = generalSharedPreferences.getString("auth_token", "");
                    params.put("User-Agent", "DietApp/" + AuthToken);
                    return params;
                }

            };
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, (float) 1.0));
            getRequestQueue(context).add(jsObjRequest);
    }
    /**
     * Ends the local session after an auth failure. It clears stored data, notifications and the
     * analytics identity, finishes the current screen and opens SignInActivity. Every call in this
     * class comes from an error listener, right after onError.
     */
    void finishActivity(Context context){
        SharedPreferences.Editor sharedPrefEditor = Tools.getGeneralEditor(context);
        // clear wipes the whole general preferences file, auth_token included. commit writes
        // synchronously, so the sign-in screen started below already sees no token.
        sharedPrefEditor.clear();
        sharedPrefEditor.commit();
        // Removes every notification this app has posted, so none outlive the ended session.
        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
        // Clears Razorpay Checkout's stored user data, then resets the Amplitude user id and
        // properties, so later events are not tied to the signed-out user.
        Checkout.clearUserData(context);
        Amplitude.getInstance().setUserId(null);
        Amplitude.getInstance().clearUserProperties();
        // Finishing only works when context is a FragmentActivity. Any other context throws
        // ClassCastException, which is caught so the sign-in screen still starts.
        try {
            ((FragmentActivity) context).finish();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        Intent i = new Intent(context, SignInActivity.class);
        i.putExtra("auth_fail","1");
        // NEW_TASK lets startActivity work from a non-activity context, such as when the cast
        // above failed. CLEAR_TOP closes any activities above an existing SignInActivity in its
        // task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
    /**
     * Results reach callers through these two methods, on Volley's delivery thread, which is the
     * main thread for a queue made by Volley.newRequestQueue.
     */
    public interface OnAPIResponse{
        /**
         * res is the reply body as text: the JSONObject's toString for JSON requests, or the raw
         * string for plain-text ones.
         */
        void onResponse(String res);
        /**
         * Carries no details; the status code and the cause stay inside the error listeners above,
         * which show toasts or end the session themselves.
         */
        void onError();
    }
}
