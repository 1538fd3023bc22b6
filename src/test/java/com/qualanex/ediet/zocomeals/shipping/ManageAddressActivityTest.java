/*
 * Drives the address book under Robolectric against the in-process LocalServer. It opens the
 * screen from the drawer, adds two addresses through the form, makes the second the default and
 * checks the stored records. It then reopens that address and saves it unchanged. Loading is
 * asynchronous, so each step polls AppStart.idle until the asserted state appears. Activities are
 * built one by one from the intent the previous screen started, and form results are handed back
 * to the list explicitly.
 */
package com.qualanex.ediet.zocomeals.shipping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the drawer's "My Addresses", two addresses added (one with a short pin code first), one made default, one read back. */
@RunWith(RobolectricTestRunner.class)
public class ManageAddressActivityTest {

    @Before
    public void cleanServer() {
        LocalServer.store().reset();
        // Turns on the zocomeals feature for the clinic at index 1 after the reset; the test
        // expects the My Addresses drawer item to be visible.
        LocalServer.store().clinics.get(1).features.put("zocomeals", true);
    }

    @After
    public void resetServer() {
        LocalServer.store().reset();
    }

    @Test
    public void addTwoSetDefaultAndReadBack() throws Exception {
        MainActivity main = AppStart.signedIn();
        MenuItem item = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.shippingAddress);
        assertTrue(item.isVisible());
        assertEquals("My Addresses", item.getTitle().toString());
        // Selecting the item starts the manage screen's intent, and the next line builds that
        // activity from it through AppStart.next.
        main.onNavigationItemSelected(item);
        ManageAddressActivity manage = Robolectric.buildActivity(ManageAddressActivity.class, AppStart.next(main)).setup().get();
        AppStart.idle(() -> manage.binding.noData.getVisibility() == View.VISIBLE);

        // The Home address first tries the five-digit pin 41100, which the form must reject,
        // before the valid 411001; the Work address goes straight to its valid pin.
        add(manage, R.id.home, "9876500001", "41100", "411001", "Flat 4, Green Court", "Baner Road", "Pune");
        add(manage, R.id.work, "9876500002", null, "400050", "12 Sea View", "Hill Road", "Mumbai");
        RecyclerView list = manage.binding.re;
        // rows forces a measure and layout on each poll so the child count follows the latest
        // adapter data.
        AppStart.idle(() -> rows(list) == 2);
        assertEquals("Home", name(list, 0));
        assertTrue(text(list, 1, R.id.desc).contains("12 Sea View, Hill Road, 400050, Mumbai, India"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.defaultTag).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.defaultTag).getVisibility());

        // Makes the Work address the default; the wait covers both the reload and the tag moving
        // to row 1.
        list.getChildAt(1).findViewById(R.id.makeDefault).performClick();
        AppStart.idle(() -> rows(list) == 2 && list.getChildAt(1).findViewById(R.id.defaultTag).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.defaultTag).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("is now your default address"));

        List<JSONObject> held = AppStart.user.records("addresses");
        assertEquals(2, held.size());
        // The server keeps the default flag as the strings 0 and 1, and keeps the phone with a
        // +91- prefix the form never typed.
        assertEquals("0", held.get(0).getString("default"));
        assertEquals("1", held.get(1).getString("default"));
        assertEquals("+91-9876500002", held.get(1).getString("phone_num"));
        assertEquals("Maharashtra", held.get(1).getString("state"));

        list.getChildAt(1).findViewById(R.id.edit).performClick();
        AddressActivity edit = Robolectric.buildActivity(AddressActivity.class, AppStart.next(manage)).setup().get();
        // The form fills its fields after it opens, so the test waits for the pin code to appear
        // before reading them.
        AppStart.idle(() -> edit.binding.pincode.getText().length() > 0);
        assertEquals("400050", edit.binding.pincode.getText().toString());
        assertEquals("12 Sea View", edit.binding.adress1.getText().toString());
        assertEquals("Mumbai", edit.binding.city.getText().toString());
        assertTrue(edit.binding.work.isChecked());
        assertEquals("Office", name(list, 1));

        // Saved again as it was, the phone keeps a single country prefix.
        assertEquals("9876500002", edit.binding.phone.getText().toString());
        edit.binding.save.performClick();
        AppStart.idle(edit::isFinishing);
        assertEquals("+91-9876500002", AppStart.user.records("addresses").get(1).getString("phone_num"));
    }

    // The add button, the form (a wrong pin code first when one is given), the city picked from the server's list, saved and handed back.
    private static void add(ManageAddressActivity manage, int type, String phone, String wrongPin, String pin, String house, String street,
                            String city) {
        manage.binding.fab.performClick();
        Intent form = AppStart.next(manage);
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class, form).setup().get();
        a.findViewById(type).performClick();
        a.binding.phone.setText(phone);
        a.binding.adress1.setText(house);
        a.binding.adress2.setText(street);
        pickCity(a, city);
        if (wrongPin != null) {
            a.binding.pincode.setText(wrongPin);
            a.binding.save.performClick();
            assertEquals("Please enter correct pin-code!", ShadowToast.getTextOfLatestToast());
        }
        a.binding.pincode.setText(pin);
        a.binding.save.performClick();
        AppStart.idle(a::isFinishing);
        assertEquals("Address added", ShadowToast.getTextOfLatestToast());
        // Passes the form's result code and data to the list screen, which does not receive them
        // on its own between these separately built activities.
        shadowOf(manage).receiveResult(form, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    private static void pickCity(AddressActivity a, String city) {
        // Keeps the dialog shown before the click so the wait below accepts only a newly opened
        // one, not one left over from an earlier call.
        Dialog before = ShadowDialog.getLatestDialog();
        a.binding.city.performClick();
        AppStart.idle(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.selection_re) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.search)).setText(city);
        RecyclerView list = d.findViewById(R.id.selection_re);
        rows(list);
        list.getChildAt(0).performClick();
        assertEquals(city, a.binding.city.getText().toString());
    }

    static int rows(RecyclerView list) {
        // Width is exactly 1000 and height at most 4000 pixels; getChildCount counts only laid-out
        // rows, so the count is right only while every row fits in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list.getChildCount();
    }

    private static String name(RecyclerView list, int row) {
        return text(list, row, R.id.name);
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a child index, which matches the adapter position here because layout starts at
        // the top and shows every row.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
