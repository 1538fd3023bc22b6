/*
 * Drives the shop's order history through the real screens against an in-process LocalServer
 * store. Each test signs in, seeds the user's "orders" records with JSON built by order(), opens
 * the history from the navigation drawer, then follows each started Intent into the next activity.
 * rows() forces a layout so RecyclerView children can be counted and clicked. Payment is simulated
 * by calling the details screen's gateway callbacks directly. The store is reset before and after
 * each test so seeded records and the enabled "shop" feature never leak between tests.
 */
package com.qualanex.ediet.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.List;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "My Orders" lists a delivered order and an unpaid one; the unpaid one's payment is cancelled once, then reported paid. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivityTest {

    @Before
    public void cleanServer() {
        // Starts from an empty store; the next line turns on the "shop" feature for clinic 1,
        // which the drawer check at the menu item's visibility relies on.
        LocalServer.store().reset();
        LocalServer.store().clinics.get(1).features.put("shop", true);
    }

    @After
    public void resetServer() {
        // Resetting again afterwards keeps the seeded orders out of any later test class that
        // shares the store.
        LocalServer.store().reset();
    }

    @Test
    public void listsOrdersAndPaysThePendingOne() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = AppStart.user;
        // The list is held live, so later reads of orders.get(i) show whatever the app wrote back
        // to the store.
        List<JSONObject> orders = user.records("orders");
        // Seeded as 5001 at index 0 and 5002 at index 1; the asserts on payment_status near the
        // end read these indexes.
        orders.add(order("5001", "Delivered", "Paid", "02-12-2026", "5", "Ragi Cookies 150 g", 3, 180, 9));
        orders.add(order("5002", "Placed", "Pending", "14-12-2026", "6", "Dark Chocolate, no added sugar", 2, 299, 14.95));

        // The drawer entry only counts as reachable when it is visible, which depends on the
        // feature flag set in cleanServer.
        MenuItem item = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.zocoshop);
        assertTrue(item.isVisible());
        main.onNavigationItemSelected(item);
        // The activity is built from the Intent that MainActivity started, so it gets exactly the
        // extras the app passes.
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class, AppStart.next(main)).setup().get();
        RecyclerView list = history.binding.re;
        // Rows are counted through rows(), since the list has no children until it is measured and
        // laid out.
        AppStart.idle(() -> rows(list) == 2);
        assertEquals(View.GONE, history.binding.noData.getVisibility());

        // The list shows 5002 first, so child 1 is the delivered order 5001, as the order id
        // assert below confirms.
        list.getChildAt(1).findViewById(R.id.card).performClick();
        OrderHistoryDetailsActivity delivered = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, AppStart.next(history)).setup().get();
        AppStart.idle(() -> delivered.binding.orderId.getText().toString().equals("Order #5001"));
        assertEquals("Paid", delivered.binding.paymentStatus.getText().toString());
        assertEquals("Order Delivered", delivered.binding.orderStatus.getText().toString());
        // A paid order must not offer the pay button.
        assertEquals(View.GONE, delivered.binding.payNow.getVisibility());

        list.getChildAt(0).findViewById(R.id.card).performClick();
        OrderHistoryDetailsActivity pending = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, AppStart.next(history)).setup().get();
        // The route id must also be loaded before paying, so the wait covers both fields.
        AppStart.idle(() -> pending.binding.orderId.getText().toString().equals("Order #5002") && !pending.getRouteId().isEmpty());
        assertEquals("Pending", pending.binding.paymentStatus.getText().toString());
        assertEquals(View.VISIBLE, pending.binding.payNow.getVisibility());
        // 5002 was seeded with one product line, so one row is expected.
        assertEquals(1, rows(pending.binding.productsRe));

        pending.binding.payNow.performClick();
        Intent gateway = AppStart.next(pending);
        // Only the launched gateway class is checked; Robolectric records the Intent without
        // starting it.
        assertTrue(gateway.getComponent().getClassName().startsWith("com.razorpay"));
        // The gateway's error callback is invoked by hand with code 0, as no gateway runs here.
        pending.onPaymentError(0, "closed");
        AlertDialog cancelled = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Payment cancelled! Please try again later!", ((TextView) cancelled.findViewById(android.R.id.message)).getText().toString());
        // A cancelled payment must leave the stored order unpaid.
        assertEquals("Pending", orders.get(1).getString("payment_status"));

        // The success callback carries the payment id, which must end up as transaction_id on
        // order 5002.
        pending.onPaymentSuccess("pay_T5002");
        AppStart.idle(pending::isFinishing);
        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Paid", orders.get(1).getString("payment_status"));
        assertEquals("pay_T5002", orders.get(1).getString("transaction_id"));
        // Paying 5002 must not touch 5001.
        assertEquals("Paid", orders.get(0).getString("payment_status"));
    }

    @Test
    public void payNowAsksTheGatewayForTheWholeTotal() throws Exception {
        // Seeds one pending order whose line tax has a fraction, so the amount sent to the gateway
        // shows how paise are derived.
        MainActivity main = AppStart.signedIn();
        // 3 x (180 + 9.10 tax) + 50 charges: 617.30 INR, 61730 paise.
        AppStart.user.records("orders").add(order("5003", "Placed", "Pending", "15-12-2026", "5", "Ragi Cookies 150 g", 3, 180, 9.1));
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.zocoshop));
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class, AppStart.next(main)).setup().get();
        AppStart.idle(() -> rows(history.binding.re) == 1);
        history.binding.re.getChildAt(0).findViewById(R.id.card).performClick();
        OrderHistoryDetailsActivity pending = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, AppStart.next(history)).setup().get();
        AppStart.idle(() -> pending.binding.orderId.getText().toString().equals("Order #5003") && !pending.getRouteId().isEmpty());
        pending.binding.payNow.performClick();
        // The gateway receives its options as a JSON string extra; amount is compared as a string.
        assertEquals("61730", new JSONObject(AppStart.next(pending).getStringExtra("OPTIONS")).getString("amount"));
    }

    private static JSONObject order(String id, String status, String payment, String date, String productId, String product, int quantity,
                                    double rate, double tax) throws Exception {
        // Example: rate 180, tax 9.1, quantity 3 gives (189.1) × 3 = 567.3 for the line total.
        double total = (rate + tax) * quantity;
        JSONArray lines = new JSONArray().put(new JSONObject().put("id", productId).put("product", product).put("quantity", String.valueOf(quantity))
                .put("rate", n(rate)).put("tax", n(tax)).put("total", n(total)).put("currency", "INR"));
        // Order-level figures follow from the same inputs: cost is rate × quantity, tax is tax ×
        // quantity, and total_amount adds a fixed 50 charge, so the 5002 order stores 598, 29.9
        // and 677.9.
        return new JSONObject().put("id", id).put("order_status", status).put("payment_status", payment).put("timestamp", date)
                .put("data", lines).put("cost", n(rate * quantity)).put("tax", n(tax * quantity)).put("charges", "50")
                .put("total_amount", n(total + 50)).put("currency", "INR");
    }

    private static String n(double d) {
        // "0.##" keeps at most two decimals and drops trailing zeros, so 9.0 becomes "9" and 627.9
        // stays "627.9".
        return new DecimalFormat("0.##").format(d);
    }

    static int rows(RecyclerView list) {
        // Exact width 1000 and at most 8000 high; only rows that fit within that height are bound,
        // so longer lists would be undercounted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 8000);
        // The child count is the number of rows bound by this layout pass, not the adapter's item
        // count.
        return list.getChildCount();
    }
}
