/*
 * Walks a meal purchase from the home screen to its delivery log. The steps are plan option,
 * duration, add-on, delivery slot and address, then a cash-on-delivery booking, then payment
 * history. Two saved addresses are used: the Mumbai one is refused for the dinner slot and the
 * Pune one is taken. The price goes from 1539 to 1692.9 with the add-on, and to 1777.545 with 5%
 * tax. `rows` lays a list out before its children are read, and `chooseAddress` and `pick` tap
 * rows in the sheets the screen opens. The booking is then read back from the store's
 * `meal_subscriptions` records.
 */
package com.qualanex.ediet.zocomeals.programs;


import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.payments.PaymentHistory;
import com.qualanex.ediet.zocomeals.payments.DeliveryLogsActivity;
import com.qualanex.ediet.zocomeals.payments.ZocoMealsCheckoutActivity;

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
import localserver.Store;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A meal plan from the dashboard: duration and add-on chosen, an unserved address refused, a served one taken, priced, booked cash on delivery, delivery days listed. */
@RunWith(RobolectricTestRunner.class)
public class MealPlanDetailsActivityTest {

    @Before
    public void cleanServer() {
        // Clears the store and turns on the meal feature for clinic 1 so the home screen shows the
        // meal card.
        LocalServer.store().reset();
        LocalServer.store().clinics.get(1).features.put("zocomeals", true);
    }

    @After
    public void resetServer() {
        LocalServer.store().reset();
    }

    @Test
    public void chooseCheckPriceBookAndShowDeliveries() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = AppStart.user;
        // Payment history access is granted and the access controls refreshed, so the More menu
        // offers the history link used at the end.
        LocalServer.store().grant(user.id, "Payment.History");
        Tools.refreshAccessControls(main);
        // The fixed wait and the drained main looper give the access refresh time to finish before
        // the dashboard is used.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The Mumbai office at 400050 is the address refused for the dinner slot below. The Pune
        // home at 411045 is the one accepted.
        user.records("addresses").add(address("7001", "Office", "400050", "12 Sea View", "Mumbai"));
        user.records("addresses").add(address("7002", "Home", "411045", "Flat 4, Green Court", "Pune"));

        RecyclerView plans = main.findViewById(R.id.zocomeals_re);
        AppStart.idle(() -> rows(plans) == 1);
        plans.getChildAt(0).findViewById(R.id.card).performClick();
        MealPlanCategoryActivity category = Robolectric.buildActivity(MealPlanCategoryActivity.class, AppStart.next(main)).setup().get();
        RecyclerView options = category.binding.re;
        AppStart.idle(() -> rows(options) == 2);
        assertEquals("Healthy Meal Plans", category.binding.title.getText().toString());
        assertEquals("1620 INR", text(options, 0, R.id.amount));
        assertEquals("For 2 Meals/Day", text(options, 0, R.id.days));
        options.getChildAt(0).findViewById(R.id.buyNow).performClick();

        MealPlanDetailsActivity plan = Robolectric.buildActivity(MealPlanDetailsActivity.class, AppStart.next(category)).setup().get();
        RecyclerView durations = plan.binding.durationRe;
        AppStart.idle(() -> rows(durations) == 2 && plan.getAddresses().size() == 2);
        // The first duration prices the plan at 1539, down from the 1620 shown on the option card.
        durations.getChildAt(0).findViewById(R.id.back).performClick();
        assertEquals("1539 INR", plan.binding.amount.getText().toString());
        // The add-on picker's first entry, None, adds nothing.
        plan.binding.goal.performClick();
        // Row 0 of the add-on picker is None, and the price stays 1539.
        pick(ShadowDialog.getLatestDialog(), 0);
        assertEquals("1539 INR", plan.binding.amount.getText().toString());
        plan.binding.goal.performClick();
        pick(ShadowDialog.getLatestDialog(), 1);
        assertEquals("Extra Protein", plan.binding.goal.getText().toString());
        // Extra Protein adds 153.9, so 1539 becomes 1692.9.
        assertEquals("1692.9 INR", plan.binding.amount.getText().toString());

