// Stand-in for material-calendarview 2.x's MaterialCalendarView: a month grid whose days can be tapped,
// with previous/next month buttons and day decorators.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final LinearLayout grid;
    private CalendarDay month = CalendarDay.today();
    private CalendarDay rangeStart;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private OnRangeSelectedListener rangeListener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.addView(button("<", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(button(">", 1));
        addView(header);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        show(month);
    }

    private TextView button(String text, int step) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setPadding(32, 16, 32, 16);
        b.setOnClickListener(v -> {
            Calendar c = month.toCalendar();
            c.add(Calendar.MONTH, step);
            show(CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1));
            if (monthListener != null) monthListener.onMonthChanged(this, month);
        });
        return b;
    }

    private void show(CalendarDay day) {
        month = CalendarDay.from(day.getYear(), day.getMonth(), 1);
        Calendar c = month.toCalendar();
        title.setText(c.getDisplayName(Calendar.MONTH, Calendar.LONG, getResources().getConfiguration().locale) + " " + month.getYear());
        grid.removeAllViews();
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            TextView v = new TextView(getContext());
            v.setGravity(Gravity.CENTER);
            v.setPadding(0, 16, 0, 16);
            if (cell >= offset) {
                CalendarDay date = CalendarDay.from(month.getYear(), month.getMonth(), cell - offset + 1);
                v.setText(String.valueOf(date.getDay()));
                v.setTag(date);
                v.setOnClickListener(x -> select(date));
            }
            row.addView(v, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        invalidateDecorators();
    }

    private void select(CalendarDay date) {
        // Every tap reports selected as true and, when a range listener is set, also counts toward
        // a range, where the library picks one behaviour by its selection mode and reports a
        // deselected day with false. For example, a tap on the 10th and then one on the 7th gives
        // the days 7 to 10 in order.
        if (dateListener != null) dateListener.onDateSelected(this, date, true);
        if (rangeListener == null) return;
        if (rangeStart == null) {
            rangeStart = date;
            return;
        }
        CalendarDay from = rangeStart.compareTo(date) <= 0 ? rangeStart : date;
        CalendarDay to = from == date ? rangeStart : date;
        List<CalendarDay> dates = new ArrayList<>();
        for (Calendar c = from.toCalendar(); !c.after(to.toCalendar()); c.add(Calendar.DAY_OF_MONTH, 1)) {
            dates.add(CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        }
        rangeStart = null;
        rangeListener.onRangeSelected(this, dates);
    }

    public void setCurrentDate(CalendarDay day) {
        show(day);
    }

    public void addDecorator(DayViewDecorator decorator) {
        // Unlike the library, adding a decorator does not redraw the days: it takes effect at the
        // next invalidateDecorators, month change or setCurrentDate.
        decorators.add(decorator);
    }

    public void invalidateDecorators() {
        for (int r = 0; r < grid.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) grid.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                Object day = row.getChildAt(i).getTag();
                if (!(day instanceof CalendarDay)) continue;
                DayViewFacade facade = new DayViewFacade();
                for (DayViewDecorator d : decorators) {
                    if (d.shouldDecorate((CalendarDay) day)) d.decorate(facade);
                }
                row.getChildAt(i).setBackground(facade.background);
            }
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }
}
