/*
 * Opens the blog tab and checks that the feed lists two posts from the local server, then opens
 * the second post and checks its title and author. It then goes back to home, opens all
 * testimonials and reads the first reviewer's name. feed() finds the blog fragment among those
 * attached to the main activity, and layout() gives a list a fixed size so that its rows exist
 * before they are read.
 */
package com.qualanex.ediet.blogs;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BlogsFragmentTest {

    @Test
    public void feedListedOneReadAndTestimonialsShown() {
        MainActivity main = AppStart.signedIn();
        main.findViewById(R.id.blog).performClick();
        // The fragment and its view are added after the tap, so the test waits for both.
        AppStart.idle(() -> feed(main) != null && feed(main).getView() != null);
        RecyclerView list = feed(main).getView().findViewById(R.id.blogs_re);
        // The adapter is filled after the feed loads from the server.
        AppStart.idle(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no row views until it is measured and laid out, so getChildAt
        // would otherwise return null.
        layout(list);
        assertEquals("Eating for steady energy", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The second row's parent view starts the details screen for that post.
        list.getChildAt(1).findViewById(R.id.lyt_parent).performClick();
        BlogDetailsActivity details = Robolectric.buildActivity(BlogDetailsActivity.class, AppStart.next(main)).setup().get();
        AppStart.idle(() -> ((TextView) details.findViewById(R.id.title)).getText().toString().equals("Reading a food label"));
        assertEquals("By : Asha Rao", ((TextView) details.findViewById(R.id.author)).getText().toString());

        main.findViewById(R.id.home).performClick();
        // The testimonials button is part of the home screen, so it exists only after the home tab
        // has been drawn.
        AppStart.idle(() -> main.findViewById(R.id.viewAllTestimonials) != null);
        main.findViewById(R.id.viewAllTestimonials).performClick();
        AllTestimonialsActivity all = Robolectric.buildActivity(AllTestimonialsActivity.class, AppStart.next(main)).setup().get();
        RecyclerView reviews = all.findViewById(R.id.recycler_view);
        AppStart.idle(() -> reviews.getAdapter().getItemCount() == 1);
        layout(reviews);
        assertEquals("Meera", ((TextView) reviews.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    private static Fragment feed(MainActivity main) {
        // Returns the first attached BlogsFragment, or null before the tab has added one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BlogsFragment) return f;
        return null;
    }

    private static void layout(RecyclerView v) {
        // The width is exactly 1080, and the height can be at most 1920, which is room for the
        // rows being checked.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 1920);
    }
}
