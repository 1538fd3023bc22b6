// Stand-in for HorizontalCalendar: fills the strip with one cell per day of the range and reports the picked date.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

public class HorizontalCalendar {
    private final HorizontalCalendarView view;
    private final List<Calendar> days = new ArrayList<>();
    private final int numberOnScreen;
    private int selected = -1;
    private HorizontalCalendarListener calendarListener;

    private HorizontalCalendar(Builder b) {
        view = b.activity.findViewById(b.viewId);
        numberOnScreen = Math.max(1, b.numberOnScreen);
        Calendar day = (Calendar) b.start.clone();
        while (!sameDay(day, b.end) && day.before(b.end)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        days.add((Calendar) b.end.clone());
        for (int i = 0; b.selected != null && i < days.size(); i++) {
            if (sameDay(days.get(i), b.selected)) selected = i;
        }
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        view.setAdapter(new DayAdapter());
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (calendarListener != null) calendarListener.onCalendarScroll(view, dx, dy);
            }
        });
        if (selected >= 0) view.scrollToPosition(Math.max(0, selected - numberOnScreen / 2));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public HorizontalCalendarListener getCalendarListener() { return calendarListener; }
    public void setCalendarListener(HorizontalCalendarListener listener) { calendarListener = listener; }

    private void select(int position) {
        int old = selected;
        selected = position;
        if (old >= 0) view.getAdapter().notifyItemChanged(old);
        view.getAdapter().notifyItemChanged(position);
        if (calendarListener != null) calendarListener.onDateSelected((Calendar) days.get(position).clone(), position);
    }

    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each cell is one TextView with this single fixed format in this stub, unlike the
         * library, whose cells have separate top, middle and bottom texts with formats that can be
         * configured.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("EEE\nd\nMMM", Locale.getDefault());

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
            TextView cell = new TextView(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(width / numberOnScreen, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setGravity(Gravity.CENTER);
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            cell.setPadding(0, pad, 0, pad);
            return new RecyclerView.ViewHolder(cell) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView cell = (TextView) holder.itemView;
            boolean isSelected = position == selected;
            cell.setText(format.format(days.get(position).getTime()));
            cell.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            cell.setBackgroundColor(isSelected ? 0x22000000 : 0);
            // A click here only marks the cell and reports it at once, whereas the library also
            // scrolls the chosen day to the middle of the strip.
            cell.setOnClickListener(v -> {
                int p = holder.getBindingAdapterPosition();
                if (p != RecyclerView.NO_POSITION) select(p);
            });
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final int viewId;
        private Calendar start, end, selected;
        private int numberOnScreen = 5;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder datesNumberOnScreen(int count) {
            numberOnScreen = count;
            return this;
        }

        public Builder defaultSelectedDate(Calendar date) {
            selected = date;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
