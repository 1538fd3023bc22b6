/*
 * Exercises the My Transformation gallery from the Me tab: adding photos with notes, listing them
 * and deleting one. add() answers the app's gallery pick with a small JPEG the test writes into
 * the cache directory, then fills and saves the add screen and passes its result back. The store's
 * "gallery" records are held as a live list, so the counts and notes asserted after each step come
 * straight from what the app saved. Deleting is tried twice from the details screen, once
 * cancelled and once confirmed, and the result is handed back so the grid reloads.
 */
package com.qualanex.ediet.transformation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.ShadowContentResolverSource;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me tab → My Transformation: two photos picked from the gallery are added with notes, listed, and one is deleted (after a cancelled try). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowContentResolverSource.class)
public class ShareTransformationActivityTest {

    @Test
    public void imagesAddedListedAndOneDeleted() throws Exception {
        MainActivity main = AppStart.signedIn();
        main.findViewById(R.id.more).performClick();
        // The Me tab's rows appear only after its view exists, so the click waits for the
        // transformation row.
        AppStart.idle(() -> main.findViewById(R.id.transformation) != null);
        main.findViewById(R.id.transformation).performClick();
        ShareTransformationActivity share = Robolectric.buildActivity(ShareTransformationActivity.class, AppStart.next(main)).setup().get();
        // Checks go on only once the most recent dialog has closed.
        AppStart.idle(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no photos yet the empty view is shown.
        assertEquals(View.VISIBLE, share.findViewById(R.id.noData).getVisibility());

        add(share, "Week 1, 84 kg", Color.RED);
        add(share, "Week 4, 81 kg", Color.BLUE);
        RecyclerView grid = share.findViewById(R.id.re);
        AppStart.idle(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, share.findViewById(R.id.noData).getVisibility());
        // Index order matches the order the photos were added in.
        List<JSONObject> held = AppStart.user.records("gallery");
        assertEquals("Week 4, 81 kg", held.get(1).getString("note"));
        // A positive size shows the image bytes reached the store.
        assertTrue(held.get(0).getInt("size") > 0);

        // Laid out so the grid has child views to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).findViewById(R.id.image).performClick();
        Intent toDetails = AppStart.next(share);
        TransformationDetailsActivity details = Robolectric.buildActivity(TransformationDetailsActivity.class, toDetails).setup().get();
        assertEquals("Week 4, 81 kg", ((TextView) details.findViewById(R.id.note)).getText().toString());
        shadowOf(details).clickMenuItem(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(2, held.size());
        shadowOf(details).clickMenuItem(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(details::isFinishing);
        // Only the result code is passed back; the grid is then expected to drop to one item.
        shadowOf(share).receiveResult(toDetails, shadowOf(details).getResultCode(), null);
        AppStart.idle(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(1, held.size());
        // Child 1 was "Week 4", so the one left is "Week 1".
        assertEquals("Week 1, 84 kg", held.get(0).getString("note"));
    }

    // The gallery pick as the app asks for it, answered with a photo the test writes; the note typed and saved.
    private static void add(ShareTransformationActivity share, String note, int color) throws Exception {
        // The fab shows the source choices; the gallery one starts the pick for a result.
        share.findViewById(R.id.fab).performClick();
        share.findViewById(R.id.lyt_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(share).getNextStartedActivityForResult();
        // Named after the colour value, so each of the two photos gets its own file.
        File photo = new File(share.getCacheDir(), color + ".jpg");
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // A 64 × 64 bitmap filled with the colour, compressed to JPEG at quality 90.
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The pick is answered with RESULT_OK and the file's URI as data, which makes the app
        // start the add screen.
        shadowOf(share).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent toAdd = AppStart.next(share);
        AddImageActivity add = Robolectric.buildActivity(AddImageActivity.class, toAdd).setup().get();
        ((TextView) add.findViewById(R.id.note)).setText(note);
        add.findViewById(R.id.save).performClick();
        AppStart.idle(add::isFinishing);
        // The add screen's result code is passed back so the list reloads.
        shadowOf(share).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
    }
}
