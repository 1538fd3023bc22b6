/*
 * Exercises Tools' access checks, date and time conversions and unit conversions. Access flags,
 * unit defaults and features reach the preferences only through GetAccessControlsListener, as
 * after a real sign-in, by way of store. checks reads all eight access results in a fixed order.
 * Tests that change the default time zone depend on restoreZone to put back the zone that was
 * captured when the instance was created.
 */
package com.qualanex.ediet.Utils;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.qualanex.ediet.R;
import com.qualanex.ediet.general.GetAccessControlsListener;
import com.qualanex.ediet.general.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Access checks read the flags the sign-in answer stores; dates, times and units convert as their callers read them. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Captured when the instance is created, before any test changes the zone; JUnit creates a new
     * instance for each test, so every test restores the zone it started with.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    // Stores an access-controls answer through the sign-in listener, as the app does after sign-in.
    private void store(String controls, String defaults, String feature) {
        // The activity is only built, not set up. The dialog gets R.style.AppTheme through a
        // wrapper because an AppCompat AlertDialog needs an AppCompat theme.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).get();
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme)).create();
        // The answer always carries res 1; an empty controls string yields an empty data array,
        // and the defaults and feature objects are inserted verbatim.
        new GetAccessControlsListener(dialog, activity, true).onResponse(
                "{\"res\":1,\"data\":[" + controls + "],\"defaults\":" + defaults + ",\"feature\":" + feature + "}");
    }

    /**
     * Parameters follow the first seven indexes of checks, so flags[i] in the tests drives
     * result[i].
     */
    private static String controls(boolean chat, boolean video, boolean refer, boolean programs,
                                   boolean history, boolean book, boolean reschedule) {
        return "{\"Chat\":{\"View\":" + chat + ",\"Video\":" + video + "},\"Refer\":{\"View\":" + refer + "},"
                + "\"Package\":{\"View\":" + programs + ",\"Price\":true},"
                + "\"Appointment\":{\"History\":" + history + ",\"Book\":" + book + ",\"Reschedule\":" + reschedule + "}}";
    }

    /**
     * The indexes are 0 chat, 1 video, 2 refer, 3 programs, 4 history, 5 book, 6 reschedule and 7
     * the zocomeals feature.
     */
    private boolean[] checks() {
        return new boolean[]{Tools.showChat(context), Tools.showChatVideo(context), Tools.showReferAndEarn(context),
                Tools.showPrograms(context), Tools.showAppointmentHistory(context), Tools.showBookAppointment(context),
                Tools.showReschedule(context), Tools.isZocomeals(context)};
    }

    /**
     * Today shifted by offset days in the default zone, formatted as zero-padded day-month-year.
     */
    private static String days(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return String.format("%02d-%02d-%d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    @Test
    public void unsetFlagsDenyEveryCheck() {
        // Both an empty preference store and an answer with no controls deny all eight checks.
        for (boolean check : checks()) assertFalse(check);
        store("", "{}", "{}");
        for (boolean check : checks()) assertFalse(check);
    }

    @Test
    public void grantedFlagsGrantAndDeniedFlagsDenyEachCheckAlone() {
        store(controls(true, true, true, true, true, true, true), "{}", "{\"zocomeals\":true}");
        for (boolean check : checks()) assertTrue(check);
        // Denies one flag per round: only check i turns false, while zocomeals at index 7 follows
        // only the feature object.
        for (int i = 0; i < 7; i++) {
            boolean[] flags = {true, true, true, true, true, true, true};
            flags[i] = false;
            store(controls(flags[0], flags[1], flags[2], flags[3], flags[4], flags[5], flags[6]), "{}", "{\"zocomeals\":true}");
            boolean[] result = checks();
            for (int j = 0; j < 7; j++) assertEquals("check " + j + " with flag " + i + " denied", j != i, result[j]);
            assertTrue(result[7]);
        }
        store(controls(true, true, true, true, true, true, true), "{}", "{\"zocomeals\":false}");
        assertFalse(Tools.isZocomeals(context));
    }

    @Test
    public void aLaterAnswerThatDeniesRevokesAnEarlierGrant() {
        store(controls(true, true, true, true, true, true, true), "{}", "{\"zocomeals\":true}");
        // The later answer replaces the earlier flags rather than merging with them, so every
        // grant is revoked.
        store(controls(false, false, false, false, false, false, false), "{}", "{}");
        for (boolean check : checks()) assertFalse(check);
    }

    @Test
    public void datesGateDiaryProgramsAndAge() {
        // The diary accepts today and past days, and rejects tomorrow and text that cannot be
        // parsed; programs show for today but not for two days ahead or null.
        assertTrue(Tools.isDayOkForDiary(days(0)));
        assertTrue(Tools.isDayOkForDiary(days(-30)));
        assertFalse(Tools.isDayOkForDiary(days(1)));
        assertFalse(Tools.isDayOkForDiary("not a date"));
        assertTrue(Tools.shouldShowProgram(days(0)));
        assertFalse(Tools.shouldShowProgram(days(2)));
        assertFalse(Tools.shouldShowProgram(null));
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        // BasicInfoFragment passes "day-month-year" without zero padding.
        assertTrue(Tools.check5Years(d + "-" + m + "-" + (y - 5)));
        // Exactly five years ago passes the check, as does any earlier date; four years ago, today
        // and an empty string fail.
        assertTrue(Tools.check5Years("1-1-" + (y - 30)));
        assertFalse(Tools.check5Years(d + "-" + m + "-" + (y - 4)));
        assertFalse(Tools.check5Years(days(0)));
        assertFalse(Tools.check5Years(""));
    }

    @Test
    public void twelveAndTwentyFourHourTimesConvertBothWays() throws ParseException {
        // 12 AM becomes hour 00, 12 PM stays 12, a lowercase "pm" is accepted, and a time already
        // in 24-hour form passes through unchanged.
        assertEquals("22:30", Tools.getUnformattedTime("10:30 PM"));
        assertEquals("00:05", Tools.getUnformattedTime("12:05 AM"));
        assertEquals("12:00", Tools.getUnformattedTime("12:00 pm"));
        assertEquals("08:00", Tools.getUnformattedTime("08:00"));
        assertEquals("10:30 PM", Tools.getformattedTime("22:30"));
        assertEquals("12:05 AM", Tools.getformattedTime("00:05"));
        assertEquals("12:00 PM", Tools.getformattedTime("12:00"));
        // Each bad input must throw ParseException; reaching fail means it was accepted.
        for (String bad : new String[]{"13:30 PM", "ab:cd AM"}) {
            try {
                Tools.getUnformattedTime(bad);
                fail(bad);
            } catch (ParseException expected) {
            }
        }
        for (String bad : new String[]{"25:00", "xx", ""}) {
            try {
                Tools.getformattedTime(bad);
                fail(bad);
            } catch (ParseException expected) {
            }
        }
    }

    @Test
    public void slotsAndSessionsConvertBetweenUtcAndTheDeviceZone() {
        // Kolkata is UTC+5:30 with no daylight saving, so 10:00 local is 04:30 UTC, and 03:00
        // local is 21:30 UTC on the day before.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Callers split the UTC slot on " ": [0] the date, [1] the time.
        assertEquals("16-12-2026 04:30", Tools.getUTCSlot("16-12-2026", "10:00"));
        assertEquals("15-12-2026 21:30", Tools.getUTCSlot("16-12-2026", "03:00"));
        // A round trip through UTC gives back the local time, even when the UTC slot falls on the
        // previous date.
        assertEquals("03:00", Tools.getLocalSlot(Tools.getUTCSlot("16-12-2026", "03:00")));
        assertEquals("23:45", Tools.getLocalSlot(Tools.getUTCSlot("31-12-2026", "23:45")));
        // 21:30 UTC on the 15th is 03:00 on the 16th in Kolkata, whether the time is given in
        // 12-hour or 24-hour form; the one-argument form keeps the year-first layout with seconds.
        assertEquals("16-12-2026 03:00", Tools.getLocalDateTime("15-12-2026", "09:30 PM"));
        assertEquals("16-12-2026 03:00", Tools.getLocalDateTime("15-12-2026", "21:30"));
        assertEquals("2026-12-16 03:00:00", Tools.getLocalDateTime("2026-12-15 21:30:00"));
        // VideoCallHandlingUtils reads "date;start;end".
        assertEquals("16-12-2026;03:00 AM;03:45 AM", Tools.getSessionDateAndTime("15-12-2026 21:30", "15-12-2026 22:15"));
        // Both the day-first form and the ISO form ending in Z give the same session.
        assertEquals("16-12-2026;03:00 AM;03:45 AM", Tools.getSessionDateAndTime("2026-12-15T21:30:00Z", "2026-12-15T22:15:00Z"));
        // New York in December is UTC-5, so 10:00 local is 15:00 UTC and 21:30 UTC is 16:30 local.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        assertEquals("16-12-2026 15:00", Tools.getUTCSlot("16-12-2026", "10:00"));
        assertEquals("10:00", Tools.getLocalSlot("16-12-2026 15:00"));
        assertEquals("15-12-2026 16:30", Tools.getLocalDateTime("15-12-2026", "09:30 PM"));
    }

    @Test
    public void dayDifferencesAndPickedDates() {
        // The result is signed, second date minus first; 2024 is a leap year, so the span across
        // February is 2 days.
        assertEquals(4, Tools.getDatesDifference("16-12-2026", "20-12-2026"));
        assertEquals(-4, Tools.getDatesDifference("20-12-2026", "16-12-2026"));
        assertEquals(0, Tools.getDatesDifference("16-12-2026", "16-12-2026"));
        assertEquals(2, Tools.getDatesDifference("28-02-2024", "01-03-2024"));
        assertEquals(365, Tools.getDatesDifference("01-01-2026", "01-01-2027"));
        // In New York these spans cross the spring and autumn daylight-saving switches, where a
        // day lasts 23 or 25 hours, yet each still counts in whole days.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        assertEquals(2, Tools.getDatesDifference("07-03-2026", "09-03-2026"));
        assertEquals(1, Tools.getDatesDifference("31-10-2026", "01-11-2026"));
        // DatePicker months are zero-based; CreateDietActivity passes the calendar's month - 1.
        assertEquals("05-03-2026", Tools.getPrettyDate(5, 2, 2026));
        assertEquals("31-12-2026", Tools.getPrettyDate(31, 11, 2026));
        // getOldDate takes year, zero-based month and day, the reverse order of getPrettyDate;
        // both give zero-padded day-month-year.
        assertEquals("05-03-2026", Tools.getOldDate(2026, 2, 5));
        assertEquals("01-01-2027", Tools.getOldDate(2027, 0, 1));
    }

    @Test
    public void weightIsStoredInKgAndShownInTheStoredUnit() {
        // In Kgs the stored kilograms show as they are; the Lbs values below match converting and
        // rounding to one decimal, then dropping a trailing ".0", so 70 kg shows as 154.3 and the
        // round trip of 200 Lbs shows as 200.
        store("", "{\"weight\":{\"value\":\"kgs\"}}", "{}");
        assertEquals("70 Kgs", Tools.getWeightToShow("70", context));
        assertEquals("70.5 Kgs", Tools.getWeightToShow("70.5", context));
        assertEquals("0.5 Kgs", Tools.getWeightToShow("0.5", context));
        store("", "{\"weight\":{\"value\":\"lbs\"}}", "{}");
        assertEquals("154.3 Lbs", Tools.getWeightToShow("70", context));
        assertEquals("220.5 Lbs", Tools.getWeightToShow("100", context));
        // The update-weight sheet stores 200 Lbs as 200 * 0.453592 kg.
        assertEquals("200 Lbs", Tools.getWeightToShow(String.valueOf(200 * 0.453592f), context));
        assertEquals("1.1 Lbs", Tools.getWeightToShow("0.5", context));
    }

    @Test
    public void heightIsStoredInFeetAndInchesAndShownInTheStoredUnit() {
        store("", "{\"height\":{\"value\":\"feet&inches\"}}", "{}");
        // Stored heights are "feet-inches", and the inches are rounded for display: 6.92913
        // becomes 7, and 11.8 rounds to 12, which carries into a whole foot, giving 6'0".
        assertEquals("5'7\"", Tools.getHeightToShow("5-7", context));
        // BasicInfoFragment stores 170 cm as "5-6.92913".
        assertEquals("5'7\"", Tools.getHeightToShow("5-6.92913", context));
        assertEquals("6'0\"", Tools.getHeightToShow("5-11.8", context));
        store("", "{\"height\":{\"value\":\"cms\"}}", "{}");
        // In cms, 5 ft 6.92913 in is 66.92913 in, or 170.0 cm, and 5-0 is 60 in, or 152.4 cm,
        // shown as 152.
        assertEquals("170", Tools.getHeightToShow("5-6.92913", context));
        assertEquals("152", Tools.getHeightToShow("5-0", context));
    }

    @Test
    public void measurementsAreSavedInInchesAndShownInTheStoredUnit() {
        store("", "{\"height\":{\"value\":\"feet&inches\"}}", "{}");
        // With feet&inches, values are saved and shown unchanged.
        assertEquals("38.5", Tools.getMeasurementsToSave("38.5", context));
        assertEquals("38.5", Tools.getMeasurementsToShow("38.5", context));
        store("", "{\"height\":{\"value\":\"cms\"}}", "{}");
        // With cms, saving divides by 2.54 (81.5 gives 32.09) and showing multiplies (32 gives
        // 81.28, shown as 81.3); an empty value stays empty.
        assertEquals("10", Tools.getMeasurementsToSave("25.4", context));
        assertEquals("32.09", Tools.getMeasurementsToSave("81.5", context));
        assertEquals("81.3", Tools.getMeasurementsToShow("32", context));
        assertEquals("", Tools.getMeasurementsToSave("", context));
    }
}
