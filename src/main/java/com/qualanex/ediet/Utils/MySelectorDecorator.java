/*
 * Decorates calendar days whose date appears in a given list, painting them with one background
 * chosen by a numeric colour code. The list holds dd-MM-yyyy strings, and each calendar day is
 * formatted the same way and looked up in it.
 */
package com.qualanex.ediet.Utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.qualanex.ediet.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Use a custom selector to customize the background for date
 */
public class MySelectorDecorator implements DayViewDecorator {

    /**
     * Background applied to every matched day, fixed at construction.
     */
    private final Drawable drawable;

    /**
     * Dates to mark, as dd-MM-yyyy strings. Matching uses exact string equality, so entries in any
     * other format never match.
     */
    ArrayList<String> datesList;
    /**
     * Last date matched by shouldDecorate; it is used only for logging in decorate.
     */
    String date="";

    public MySelectorDecorator(Activity context, ArrayList<String> list, int color) {

        // Codes 1, 2, 3, 5 and 6 pick specific drawables, with 5 and 6 sharing one. Any other code
        // falls back to color_status_1.
        if(color == 1)
            drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.color_status, context.getTheme());
        else if(color == 2)
            drawable = context.getResources().getDrawable(R.drawable.status_meal_pause);
        else if(color == 3)
            drawable = context.getResources().getDrawable(R.drawable.status_day_pause);
        else if(color == 5)
            drawable = context.getResources().getDrawable(R.drawable.status_middle);
        else if(color == 6)
            drawable = context.getResources().getDrawable(R.drawable.status_middle);
        else
            drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.color_status_1, context.getTheme());

      datesList = list;

    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        Calendar c = Calendar.getInstance();
        // CalendarDay months are treated as 1-based here while Calendar's are 0-based, so month 3
        // becomes Calendar month 2. Day 5 then formats as 05-03 followed by the four-digit year.
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());

        if(datesList.contains(formattedDate)){

            date=formattedDate;
            return true;
        }
        else
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Sets the chosen background. date holds the last match found, which is not necessarily
        // the day being drawn.
        Log.e("Got date",date);
        view.setBackgroundDrawable(drawable);
    }
}
