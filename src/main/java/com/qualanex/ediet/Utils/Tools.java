/*
 * Static helpers shared across screens: preference access, toasts and a loading dialog, conversion
 * between the app's local date and time forms and the server's UTC forms, Glide image loading,
 * request headers and session handling, access flags, unit display, and text and screen utilities.
 * Nearly every date helper builds a new non-lenient US-locale SimpleDateFormat through format or
 * utc, then parses through parse, which tries patterns in turn and yields null instead of
 * throwing. Callers then fall back to the input text, an empty string or 0. The class keeps no
 * state of its own; access checks and unit display read the general preferences file on each call.
 */
package com.qualanex.ediet.Utils;

// Stand-in for the app's shared static helpers, written from what the callers use.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.amplitude.api.Amplitude;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qualanex.ediet.R;
import com.qualanex.ediet.blogs.ViewPdfActivity;
import com.qualanex.ediet.blogs.ViewVideoActivity;
import com.qualanex.ediet.databinding.LoadingLayoutBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class Tools {
    // Server and app-wide date form (diary dates, prescription sample JSON, MySelectorDecorator).
    private static final String DATE = "dd-MM-yyyy";
    private static final String US_DATE = "MMM dd, yyyy";
    private static final String SLOT = "dd-MM-yyyy HH:mm";
    private static final String CHAT_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String AMPM = "hh:mm a";
    private static final String BANNER = "dd MMM yyyy";
    /**
     * Milliseconds in a day, 86,400,000, used for day differences and day ranges.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    // ---- shared preferences

    public static SharedPreferences getGeneralSharedPref(Context context) {
        // Both preference helpers open a private file by name. Every other helper here that reads
        // settings or access flags uses this general file.
        return context.getSharedPreferences(Constants.MyPreferences, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new Editor; its changes last only once apply or commit is called on that
     * same editor.
     */
    public static SharedPreferences.Editor getGeneralEditor(Context context) {
        return getGeneralSharedPref(context).edit();
    }

    public static SharedPreferences getFirstSharedPref(Context context) {
        return context.getSharedPreferences(Constants.FirstOpenPrefs, Context.MODE_PRIVATE);
    }

    /**
     * Returns an editor for the first-open file, not the preferences themselves.
     */
    public static SharedPreferences.Editor getFirstOpenPref(Context context) {
        return getFirstSharedPref(context).edit();
    }

    // ---- toasts and dialogs

    public static void initCustomToast(Context context, String message) {
        // A null context is ignored. The application context is used so a toast does not hold on
        // to an activity.
        if (context == null) return;
        final Context app = context.getApplicationContext();
        Runnable show = () -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        // Off the main thread, the toast is posted to the main looper instead of being shown from
        // the calling thread.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }

    public static void initNetworkErrorToast(Context context) {
        initCustomToast(context, "Network error, please check your internet connection and try again.");
    }

    public static AlertDialog getDialog(String message, Context context) {
        // The dialog can't be cancelled by the user, so the caller must dismiss it once its work
        // ends.
        LoadingLayoutBinding binding = LoadingLayoutBinding.inflate(LayoutInflater.from(context));
        binding.msg.setText(message);
        return new AlertDialog.Builder(context).setView(binding.getRoot()).setCancelable(false).create();
    }

    // ---- dates and times

    private static SimpleDateFormat format(String pattern) {
        // SimpleDateFormat keeps mutable state, so each call builds its own. Locale.US keeps month
        // and AM/PM names in English, and non-lenient parsing rejects a day 32 instead of rolling
        // it into the next month.
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setLenient(false);
        return f;
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = format(pattern);
        // The pattern is the same as in format; only the zone changes, so text is read and written
        // on the UTC clock.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /**
     * The first pattern that parses wins, so order matters. Null text yields null without trying
     * any pattern, and leading or trailing spaces are trimmed.
     */
    private static Date parse(String text, SimpleDateFormat... formats) {
        if (text == null) return null;
        for (SimpleDateFormat f : formats) {
            try {
                return f.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    // App dates are "dd-MM-yyyy"; a few server fields may come as "yyyy-MM-dd".
    private static Date parseDate(String text) {
        // The app form "dd-MM-yyyy" is tried before "yyyy-MM-dd".
        return parse(text, format(DATE), format("yyyy-MM-dd"));
    }

    private static String reformat(String text, Date date, String pattern) {
        // When parsing failed, the input is returned unchanged, with null turned into an empty
        // string.
        if (date == null) return text == null ? "" : text;
        return format(pattern).format(date);
    }

    public static String getFormattedDateToday() {
        return format(DATE).format(new Date());
    }

    /**
     * The millis are shown as a date in the device's time zone.
     */
    public static String getFormattedDate(long millis) {
        return format(DATE).format(new Date(millis));
    }

    /**
     * Negative days go back in time, and Calendar carries the change across month and year ends.
     */
    public static String getFormattedDateAddDates(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(DATE).format(c.getTime());
    }

    // month is zero-based, as DatePicker gives it
    public static String getPrettyDate(int day, int month, int year) {
        // clear() zeroes the time fields, so the result is a date at midnight. Month 0 is January.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return format(DATE).format(c.getTime());
    }

    public static String getOldDate(int year, int month, int day) {
        // Same as getPrettyDate, with the arguments in year, month, day order.
        return getPrettyDate(day, month, year);
    }

    public static String getFirstDateOfMonth(String date) {
        Date d = parseDate(date);
        // Unparseable input is returned as it came.
        if (d == null) return date;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(DATE).format(c.getTime());
    }

    public static String getUSDateFormat(String date) {
        return reformat(date, parseDate(date), US_DATE);
    }

    public static String getServerDateFormat(String usDate) {
        // The reverse of getUSDateFormat: "MMM dd, yyyy" back to "dd-MM-yyyy", or the input when
        // it does not parse.
        return reformat(usDate, parse(usDate, format(US_DATE)), DATE);
    }

    public static String getBlogDate(String date) {
        return reformat(date, parseDate(date), BANNER);
    }

    public static String getDayFromDate(String date) {
        // The pattern gives a short weekday name, the day, and a short month name.
        return reformat(date, parseDate(date), "EEE dd MMM");
    }

    public static String getFitbitDateToday() {
        return format("yyyy-MM-dd").format(new Date());
    }

    public static String getDateFromFitbit(String date) {
        // Turns "yyyy-MM-dd" into the app's "dd-MM-yyyy"; other input is returned unchanged.
        return reformat(date, parse(date, format("yyyy-MM-dd")), DATE);
    }

    // Monday is 0, Sunday 6
    public static int getDayNumberToday() {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. Adding 5 and taking mod 7 maps Monday 2 to
        // 0, Saturday 7 to 5, and Sunday 1 to 6.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static boolean isDayOkForDiary(String date) {
        Date d = parseDate(date);
        // A parsed date is local midnight, so today is not after now and passes, while tomorrow
        // fails. Unparseable text gives false.
        return d != null && !d.after(new Date());
    }

    public static boolean shouldShowProgram(String startDate) {
        Date d = parseDate(startDate);
        // Uses the same rule as isDayOkForDiary: true from the start date onward, false for a
        // later or unparseable date.
        return d != null && !d.after(new Date());
    }

    public static boolean check5Years(String date) {
        Date d = parseDate(date);
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, -5);
        // True when the date is at least five years before now. Unparseable text gives false.
        return d != null && !d.after(limit.getTime());
    }

    // Whole days from first to second; -1 when either does not parse
    public static long getDatesDifference(String first, String second) {
        Date a = parseDate(first), b = parseDate(second);
        if (a == null || b == null) return -1;
        // Rounding absorbs an hour gained or lost across a daylight-saving change; a 23-hour gap
        // counts as 1 day. A second date before the first gives a negative count.
        return Math.round((b.getTime() - a.getTime()) / (double) DAY);
    }

    public static long getTimeInMillis(String date) {
        Date d = parseDate(date);
        // Local midnight of the date in millis, or 0 when it does not parse.
        return d == null ? 0 : d.getTime();
    }

    public static long getDateTimeInMilli(String date, String time) {
        // The time must carry seconds, as in "22:30:00"; "22:30" does not parse, and the result is
        // 0.
        Date d = parse(date + " " + time, format(DATE + " HH:mm:ss"));
        return d == null ? 0 : d.getTime();
    }

    // "10:30 PM" -> "22:30"; 24-hour input is returned as it is; an empty time doesn't parse
    public static String getUnformattedTime(String time) throws ParseException {
        if (time == null) return "";
        String t = time.trim();
        // Text that does not end in M, in any case, counts as 24-hour and is returned trimmed, as
        // "09:15" is.
        if (!t.isEmpty() && !t.toUpperCase(Locale.US).endsWith("M")) return t;
        return format("HH:mm").format(format(AMPM).parse(t));
    }

    private static String time24(String time) {
        try {
            return getUnformattedTime(time);
        } catch (ParseException e) {
            // A time that parses in neither form comes back unchanged, so callers pass it on as
            // is.
            return time;
        }
    }

    public static String getTime(String time) {
        // "14:05" becomes "02:05 PM". Text that is not "HH:mm" comes back unchanged.
        return reformat(time, parse(time, format("HH:mm")), AMPM);
    }

    // "22:30" -> "10:30 PM"
    public static String getformattedTime(String time) throws ParseException {
        // Unlike getTime, this throws ParseException on bad input.
        return format(AMPM).format(format("HH:mm").parse(time));
    }

    // Local date and "HH:mm" slot on this device's clock
    public static long getBeginTimeInMilli(String date, String time) {
        // Read on the device's clock and zone. Returns 0 when the date or time does not parse.
        Date d = parse(date + " " + time, format(SLOT));
        return d == null ? 0 : d.getTime();
    }

    public static long getEndTimeInMilli(String date, String time, Context context) {
        // The slot length in minutes comes from the general preferences, with a default of 15, so
        // a default slot ends 900,000 ms after it begins.
        return getBeginTimeInMilli(date, time) + getGeneralSharedPref(context).getInt(Constants.SLOT_PERIOD, 15) * 60000L;
    }

    public static long getLocalDateTimeInMillis(String date, String time) {
        // Accepts a 12-hour or a 24-hour time, because time24 turns either into "HH:mm" first.
        return getBeginTimeInMilli(date, time24(time));
    }

    public static long getLocalDateTimeInMillisAddInterval(String date, String time, int minutes) {
        // Minutes become millis, so an interval of 30 adds 1,800,000.
        return getLocalDateTimeInMillis(date, time) + minutes * 60000L;
    }

    // Server slots are "dd-MM-yyyy HH:mm" in UTC
    public static String getUTCSlot(String date, String time) {
        Date d = parse(date + " " + time, format(SLOT));
        // The slot is read on the device clock and written in UTC. At UTC+5:30, "10:00" becomes
        // "04:30" the same day, and "03:00" becomes "21:30" the previous day. Input that does not
        // parse comes back joined with a space.
        return d == null ? date + " " + time : utc(SLOT).format(d);
    }

    public static String getLocalSlot(String slot) {
        // Only the local "HH:mm" is returned, so the local date of the slot is dropped.
        return reformat(slot, parse(slot, utc(SLOT)), "HH:mm");
    }

    // UTC bounds of the local day
    public static String[] getDateTimeRange(String date) {
        Date d = parseDate(date);
        // An unparseable date falls back to the current instant, not to midnight.
        if (d == null) d = new Date();
        SimpleDateFormat f = utc(SLOT);
        // The start is local midnight written in UTC. The end is one minute before the next
        // midnight, so both bounds fall on the same local day.
        return new String[]{f.format(d), f.format(new Date(d.getTime() + DAY - 60000))};
    }

    // UTC server date and time -> local "dd-MM-yyyy HH:mm"
    public static String getLocalDateTime(String date, String time) {
        // The reverse of getUTCSlot. The time may be 12-hour or 24-hour, because time24 turns it
        // into "HH:mm" first.
        Date d = parse(date + " " + time24(time), utc(SLOT));
        return d == null ? date + " " + time : format(SLOT).format(d);
    }

    // Result: "date;start;end" with local "dd-MM-yyyy" and "hh:mm a"
    public static String getSessionDateAndTime(String start, String end) {
        // Each end is tried as the app slot form, then as ISO with a T, then as dashes with a
        // space, all on the UTC clock. If either fails, the input comes back with start in the
        // date position.
        Date s = parse(start, utc(SLOT), utc("yyyy-MM-dd'T'HH:mm"), utc("yyyy-MM-dd HH:mm"));
        Date e = parse(end, utc(SLOT), utc("yyyy-MM-dd'T'HH:mm"), utc("yyyy-MM-dd HH:mm"));
        if (s == null || e == null) return start + ";" + start + ";" + end;
        return format(DATE).format(s) + ";" + format(AMPM).format(s) + ";" + format(AMPM).format(e);
    }

    // Chat timestamps are "yyyy-MM-dd HH:mm:ss" in UTC
    public static String getLocalDateTime(String timestamp) {
        Date d = parse(timestamp, utc(CHAT_TIME));
        // Same pattern, rewritten on the local clock. Returns an empty string on failure.
        return d == null ? "" : format(CHAT_TIME).format(d);
    }

    public static long getMilliFromChatTime(String timestamp) {
        Date d = parse(timestamp, utc(CHAT_TIME));
        // Returns 0 when the timestamp does not parse.
        return d == null ? 0 : d.getTime();
    }

    public static String getLocalDateTimeAMPM(String timestamp) {
        Date d = parse(timestamp, utc(CHAT_TIME));
        return d == null ? "" : format(AMPM).format(d);
    }

    public static String getLocalDateTimeAMPM(long millis) {
        return format(AMPM).format(new Date(millis));
    }

    public static String getLocalTimeBanner(String timestamp) {
        Date d = parse(timestamp, utc(CHAT_TIME));
        return d == null ? "" : format(BANNER).format(d);
    }

    public static String getLocalTimeBanner(long millis) {
        return format(BANNER).format(new Date(millis));
    }

    public static String getTimeToDisplay(String timestamp) {
        // A timestamp that does not parse becomes 0 millis before being formatted.
        return getTimeToDisplay(getMilliFromChatTime(timestamp));
    }

    public static String getTimeToDisplay(long millis) {
        Date d = new Date(millis);
        // A moment on the current local day shows its time; any other day shows "dd MMM yyyy".
        boolean today = format(DATE).format(d).equals(getFormattedDateToday());
        return format(today ? AMPM : BANNER).format(d);
    }

    public static boolean checkNewDay(long current, long previous) {
        // Local calendar dates are compared, not durations, so 23:59 and 00:01 two minutes later
        // count as different days.
        return !format(DATE).format(new Date(current)).equals(format(DATE).format(new Date(previous)));
    }

    // ---- images

    private static void load(RequestBuilder<?> request, ImageView view, int placeholder, boolean crop) {
        // A placeholder of 0 means none. Otherwise the same drawable shows while loading and on
        // error.
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        // centerCrop fills the view and trims the overflow, instead of fitting the whole image.
        if (crop) request = request.centerCrop();
        request.into(view);
    }

    public static void loadImageIntoImageView(String url, ImageView view) {
        // Loads with no placeholder and no crop.
        load(Glide.with(view).load(url), view, 0, false);
    }

    // CircleImageView does not draw Glide's cross-fade, so these skip animation
    public static void loadProfileImage(String url, ImageView view) {
        load(Glide.with(view).load(url).dontAnimate(), view, R.drawable.male_avatar, false);
    }

    public static void loadGroupProfileImage(String url, ImageView view) {
        load(Glide.with(view).load(url).dontAnimate(), view, R.drawable.male_avatar, false);
    }

    public static void loadBlogImage(String url, ImageView view) {
        load(Glide.with(view).load(url), view, R.drawable.ic_no_image, true);
    }

    public static void loadSquareImage(String url, ImageView view) {
        load(Glide.with(view).load(url), view, R.drawable.ic_no_image, true);
    }

    public static void loadNotificationImages(String url, ImageView view) {
        load(Glide.with(view).load(url), view, R.drawable.ic_no_image, true);
    }

    public static void loadFoodBanner(String url, ImageView view) {
        load(Glide.with(view).load(url), view, R.drawable.ic_no_image, true);
    }

    public static void loadMythFact(String url, ImageView view) {
        load(Glide.with(view).load(url), view, R.drawable.ic_no_image, false);
    }

    public static void loadLocalImage(String uri, ImageView view) {
        // The string is parsed as a Uri, so Glide gets a Uri source instead of a plain string.
        load(Glide.with(view).load(Uri.parse(uri)), view, 0, false);
    }

    public static void loadLocalSquareImage(String uri, ImageView view) {
        load(Glide.with(view).load(Uri.parse(uri)), view, 0, true);
    }

    // ---- network and session

    public static HashMap<String, String> getHeaders(Context context) {
        // A missing token becomes an empty string, so both headers are still sent.
        String token = getGeneralSharedPref(context).getString(Constants.AUTH_TOKEN, "");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "DietApp/" + token);
        headers.put("Authorization", "token " + token);
        return headers;
    }

    // Retrofit's HttpException reads "HTTP <code> <reason>"; 401/403 end the session as Volley's AuthFailureError does
    public static void handleNetworkExceptions(String message, Context context) {
        if (message == null || context == null) return;
        // Only the status text in the message is checked. Other failures, and null message or
        // context, change nothing.
        if (message.contains("HTTP 401") || message.contains("HTTP 403")) {
            NetworkManager.getInstance(context).finishActivity(context);
        }
    }

    // Answers "1" when offers exist, "0" when none
    public static void fetchOffers(Context context, NetworkManager.OnAPIResponse response) {
        NetworkManager.getInstance(context).sendGetRequest(com.qualanex.ediet.general.Urls.getOffers, context, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String res) {
                try {
                    JSONObject object = new JSONObject(res);
                    JSONArray data = object.optJSONArray("data");
                    // The answer is "1" only when res is 1 and data is a non-empty array; a
                    // missing data field gives "0". A body that is not a JSON object goes to
                    // onError.
                    response.onResponse(object.optInt("res") == 1 && data != null && data.length() > 0 ? "1" : "0");
                } catch (JSONException e) {
                    response.onError();
                }
            }

            @Override
            public void onError() {
                response.onError();
            }
        });
    }

    public static void refreshAccessControls(Context context) {
        // A null context is skipped. The call passes null as its second argument.
        if (context != null) AccessControlUtils.INSTANCE.getAccessControls(context, null);
    }

    // Passes the message to the practitioner as a chat notification record
    public static void updateBranch(String message, Context context) {
        if (context == null) return;
        // The stored profile name is used, with a default of "Client".
        String name = getGeneralSharedPref(context).getString(Constants.PROFILE_NAME, "Client");
        NetworkManager.getInstance(context).createBranch(context, "New Message From " + name, message, "1");
    }

    public static void logEvent(String event) {
        Amplitude.getInstance().logEvent(event);
    }

    public static void logEventWithProperties(String event, JSONObject properties) {
        Amplitude.getInstance().logEvent(event, properties);
    }

    public static void logProgressEvent(Context context) {
        logEvent("Progress Updated");
    }

    // ---- access checks: flags stored by AccessControlUtils; an unset flag denies

    private static boolean flag(Context context, String key) {
        // A null context, or a key never stored, both deny.
        return context != null && getGeneralSharedPref(context).getBoolean(key, false);
    }

    public static boolean showChat(Context context) {
        return flag(context, Constants.ACCESS_CHAT);
    }

    public static boolean showChatVideo(Context context) {
        return flag(context, Constants.ACCESS_VIDEO);
    }

    public static boolean showReferAndEarn(Context context) {
        return flag(context, Constants.ACCESS_REFER);
    }

    public static boolean showAppointmentHistory(Context context) {
        return flag(context, Constants.ACCESS_APPOINTMENTS);
    }

    public static boolean showBookAppointment(Context context) {
        return flag(context, Constants.ACCESS_BOOK_APPOINTMENTS);
    }

    public static boolean showReschedule(Context context) {
        return flag(context, Constants.ACCESS_RESCHEDULE);
    }

    public static boolean showPrograms(Context context) {
        return flag(context, Constants.ACCESS_PROGRAMS);
    }

    public static boolean isZocomeals(Context context) {
        return flag(context, Constants.ZOCO_MEALS);
    }

    // ---- units: weight is kept in kg, height as "feet-inches", measurements in inches on the server

    private static String number(double value, String pattern) {
        // US symbols keep "." as the decimal separator whatever the device locale. The "#" digits
        // drop trailing zeros, so 70.0 prints as "70".
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    private static boolean inCms(Context context) {
        // When no height unit is stored, this counts as centimetres.
        return getGeneralSharedPref(context).getString(Constants.HEIGHT_UNIT, "cms").equalsIgnoreCase("cms");
    }

    public static String getWeightToShow(String kgs, Context context) {
        String unit = getGeneralSharedPref(context).getString(Constants.WEIGHT_UNIT, "Kgs");
        try {
            double value = Double.parseDouble(kgs.trim());
            // 70 kg shown in pounds is 154.3234, printed as "154.3 Lbs". A null or non-numeric
            // value is shown raw with the unit.
            if (unit.equalsIgnoreCase("Lbs")) value *= 2.20462;
            return number(value, "#.#") + " " + unit;
        } catch (RuntimeException e) {
            return kgs + " " + unit;
        }
    }

    // "5-7" -> 5'7" or 170 (cm), by the stored height unit
    public static String getHeightToShow(String height, Context context) {
        try {
            String[] parts = height.split("-");
            // "5-7" gives 5 × 12 + 7 = 67 inches, and a bare "5" gives 60. Text that doesn't split
            // into numbers is returned unchanged by the catch.
            double inches = Double.parseDouble(parts[0]) * 12 + (parts.length > 1 ? Double.parseDouble(parts[1]) : 0);
            if (getGeneralSharedPref(context).getString(Constants.HEIGHT_UNIT, "ft. in.").equalsIgnoreCase("cms"))
                return String.valueOf(Math.round(inches * 2.54));
            long total = Math.round(inches);
            // Inches are rounded before splitting, so "5-11.6" gives 71.6, rounds to 72, and shows
            // as 6'0".
            return total / 12 + "'" + total % 12 + "\"";
        } catch (RuntimeException e) {
            return height;
        }
    }

    public static String getMeasurementsToSave(String value, Context context) {
        // Null, blank, or non-centimetre values are returned unchanged.
        if (value == null || value.trim().isEmpty() || !inCms(context)) return value;
        try {
            // Centimetres become inches to two decimals, so 100 becomes "39.37".
            return number(Double.parseDouble(value.trim()) / 2.54, "#.##");
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String getMeasurementsToShow(String value, Context context) {
        if (value == null || value.trim().isEmpty() || !inCms(context)) return value;
        try {
            // Inches become centimetres to one decimal, so 39.37 becomes 99.9998, shown as "100".
            return number(Double.parseDouble(value.trim()) * 2.54, "#.#");
        } catch (NumberFormatException e) {
            return value;
        }
    }

    // Rounded to two decimals; 0 when not a number
    public static float getFloat(String value) {
        try {
            // 3.14159 becomes 314.159, rounds to 314, and gives 3.14. Null or non-numeric text
            // gives 0.
            return Math.round(Float.parseFloat(value.trim()) * 100) / 100f;
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    // ---- text

    public static String getText(TextView view) {
        // Null text becomes an empty string; other text is trimmed.
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    public static boolean validateNormalText(TextView view) {
        if (getText(view).isEmpty()) {
            // Focus moves to the empty field so the user sees which one failed.
            view.requestFocus();
            return false;
        }
        return true;
    }

    public static boolean validateEmail(TextView view) {
        // The trimmed text must match Android's email pattern in full; empty text fails.
        return Patterns.EMAIL_ADDRESS.matcher(getText(view)).matches();
    }

    public static String toTitleCase(String text) {
        if (text == null) return "";
        StringBuilder b = new StringBuilder(text.length());
        boolean start = true;
        for (char ch : text.toCharArray()) {
            // The first character, and any character after whitespace, is upper-cased, with the
            // rest untouched: "hello wORLD" becomes "Hello WORLD".
            b.append(start ? Character.toUpperCase(ch) : ch);
            start = Character.isWhitespace(ch);
        }
        return b.toString();
    }

    public static void setHTMLData(TextView view, String html) {
        // Null HTML shows as empty text.
        view.setText(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public static String prepareHTML(String body) {
        // The viewport and the img rule make wide images shrink to the page width. The body is
        // inserted as given.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{font-family:sans-serif;margin:0;}img{max-width:100%;height:auto;}</style></head><body>"
                + body + "</body></html>";
    }

    // ---- screens

    public static void setSystemBarColorNew(Activity activity, int color) {
        // The flag must be set for setStatusBarColor to take effect on the window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setSystemBarColorCustom(Activity activity, int colorRes) {
        // Takes a colour resource ID and resolves it to a colour first.
        setSystemBarColorNew(activity, ContextCompat.getColor(activity, colorRes));
    }

    public static void openGallery(int requestCode, Activity activity) {
        // The picked image comes back to the activity's onActivityResult under requestCode.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openPdf(String url, Context context, String label) {
        // Passes the url and label as intent extras to ViewPdfActivity.
        context.startActivity(new Intent(context, ViewPdfActivity.class).putExtra("url", url).putExtra("label", label));
    }

    public static void openVideo(String url, Context context, String label) {
        context.startActivity(new Intent(context, ViewVideoActivity.class).putExtra("url", url));
    }
}
