/*
 * Shows a list of NotificationsModel items in a RecyclerView, one notifications_list_row per item.
 * Each bound row gets the title, the text, a formatted date, the time and an icon chosen from the
 * item's tag. When the item's full JSON data has a url key, a loaded image replaces that icon. Row
 * taps go to the OnClickListener given at construction, with the row's current adapter position.
 * The adapter keeps the caller's list object itself, so the caller must call a notify method after
 * changing it.
 */
package com.qualanex.ediet.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {

    private ArrayList<NotificationsModel> list;
    private Context mCtx;

    private OnClickListener onClickListener;

    /**
     * onClickListener may be null, in which case row taps are ignored.
     */
    public NotificationsAdapter(ArrayList<NotificationsModel> list, Context mCtx, OnClickListener onClickListener) {
        this.list = list;
        this.mCtx = mCtx;
        this.onClickListener = onClickListener;
    }

    /**
     * Looks up each row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, text, date, time;
        CircleImageView img;
        LinearLayout notification_item;

        ImageView url;
        CardView imageCard;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            text = itemView.findViewById(R.id.text);
            date = itemView.findViewById(R.id.date);
            time = itemView.findViewById(R.id.time);
            img = itemView.findViewById(R.id.img);

            notification_item = itemView.findViewById(R.id.notification_item);

            url = itemView.findViewById(R.id.url);
            imageCard = itemView.findViewById(R.id.imageCard);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still applies the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NotificationsModel item = list.get(position);

        holder.text.setText(item.getText());
        holder.title.setText(item.getTitle());
        // The date goes through Tools.getUSDateFormat, but the time is shown exactly as stored.
        holder.date.setText(Tools.getUSDateFormat(item.getDate()));
        holder.time.setText(item.getTime());

        // Tags are compared exactly, in order: tag "3" gives R.drawable.dinner, and a tag not in
        // the chain, such as "12", falls through to R.drawable.notification. A null tag would
        // throw here, outside the try block below.
        int image = item.getTag().equals("-2") ? R.drawable.bill :
                item.getTag().equals("16") ? R.drawable.ic_package_notification :
                        item.getTag().equals("3") ? R.drawable.dinner :
                                item.getTag().equals("2") ? R.drawable.calendar :
                                        item.getTag().equals("-3") ? R.drawable.diary :
                                                item.getTag().equals("15") ? R.drawable.exercise_notification :
                                                        item.getTag().equals("21") ? R.drawable.oder_notification_small :
                                                                R.drawable.notification;
        holder.img.setImageResource(image);

        holder.notification_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // later moves of the row; RecyclerView gives NO_POSITION (-1) if the row has
                    // since been removed.
                    onClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });

        try {
            if(item.getFullData().has("url")) {
                holder.imageCard.setVisibility(View.VISIBLE);
                holder.img.setVisibility(View.GONE);
                holder.url.setVisibility(View.VISIBLE);
                // Only tag "12" with type "2" treats url as an id and builds a thumbnail address
                // around it; every other url is loaded as given.
                if(item.getTag().equalsIgnoreCase("12") && item.getFullData().optString("type").equalsIgnoreCase("2")) {
                    Tools.loadNotificationImages("http://i3.ytimg.com/vi/" + item.getFullData().optString("url", "ff") + "/hqdefault.jpg", holder.url);
                } else {
                    Tools.loadNotificationImages(item.getFullData().optString("url", "ff"), holder.url);
                }
            } else {
                holder.imageCard.setVisibility(View.GONE);
                holder.img.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure here, such as getFullData() returning null, is logged, the url image
            // view and card are hidden and the icon is shown.
            e.printStackTrace();
            holder.url.setVisibility(View.GONE);
            holder.imageCard.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
