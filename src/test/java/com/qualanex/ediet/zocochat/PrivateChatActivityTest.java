package com.qualanex.ediet.zocochat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.LocalTree;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.general.SplashScreenActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the chat with the dietitian, opened from the toolbar once the plan includes chat: messages sent, listed in order, one unsent. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        LocalServer.store().reset();
        LocalServer.store().clinics.get(1).features.put("new_chat", true);
    }

    @After
    public void resetServer() {
        LocalServer.store().reset();
    }

    @Test
    public void messagesSentListedInOrderAndOneUnsent() throws Exception {
        MainActivity first = AppStart.signedIn();
        Store.User user = AppStart.user;
        // The plan with chat is paid; the app refreshes its access as after a payment and opens again.
        LocalServer.store().recordPayment(user.id, 1);
        Tools.refreshAccessControls(first);
        AppStart.idle(() -> Tools.getGeneralSharedPref(first).getBoolean("access_chat", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AppStart.next(Robolectric.setupActivity(SplashScreenActivity.class))).setup().get();
        androidx.appcompat.widget.Toolbar bar = main.findViewById(R.id.toolbar);
        AppStart.idle(() -> bar.getMenu().findItem(R.id.chat) != null);
        assertTrue(bar.getMenu().findItem(R.id.chat).isVisible());
        bar.getMenu().findItem(R.id.chat).getActionView().performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), open.getComponent().getClassName());
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, open).setup().get();

        EditText text = chat.findViewById(R.id.editTextMessage);
        RecyclerView list = chat.findViewById(R.id.chatmessages);
        String[] sent = {"Good morning, I had oats for breakfast", "Is a banana fine as a snack?"};
        for (int i = 0; i < sent.length; i++) {
            text.setText(sent[i]);
            chat.findViewById(R.id.sendButton).performClick();
            int n = i + 1;
            AppStart.idle(() -> text.getText().length() == 0 && list.getAdapter().getItemCount() >= n);
        }
        String path = "1/Messages/" + user.id;
        Map<?, ?> stored = (Map<?, ?>) LocalTree.get(path);
        assertEquals(2, stored.size());
        Object[] keys = stored.keySet().toArray();
        assertEquals(sent[0], ((Map<?, ?>) stored.get(keys[0])).get("data"));
        assertEquals(sent[1], ((Map<?, ?>) stored.get(keys[1])).get("data"));

        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView m = list.getChildAt(i).findViewById(R.id.message);
            if (m != null) shown.append(m.getText()).append('|');
        }
        assertTrue(shown.toString(), shown.indexOf(sent[0]) >= 0 && shown.indexOf(sent[0]) < shown.indexOf(sent[1]));

        // The dietitian was told of the last message.
        List<JSONObject> notices = user.records("notices");
        AppStart.idle(() -> notices.size() == 2);
        assertEquals("1", notices.get(1).getString("tag"));
        assertEquals(sent[1], notices.get(1).getString("body"));

        // Unsend the first: a long press, then the menu's "Unsend Message".
        View first0 = null;
        for (int i = 0; i < list.getChildCount() && first0 == null; i++) {
            TextView m = list.getChildAt(i).findViewById(R.id.message);
            if (m != null && m.getText().toString().equals(sent[0])) first0 = m;
        }
        first0.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        AppStart.idle(() -> Boolean.TRUE.equals(((Map<?, ?>) ((Map<?, ?>) LocalTree.get(path)).get(keys[0])).get("del")));
        assertEquals(sent[1], ((Map<?, ?>) ((Map<?, ?>) LocalTree.get(path)).get(keys[1])).get("data"));

        // Opened again, the chat reads its history from the database's REST side, in order.
        PrivateChatActivity again = Robolectric.buildActivity(PrivateChatActivity.class, open).setup().get();
        RecyclerView history = again.findViewById(R.id.chatmessages);
        AppStart.idle(() -> history.getAdapter().getItemCount() >= 2);
        history.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        history.layout(0, 0, 1000, 4000);
        TextView last = history.getChildAt(history.getChildCount() - 1).findViewById(R.id.message);
        assertEquals(sent[1], last.getText().toString());
    }
}
