/*
 * Marks calendar days whose date appears in a list of day-month-year strings, painting each match
 * with one background drawable. The drawable is chosen once in the constructor from a status code.
 * The calendar calls shouldDecorate for each day, and for matching days decorate then applies the
 * shared drawable.
 */
package com.qualanex.ediet.userdiary;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.qualanex.ediet.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MySelectorDecorator implements DayViewDecorator {

    ArrayList<String> datesList;
    String date= "";
    /**
     * Status 1 to 6 each selects its own drawable, and any other value falls back to the status-4
     * drawable, so drawable is assigned on every path.
     */
    public MySelectorDecorator(Activity context, ArrayList<String> datesList,int status) {
        if(status ==1)
            drawable = context.getResources().getDrawable(R.drawable.color_status_11);
        else if(status ==2)
            drawable = context.getResources().getDrawable(R.drawable.color_status_2);
        else if(status ==3)
            drawable = context.getResources().getDrawable(R.drawable.color_status_3);
        else if(status ==4)
            drawable = context.getResources().getDrawable(R.drawable.color_status_4);

        else if(status ==5)
            drawable = context.getResources().getDrawable(R.drawable.color_status_5);

        else if(status ==6)
            drawable = context.getResources().getDrawable(R.drawable.color_status_6);
        else
            drawable = context.getResources().getDrawable(R.drawable.color_status_4);
        this.datesList = datesList;
    }

    private final Drawable drawable;

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        Calendar checkDate = Calendar.getInstance();
        // Calendar months start at zero, so subtracting one treats day.getMonth() as 1-based.
        checkDate.set(day.getYear(),day.getMonth()-1,day.getDay());
        // The pattern must match the list entries exactly: day 5 of month 3 becomes "05-03-"
        // followed by the four-digit year, and entries written any other way never match.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String strCheckDate = dateFormat.format(checkDate.getTime());

        if(datesList.contains(strCheckDate))
        {
            // Only the most recent match is kept, and it is used solely for the log line in
            // decorate.
            date = strCheckDate;
            return true;
        }
        else
            return false;
    }
    @Override
    public void decorate(DayViewFacade view) {
        Log.e("Got date",date);
        view.setBackgroundDrawable(drawable);
    }
}
