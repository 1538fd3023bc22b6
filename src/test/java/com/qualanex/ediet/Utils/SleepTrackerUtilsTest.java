package com.qualanex.ediet.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The sleep sheets (home, health report) count from bed time to wake time the same day, or the next day when the wake time is not later (an overnight sleep is in WaterSleepTrackingTest). */
@RunWith(RobolectricTestRunner.class)
public class SleepTrackerUtilsTest {

    @Test
    public void aWakeTimeNotAfterBedTimeIsTheNextDay() {
        SleepTrackerUtils sleep = new SleepTrackerUtils();
        assertEquals("1 H 30 M", sleep.calculateDuration("13:00", "14:30"));
        assertEquals("24 H 0 M", sleep.calculateDuration("06:00", "06:00"));
    }
}
