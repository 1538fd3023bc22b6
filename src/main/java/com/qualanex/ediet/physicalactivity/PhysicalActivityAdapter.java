/*
 * Binds each ActivityModel in the given list to a row that shows its title, a one-letter badge,
 * its amount and reps, optional notes and a link marker. Row taps report the adapter position to
 * the video callback, but only for entries with a non-blank URL. When the adapter was built for
 * today, an add icon appears on entries not yet done. Tapping it reports the position to the click
 * callback, marks the entry done and swaps the icon for the status view. Both callbacks are
 * optional and are set through their setters after construction.
 */
package com.qualanex.ediet.physicalactivity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;

import java.util.ArrayList;
import java.util.Random;

public class PhysicalActivityAdapter extends RecyclerView.Adapter<PhysicalActivityAdapter.MyViewHolder> {
    private ArrayList<ActivityModel> list;
    private Context mCtx;
    private OnClickListener onClickListener;
    private OnClickListener onVideoClicked;
    /**
     * Selects whether rows offer the add and status views; when false, both stay hidden for every
     * entry.
     */
    private boolean today = false;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView placeHolder, title, duration, notes, status, watchVideo, openLink, secondary;
        ImageView add;
        View linkLay, contentMain;

        public MyViewHolder(View view) {
            super(view);
            placeHolder = view.findViewById(R.id.placeHolder);
            title = view.findViewById(R.id.title);
            duration = view.findViewById(R.id.duration);
            notes = view.findViewById(R.id.notes);
            add = view.findViewById(R.id.add);
            status = view.findViewById(R.id.status);
            watchVideo = view.findViewById(R.id.watchVideo);
            linkLay = view.findViewById(R.id.linkLay);
            openLink = view.findViewById(R.id.openLink);
            contentMain = view.findViewById(R.id.contentMain);
            secondary = view.findViewById(R.id.secondary);
        }
    }

    /**
     * Badge backgrounds; one is drawn at random on every bind, with indices 0 to 6 matching the
     * seven entries.
     */
    private String[] colors = {"#f9404e", "#8147bd", "#62c37b", "#2385be", "#f49152", "#7a64eb", "#b14277"};

    public PhysicalActivityAdapter(ArrayList<ActivityModel> list, Context mCtx, boolean today) {
        this.list = list;
        this.mCtx = mCtx;
        this.today = today;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnVideoClicked(OnClickListener onVideoClicked) {
        this.onVideoClicked = onVideoClicked;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.physical_activity_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ActivityModel model = list.get(position);

        holder.title.setText(model.getTitle());

        String dur = model.getCount() + " " + model.getUnit();
        holder.duration.setText(dur);
        // The badge takes the first character of the title, so the title must be non-empty or
        // charAt throws.
        holder.placeHolder.setText(model.getTitle().charAt(0) + "");
        holder.secondary.setText(model.getReps_count() + " " + model.getReps());
        // The amount text is set in every case; a blank count only hides it, and the same holds
        // for the reps line below.
        if (model.getCount().trim().isEmpty()) {
            holder.duration.setVisibility(View.GONE);
        } else {
            holder.duration.setVisibility(View.VISIBLE);
        }
        if (model.getReps_count().trim().isEmpty()) {
            holder.secondary.setVisibility(View.GONE);
        } else {
            holder.secondary.setVisibility(View.VISIBLE);
        }
        // A blank URL hides the whole link area. Otherwise a trimmed, lower-cased URL containing
        // youtube.com shows the watch marker, and any other URL shows the open-link marker.
        if (model.getUrl().trim().isEmpty()) {
            holder.linkLay.setVisibility(View.GONE);
        } else {
            holder.linkLay.setVisibility(View.VISIBLE);
            if (model.getUrl().trim().toLowerCase().contains("youtube.com")) {
                holder.watchVideo.setVisibility(View.VISIBLE);
                holder.openLink.setVisibility(View.GONE);
            } else {
                holder.watchVideo.setVisibility(View.GONE);
                holder.openLink.setVisibility(View.VISIBLE);
            }
        }
        // The tap re-checks the URL and reads the holder's current position at click time rather
        // than the position it was bound with.
        holder.contentMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getUrl().trim().isEmpty()) {
                    if (onVideoClicked != null) {
                        onVideoClicked.onClick(holder.getAdapterPosition());
                    }
                }
            }
        });
        if (model.getNotes().isEmpty()) {
            holder.notes.setVisibility(View.GONE);
        } else {
            holder.notes.setVisibility(View.VISIBLE);
            holder.notes.setText(model.getNotes());
        }
        // A new color is drawn at each bind, so the same entry can get a different badge color
        // when it is rebound after scrolling.
        Random r = new Random();
        String val = colors[r.nextInt(7)];
        holder.placeHolder.setBackgroundColor(Color.parseColor(val));
        // Visibility is set for both views in every branch, so a recycled row does not keep the
        // add or status state of the entry it showed before.
        if (today) {
            if (model.getStatus()) {
                holder.status.setVisibility(View.VISIBLE);
                holder.add.setVisibility(View.GONE);
            } else {
                holder.add.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                holder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a click callback the tap does nothing. With one, the callback
                        // runs first and the entry is then marked done locally, so the row shows
                        // the status view without a rebind.
                        if (onClickListener != null) {
                            onClickListener.onClick(holder.getAdapterPosition());
                            model.setStatus(true);
                            holder.status.setVisibility(View.VISIBLE);
                            holder.add.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            holder.add.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
