/*
 * Walks a document from unsigned to signed under Robolectric, with ContentResolver shadowed by
 * ShadowContentResolverSource. The editor refuses to agree without a signature, then receives one
 * drawn on the signature pad through a result passed by hand. After agreeing, the test checks the
 * store's document and upload records and resumes the list to see the signed date. It then opens
 * the saved PDF to look for the agreement line and the signature's url. The row helper forces a
 * layout so that list children exist.
 */
package com.qualanex.ediet.document;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pdfview.PDFView;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.ShadowContentResolverSource;
import com.qualanex.ediet.Utils.Tools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me tab → My Documents: the clinic's two documents listed; the consent form signed and agreed, then listed as signed and shown as its PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowContentResolverSource.class)
public class AllDocumentsActivityTest {

    @Test
    public void documentIsSignedAndReadBack() throws Exception {
        MainActivity main = AppStart.signedIn();
        main.findViewById(R.id.more).performClick();
        // Polls until the More tab's documents row exists.
        AppStart.idle(() -> main.findViewById(R.id.documentsLay) != null);
        main.findViewById(R.id.documentsLay).performClick();
        // The controller is kept so that the same list can be paused and resumed later.
        ActivityController<AllDocumentsActivity> docs = Robolectric.buildActivity(AllDocumentsActivity.class, AppStart.next(main)).setup();
        RecyclerView list = docs.get().findViewById(R.id.re);
        AppStart.idle(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Consent Form", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("Privacy Policy", ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString());
        // An unsigned document shows no signed-on date.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.signedOn).getVisibility());

        row(list, 0).findViewById(R.id.back).performClick();
        EditDocumentActivity edit = Robolectric.buildActivity(EditDocumentActivity.class, AppStart.next(docs.get())).setup().get();
        // Waits for the agree button's label to read I Agree before using it.
        AppStart.idle(() -> ((TextView) edit.findViewById(R.id.agree)).getText().toString().equals("I Agree"));
        edit.findViewById(R.id.agree).performClick();
        // Agreeing before a signature is added is rejected with this toast.
        assertEquals("Please add signature to save document!", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.addSign).performClick();
        // The intent is kept because receiveResult needs the request it answers.
        Intent toSign = AppStart.next(edit);
        AddSignatureActivity sign = Robolectric.buildActivity(AddSignatureActivity.class, toSign).setup().get();
        View pad = sign.findViewById(R.id.signature_pad);
        // Down, move and up events at 0, 10 and 20 ms draw one stroke through three points, so the
        // pad has something to save.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 20, 0));
        sign.findViewById(R.id.save).performClick();
        // The signature screen's result is handed to the editor directly; after it, the editor
        // shows the signature view.
        shadowOf(edit).receiveResult(toSign, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.signature).getVisibility());
        edit.findViewById(R.id.agree).performClick();
        AppStart.idle(edit::isFinishing);
        // The editor finishes with result code 100 once the signed document is accepted.
        assertEquals(100, shadowOf(edit).getResultCode());

        List<JSONObject> held = AppStart.user.records("documents");
        assertEquals(1, held.size());
        assertEquals("1", held.get(0).getString("documentId"));
        // The upload's size must be above zero, and its url must be the value stored as the
        // document's sign.
        JSONObject upload = AppStart.user.records("uploads").get(0);
        assertEquals("5-1", upload.getString("uploadType"));
        assertTrue(upload.getInt("size") > 0);
        assertEquals(upload.getString("url"), held.get(0).getString("sign"));

        // Pauses and resumes the same list; the wait polls the adapter's first item until it
        // reports confirmation.
        docs.pause().resume();
        AppStart.idle(() -> ((AllDocumentAdapter) list.getAdapter()).getData().get(0).getConfirmation());
        // The date is today's, in the US format from Tools.getUSDateFormat; the other document
        // stays unsigned.
        assertEquals("Signed On : " + Tools.getUSDateFormat(Tools.getFormattedDateToday()),
                ((TextView) row(list, 0).findViewById(R.id.signedOn)).getText().toString());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.signedOn).getVisibility());

        row(list, 0).findViewById(R.id.back).performClick();
        ViewDocumentPdfActivity pdf = Robolectric.buildActivity(ViewDocumentPdfActivity.class, AppStart.next(docs.get())).setup().get();
        AppStart.idle(() -> pdf.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        assertEquals("Consent Form", pdf.getSupportActionBar().getTitle().toString());
        // ISO-8859-1 maps each byte to one char, so binary PDF content decodes without loss for
        // the text checks.
        String file = new String(Files.readAllBytes(((PDFView) pdf.findViewById(R.id.pdfView)).getFile().toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(file, file.startsWith("%PDF") && file.contains("(Agreed by Ravi Kumar on ") && file.contains(held.get(0).getString("sign")));
    }

    /**
     * Measures at 1080 wide and at most 1920 high, then lays out, so rows exist as children before
     * one is returned.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }
}
