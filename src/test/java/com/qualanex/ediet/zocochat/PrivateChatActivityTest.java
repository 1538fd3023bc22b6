/*
 * Tests the patient-side chat with the dietitian against a local server and an in-memory database
 * tree, `LocalTree`. Each test first opens the chat through `openFromToolbar`, which records a
 * plan payment, waits for chat access and taps the toolbar's chat item. After that, messages are
 * typed or attached with `pick` and `upload`, then checked in the stored tree, in the dietitian's
 * notices and in the laid-out list. The dietitian's side is acted out by writing straight into
 * `LocalTree` or by sending the chat's broadcast. The clinic's `new_chat` flag decides which chat
 * screen the toolbar opens, so setup turns it on and the after-method clears it with the store.
 */
package com.qualanex.ediet.zocochat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.LocalTree;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.ShadowContentResolverSource;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.chat.AddImageActivity;
import com.qualanex.ediet.chat.ChatActivity;
import com.qualanex.ediet.general.SplashScreenActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat with the dietitian, opened from the toolbar once the plan includes chat: messages sent, listed in order, one unsent,
 * and the first chat screen where the clinic has the new one off; a photo and a document sent, an answer quoting the photo, the chat's media listed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowContentResolverSource.class)
public class PrivateChatActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        LocalServer.store().reset();
        // With `new_chat` on for clinic 1, the toolbar opens the newer chat screen. The first test
        // turns it off later to reach the first screen.
        LocalServer.store().clinics.get(1).features.put("new_chat", true);
    }

    @After
    public void resetServer() {
        // Clears the store again, so the `new_chat` flag and the messages written here do not
        // carry into later tests.
        LocalServer.store().reset();
    }

    @Test
    public void messagesSentListedInOrderAndOneUnsent() throws Exception {
        Intent open = openFromToolbar(PrivateChatActivity.class);
        Store.User user = AppStart.user;
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, open).setup().get();

        EditText text = chat.findViewById(R.id.editTextMessage);
        RecyclerView list = chat.findViewById(R.id.chatmessages);
        String[] sent = {"Good morning, I had oats for breakfast", "Is a banana fine as a snack?"};
        // Each message is typed and sent in turn. The wait needs the field cleared and the list to
        // hold at least that many items, so the next send starts from an empty field.
        for (int i = 0; i < sent.length; i++) {
            text.setText(sent[i]);
            chat.findViewById(R.id.sendButton).performClick();
            // The lambda can capture only an effectively final value and `i` keeps changing, so
            // the count is copied into `n`.
            int n = i + 1;
            AppStart.idle(() -> text.getText().length() == 0 && list.getAdapter().getItemCount() >= n);
        }
        // The new chat stores messages under "1/Messages/<user id>", one child per message with
        // its text in `data`.
        String path = "1/Messages/" + user.id;
        Map<?, ?> stored = (Map<?, ?>) LocalTree.get(path);
        assertEquals(2, stored.size());
        // The checks pair `keys[0]` with the first text sent, so they need the map's key order to
        // follow send order.
        Object[] keys = stored.keySet().toArray();
        assertEquals(sent[0], ((Map<?, ?>) stored.get(keys[0])).get("data"));
        assertEquals(sent[1], ((Map<?, ?>) stored.get(keys[1])).get("data"));

        // The list has no views until it is measured and laid out, so this runs before its
        // children are read.
        layout(list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView m = list.getChildAt(i).findViewById(R.id.message);
            // Rows without a `message` text view are skipped. The rest are joined with '|' so the
            // two texts' positions can be compared.
            if (m != null) shown.append(m.getText()).append('|');
        }
        assertTrue(shown.toString(), shown.indexOf(sent[0]) >= 0 && shown.indexOf(sent[0]) < shown.indexOf(sent[1]));

        // The dietitian was told of the last message.
        List<JSONObject> notices = user.records("notices");
        // One notice is recorded per message sent, so the second, index 1, carries the last text
        // as its body with tag "1".
        AppStart.idle(() -> notices.size() == 2);
        assertEquals("1", notices.get(1).getString("tag"));
        assertEquals(sent[1], notices.get(1).getString("body"));

        // Unsend the first: a long press, then the menu's "Unsend Message".
        View first0 = null;
        // The first message's row is found by its text, since its position among the children is
        // not fixed.
        for (int i = 0; i < list.getChildCount() && first0 == null; i++) {
            TextView m = list.getChildAt(i).findViewById(R.id.message);
            if (m != null && m.getText().toString().equals(sent[0])) first0 = m;
        }
        first0.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow popup is not clicked on screen, so its listener is called directly with item
        // 0, the unsend entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // Unsending leaves the entry in place and marks it with `del` true, while the second
        // message keeps its text.
        AppStart.idle(() -> Boolean.TRUE.equals(((Map<?, ?>) ((Map<?, ?>) LocalTree.get(path)).get(keys[0])).get("del")));
        assertEquals(sent[1], ((Map<?, ?>) ((Map<?, ?>) LocalTree.get(path)).get(keys[1])).get("data"));

        // Opened again, the chat reads its history from the database's REST side, in order.
        PrivateChatActivity again = Robolectric.buildActivity(PrivateChatActivity.class, open).setup().get();
        // A new instance of the same screen is built from the same intent, so its items can only
        // come from the stored history.
        RecyclerView history = again.findViewById(R.id.chatmessages);
        AppStart.idle(() -> history.getAdapter().getItemCount() >= 2);
        layout(history);
        // The last laid-out row holds the latest message, so the unsent first one does not show
        // there.
        TextView last = history.getChildAt(history.getChildCount() - 1).findViewById(R.id.message);
        assertEquals(sent[1], last.getText().toString());

        // With the clinic's new chat off, the toolbar opens the first chat screen: a typed message is sent and, reopened, read back.
        LocalServer.store().clinics.get(1).features.put("new_chat", false);
        // With `new_chat` turned off just above, the same toolbar tap must now open the first chat
        // screen.
        Intent old = openFromToolbar(ChatActivity.class);
        ChatActivity first = Robolectric.buildActivity(ChatActivity.class, old).setup().get();
        EditText typed = first.findViewById(R.id.editTextMessage);
        RecyclerView opening = first.findViewById(R.id.chatmessages);
        // The first screen starts with at least one item before anything is typed.
        AppStart.idle(() -> opening.getAdapter().getItemCount() > 0);
        typed.setText("Can I swap rice for millet?");
        first.findViewById(R.id.sendButton).performClick();
        AppStart.idle(() -> typed.getText().length() == 0);
        // The first screen stores under "Messages/<user id>/1", with the text in a `message` field
        // and not `data`.
        Map<?, ?> held = (Map<?, ?>) LocalTree.get("Messages/" + AppStart.user.id + "/1");
        assertTrue(held.values().stream().anyMatch(m -> "Can I swap rice for millet?".equals(((Map<?, ?>) m).get("message"))));
        RecyclerView reread = Robolectric.buildActivity(ChatActivity.class, old).setup().get().findViewById(R.id.chatmessages);
        // Another instance is built from the same intent, so finding the text shows it was read
        // back from storage.
        AppStart.idle(() -> AppStart.texts(reread).contains("Can I swap rice for millet?"));
    }

    @Test
    public void photoAndDocumentSentAnsweredAndListedInMedia() throws Exception {
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, openFromToolbar(PrivateChatActivity.class)).setup().get();
        RecyclerView list = chat.findViewById(R.id.chatmessages);
        // Waits until the dialog shown while the chat opens has closed before attaching files.
        AppStart.idle(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A photo from the gallery, shown once more before it goes; then a PDF document.
        File photo = new File(chat.getCacheDir(), "lunch.jpg");
        // A 64 by 64 green JPEG in the cache dir stands in for the gallery photo, and its file Uri
        // is handed back by `pick`.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pick(chat, R.id.image, photo);
        // The picked photo opens a preview screen first. Its Save result has to be passed back by
        // hand, because separately built activities do not deliver results to each other.
        Intent toAdd = AppStart.next(chat);
        AddImageActivity add = Robolectric.buildActivity(AddImageActivity.class, toAdd).setup().get();
        add.findViewById(R.id.save).performClick();
        shadowOf(chat).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        upload(list, 1);
        File pdf = new File(chat.getCacheDir(), "report.pdf");
        // A few PDF marker lines are enough for the document picked next.
        Files.write(pdf.toPath(), "%PDF-1.4\n% blood report\n%%EOF\n".getBytes());
        pick(chat, R.id.pdf, pdf);
        upload(list, 2);

        List<JSONObject> uploads = AppStart.user.records("uploads");
        assertEquals(2, uploads.size());
        // The photo's upload record has type "18-2", and the document keeps its ".pdf" name.
        assertEquals("18-2", uploads.get(0).getString("uploadType"));
        assertTrue(uploads.get(1).getString("name").endsWith(".pdf"));
        String path = "1/Messages/" + AppStart.user.id;
        Map<?, ?> stored = (Map<?, ?>) LocalTree.get(path);
        Object[] keys = stored.keySet().toArray();
        // Each attachment message stores the upload's URL as its data, with type "1" for the photo
        // and "2" for the document.
        assertEquals(uploads.get(0).getString("url"), ((Map<?, ?>) stored.get(keys[0])).get("data"));
        assertEquals("1", ((Map<?, ?>) stored.get(keys[0])).get("type"));
        assertEquals(uploads.get(1).getString("url"), ((Map<?, ?>) stored.get(keys[1])).get("data"));
        assertEquals("2", ((Map<?, ?>) stored.get(keys[1])).get("type"));

        // The dietitian's chat list: the last message summarised and marked unread.
        Map<?, ?> overview = (Map<?, ?>) LocalTree.get("1/Overview/1/" + AppStart.user.id);
        // The dietitian's list holds a summary under "1/Overview/1/<user id>". An attachment is
        // summarised as "Sent an attachment" and marked unread.
        assertEquals("Sent an attachment", overview.get("data"));
        assertEquals(false, overview.get("read"));

        // The dietitian answers quoting the photo: the answer shows its quoted message.
        Map<String, Object> answer = new HashMap<>();
        answer.put("data", "Good portion, add a salad");
        answer.put("by", "1");
        answer.put("at", System.currentTimeMillis());
        // `reKey` points the answer at the photo message's key, and `reText` is the quote text the
        // answer row shows.
        answer.put("reKey", keys[0]);
        answer.put("reText", "Attachment");
        // The answer is written straight into the tree under a new key, as the dietitian's side
        // would write it, and the open chat lists it.
        LocalTree.set(path + "/" + LocalTree.newKey(), answer);
        AppStart.idle(() -> list.getAdapter().getItemCount() >= 4);
        layout(list);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("Good portion, add a salad", ((TextView) last.findViewById(R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, last.findViewById(R.id.replyLayout).getVisibility());
        assertEquals("Attachment", ((TextView) last.findViewById(R.id.replyMessage)).getText().toString());
        // Counting back from the answer, the row before it is the document and the one before that
        // is the photo.
        View image = list.getChildAt(list.getChildCount() - 3).findViewById(R.id.image);
        View document = list.getChildAt(list.getChildCount() - 2).findViewById(R.id.attachmentLayout);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.VISIBLE, document.getVisibility());

        // The chat's media: the photo under Images, the document under Documents.
        chat.findViewById(R.id.toolbar_text_lay).performClick();
        // Tapping the toolbar title opens the media screen. Its first tab lists only the photo, of
        // type "1".
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, AppStart.next(chat)).setup().get();
        RecyclerView grid = media.findViewById(R.id.re);
        AppStart.idle(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("1", ((MediaGridAdapter) grid.getAdapter()).getData().get(0).getType());
        ((TabLayout) media.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // After the second tab is selected, the grid reloads with the document, of type "2", and
        // the empty-state view stays hidden.
        AppStart.idle(() -> "2".equals(((MediaGridAdapter) grid.getAdapter()).getData().get(0).getType()));
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, media.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void answerInAnEmptyChatFetchedWithoutTheDatabaseConnection() throws Exception {
        Intent open = openFromToolbar(PrivateChatActivity.class);
        // The preference is set before the chat is built, so this chat works without its live
        // database connection.
        Tools.getGeneralEditor(RuntimeEnvironment.getApplication()).putBoolean("firebase_db_connection", false).commit();
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, open).setup().get();
        RecyclerView list = chat.findViewById(R.id.chatmessages);
        AppStart.idle(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The chat opens with no messages, so the one answer below is the only item that can
        // appear.
        assertEquals(0, list.getAdapter().getItemCount());

        // The dietitian's first answer, and its notification: the chat asks the REST side for it.
        Map<String, Object> answer = new HashMap<>();
        answer.put("data", "Welcome, tell me what you ate today");
        answer.put("by", "1");
        // The answer is dated one minute, 60000 ms, before now.
        answer.put("at", System.currentTimeMillis() - 60000);
        // Written to the tree with no live listener. The chat only learns of it from the broadcast
        // below, which makes it ask the REST side.
        LocalTree.set("1/Messages/" + AppStart.user.id + "/" + LocalTree.newKey(), answer);
        chat.sendBroadcast(new Intent("chat_notification_recieved").setPackage(chat.getPackageName())
                .putExtra("title", "New Message").putExtra("body", "Welcome").putExtra("tag", "1"));
        AppStart.idle(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("Welcome, tell me what you ate today", ((TextView) list.getChildAt(0).findViewById(R.id.message)).getText().toString());
    }

    // The chat opened from the toolbar once the plan with chat is paid (the app refreshes its access as after a payment).
    private static Intent openFromToolbar(Class<? extends Activity> screen) {
        // Signs in, records a payment for plan 1 and refreshes access, then waits until the stored
        // `access_chat` flag turns true.
        MainActivity first = AppStart.signedIn();
        LocalServer.store().recordPayment(AppStart.user.id, 1);
        Tools.refreshAccessControls(first);
        AppStart.idle(() -> Tools.getGeneralSharedPref(first).getBoolean("access_chat", false));
        // A new main screen is built from the splash screen's next intent, so it reads the updated
        // access and shows the chat item.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AppStart.next(Robolectric.setupActivity(SplashScreenActivity.class))).setup().get();
        androidx.appcompat.widget.Toolbar bar = main.findViewById(R.id.toolbar);
        AppStart.idle(() -> bar.getMenu().findItem(R.id.chat) != null);
        assertTrue(bar.getMenu().findItem(R.id.chat).isVisible());
        // The chat entry is tapped through its action view. The started activity must be the
        // screen the caller expects for the current `new_chat` setting.
        bar.getMenu().findItem(R.id.chat).getActionView().performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return open;
    }

    // The attach sheet's option, and the picker the app asks for answered with the test's file.
    private static void pick(PrivateChatActivity chat, int option, File file) {
        // The attach button opens a sheet dialog whose option starts a picker for a result. The
        // picker is answered with RESULT_OK and the file's Uri.
        chat.findViewById(R.id.photoPickerButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    // The upload service the chat started, run until its message is listed.
    private static void upload(RecyclerView list, int sent) {
        // Started services are taken in turn, skipping any others, until the upload service's
        // intent is reached.
        Intent service;
        do service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!FileUploadService.class.getName().equals(service.getComponent().getClassName()));
        // The upload service is built and started by hand. The wait then needs one item more than
        // the count of attachments sent so far.
        Robolectric.buildService(FileUploadService.class, service).create().startCommand(0, 1);
        AppStart.idle(() -> list.getAdapter().getItemCount() >= sent + 1);
    }

    private static void layout(RecyclerView list) {
        // Lays the list out 1000 px wide and up to 4000 px tall, so only rows that fit in that
        // height get child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
    }
}