        RecyclerView timings = plan.binding.deliverySimpleRe;
        rows(timings);
        // The second timing row is the dinner slot, which the refusal toast below names.
        timings.getChildAt(1).findViewById(R.id.rad).performClick();
        chooseAddress(plan, 0);
        // The refused address is not taken, so the address field stays empty.
        AppStart.idle(() -> "Sorry, Dinner Slot delivery is not available at 400050, Mumbai".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", plan.binding.address.getText().toString());
        chooseAddress(plan, 1);
        AppStart.idle(() -> plan.binding.address.getText().length() > 0);
        // The chosen address is shown as phone, house, street, pin, city and country, with the
        // state left out.
        assertEquals("+91-9876543210, Flat 4, Green Court, Baner Road, 411045, Pune, India", plan.binding.address.getText().toString());

        plan.binding.buyNow.performClick();
        ZocoMealsCheckoutActivity checkout = Robolectric.buildActivity(ZocoMealsCheckoutActivity.class, AppStart.next(plan)).setup().get();
        assertEquals("Balanced Lunch & Dinner", checkout.binding.txtPlan.getText().toString());
        assertEquals("1 Week", checkout.binding.txtDuration.getText().toString());
        // 1692.9 plus 5% tax is 1777.545, and the float result may show as either 1777.54 or
        // 1777.55.
        assertTrue(checkout.binding.amountTotal.getText().toString().matches("1777\\.5[45] INR"));
        AppStart.idle(() -> checkout.binding.cod.getVisibility() == View.VISIBLE);
        // Cash on delivery asks for confirmation. After the positive button, the checkout finishes
        // with a pay-on-delivery toast.
        checkout.binding.cod.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(checkout::isFinishing);
        assertEquals("Your meal plan is booked, pay on delivery", ShadowToast.getTextOfLatestToast());

        List<JSONObject> booked = user.records("meal_subscriptions");
        assertEquals(1, booked.size());
        JSONObject sub = booked.get(0);
        assertEquals("Pending (COD)", sub.getString("payment_status"));
        assertEquals("Veg", sub.getJSONObject("meals").getString("Dinner"));
        // The dinner slot's delivery data holds the chosen address's id, 7002, so the booking
        // points at the Pune home.
        assertEquals("7002", sub.getJSONObject("delivery_data").getJSONObject("Dinner Slot").getJSONObject("address").getString("5"));
        assertEquals("12", sub.getString("total_meals"));

        // The history link appears only after More is tapped, and needs the access granted
        // earlier.
        main.findViewById(R.id.more).performClick();
        AppStart.idle(() -> main.findViewById(R.id.payment_history_label) != null);
        main.findViewById(R.id.payment_history_label).performClick();
        PaymentHistory history = Robolectric.buildActivity(PaymentHistory.class, AppStart.next(main)).setup().get();
        AppStart.idle(() -> history.findViewById(R.id.re) != null && rows(history.findViewById(R.id.re)) == 1);
        RecyclerView paid = history.findViewById(R.id.re);
        paid.getChildAt(0).findViewById(R.id.logs).performClick();
        DeliveryLogsActivity logs = Robolectric.buildActivity(DeliveryLogsActivity.class, AppStart.next(history)).setup().get();
        // The booking's log lists six delivery rows, and the first row's date equals the
        // subscription's start date.
        AppStart.idle(() -> rows(logs.binding.re) == 6);
        assertEquals(sub.getString("start_date"), text(logs.binding.re, 0, R.id.date));
    }

    // Opens the address sheet of the chosen delivery timing and taps one address.
    private static void chooseAddress(MealPlanDetailsActivity plan, int row) {
        // The sheet's row is scrolled into view and laid out again.
        // `findViewHolderForAdapterPosition` returns only holders for rows that are laid out.
        plan.binding.addressLay.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.re);
        rows(list);
        list.scrollToPosition(row);
        rows(list);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.parent).performClick();
    }

    private static void pick(Dialog d, int row) {
        RecyclerView list = d.findViewById(R.id.selection_re);
        rows(list);
        // Rows are read as laid-out children, so `row` must fall within the 8000 px that `rows`
        // lays out.
        list.getChildAt(row).performClick();
    }

    private static JSONObject address(String id, String name, String pin, String house, String city) throws Exception {
        // The street depends on the city and the type on the name, Home being "0". Neither address
        // is the default.
        return new JSONObject().put("id", id).put("address_name", name).put("phone_num", "+91-9876543210").put("pin_code", pin)
                .put("house_no", house).put("street", city.equals("Pune") ? "Baner Road" : "Hill Road").put("landmark", "").put("city", city)
                .put("state", "Maharashtra").put("country", "India").put("address_type", name.equals("Home") ? "0" : "1").put("default", "0");
    }

    static int rows(RecyclerView list) {
        // Measures 1000 px wide and up to 8000 px tall, then lays out. The child count returned
        // equals the item count only while every row fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 8000);
        return list.getChildCount();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads one text view from a laid-out row. The row must be within the children from the
        // last layout.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
