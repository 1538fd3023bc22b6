/*
 * Renders the blog list as a RecyclerView where position 0 uses a header layout and every later
 * position uses a row layout. Both holder types bind the same fields: the title, a description run
 * through the US date formatter, the image, and a play icon for entries of type "2". Clicks on
 * either layout pass the image view, the title view and the current position to the OnItemClicked
 * callback supplied by the caller.
 */
package com.qualanex.ediet.blogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;

import java.util.ArrayList;

public class BlogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, so changes to it show up once the caller notifies
     * the adapter.
     */
    private ArrayList<BlogsModel> blogs;
    private Context mCtx;
    private OnItemClicked onItemClicked;
    /**
     * The two view-type values only need to differ; getItemViewType returns one of them and
     * onCreateViewHolder switches on them.
     */
    static int TYPE_HEADER = 2;
    static int TYPE_ITEM = 1;

    public BlogsAdapter(ArrayList<BlogsModel> blogs, Context ctx, OnItemClicked onclicked) {
        this.blogs = blogs;
        this.mCtx = ctx;
        this.onItemClicked = onclicked;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than TYPE_ITEM gets the header layout and holder.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blogs_list_row, parent, false);
            return new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_header_list_row, parent, false);
            return new HeaderViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is not an extra slot: it displays blogs.get(0), so with three blogs
        // getItemCount returns 3 and positions 1 and 2 are rows.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        BlogsModel blog = blogs.get(position);

        // The cast below depends on this type matching the holder that getItemViewType led
        // onCreateViewHolder to create for this slot.
        int type = getItemViewType(holder.getAbsoluteAdapterPosition());

        if (type == TYPE_ITEM) {
            MyViewHolder h = (MyViewHolder) holder;
            h.title.setText(blog.getTitle());
            // The description field holds a date string, which is formatted and shown in the
            // R.id.time view.
            h.description.setText(Tools.getUSDateFormat(blog.getDescription()));

            h.description.setVisibility(View.VISIBLE);

            // Rows use loadBlogImage, while the header uses loadImageIntoImageView.
            Tools.loadBlogImage(blog.getImageLink(), h.image);


            h.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects moves since binding, and
                    // it can be NO_POSITION (-1) while an item is being removed.
                    onItemClicked.onClick(h.image, h.title, h.getAdapterPosition());
                }
            });

            // Visibility is set in both branches because holders are recycled and could otherwise
            // keep a play icon from an earlier video entry.
            if (blog.getType().equalsIgnoreCase("2")) {
                h.video_play.setVisibility(View.VISIBLE);
            } else {
                h.video_play.setVisibility(View.GONE);
            }
        } else {
            HeaderViewHolder h = (HeaderViewHolder) holder;
            h.title.setText(blog.getTitle());
            h.description.setText(Tools.getUSDateFormat(blog.getDescription()));

            h.description.setVisibility(View.VISIBLE);

            Tools.loadImageIntoImageView(blog.getImageLink(), h.image);


            h.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClicked.onClick(h.image, h.title, h.getAdapterPosition());
                }
            });

            if (blog.getType().equalsIgnoreCase("2")) {
                h.video_play.setVisibility(View.VISIBLE);
            } else {
                h.video_play.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    /**
     * Holds the views of a regular row; the lookups run once per inflated view, not once per bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        ImageView image;
        View lyt_parent;
        ImageView video_play;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.time);
            image = view.findViewById(R.id.image);
            lyt_parent = view.findViewById(R.id.lyt_parent);
            video_play = view.findViewById(R.id.video_play);
        }
    }


    /**
     * Holds the same view IDs as MyViewHolder, so both layouts must define title, time, image,
     * lyt_parent and video_play.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        ImageView image;
        View lyt_parent;
        ImageView video_play;

        public HeaderViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.time);
            image = view.findViewById(R.id.image);
            lyt_parent = view.findViewById(R.id.lyt_parent);
            video_play = view.findViewById(R.id.video_play);
        }
    }

    /**
     * Receives the tapped entry's image and title views along with its adapter position.
     */
    public interface OnItemClicked {
        void onClick(View target, View title, int position);
    }

}
