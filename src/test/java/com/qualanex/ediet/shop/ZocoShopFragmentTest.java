/*
 * Walks one shopping session end to end, from the shop tab in MainActivity through search, product
 * details, cart, shipping and checkout, against the LocalServer store. The test seeds one default
 * address, finds the shop fragment by its frame, and counts list rows through rows(), which forces
 * a layout pass. Each screen is built from the Intent the previous one started, and results from
 * the coupon list are handed back to checkout by hand. The asserted totals tie the cart, checkout,
 * stock limit and coupon together, and the final checks read the store to confirm an unpaid order
 * replaced the cart.
 */
package com.qualanex.ediet.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab lists and searches products; two go into the cart; the minimum, a quantity past the stock and a coupon are checked; the order is placed unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ZocoShopFragmentTest {

    @Before
    public void cleanServer() {
        // Empty store plus the "shop" feature for clinic 1, so the shop tab has content to list.
        LocalServer.store().reset();
        LocalServer.store().clinics.get(1).features.put("shop", true);
    }

    @After
    public void resetServer() {
        LocalServer.store().reset();
    }

    @Test
    public void searchAddTwoCheckCouponAndPlaceUnpaid() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = AppStart.user;
        // A single address marked default; toCheckout expects exactly this one row on the shipping
        // screen.
        user.records("addresses").add(new JSONObject().put("id", "7001").put("address_name", "Home").put("phone_num", "+91-9876543210")
                .put("pin_code", "411045").put("house_no", "Flat 4, Green Court").put("street", "Baner Road").put("landmark", "")
                .put("city", "Pune").put("state", "Maharashtra").put("country", "India").put("address_type", "0").put("default", "1"));

        main.findViewById(R.id.zocoshop_layout).performClick();
        // shop() returns null until the tab has put a ZocoShopFragment in the frame, and the
        // fragment's view must exist before its binding is read.
        AppStart.idle(() -> shop(main) != null && shop(main).getView() != null);
        ZocoShopFragment shop = shop(main);
        RecyclerView products = shop.binding.productsRe;
        // Six products are listed before any search.
        AppStart.idle(() -> rows(products) == 6);
        assertEquals("Roasted Makhana 200 g", text(products, 0, R.id.name));
        // The fourth row shows no add-to-cart button.
        assertEquals(View.GONE, products.getChildAt(3).findViewById(R.id.addToCart).getVisibility());

        shop.binding.searchEdit.setText("cookies");
        // Typing "cookies" must narrow the list to one product.
        AppStart.idle(() -> rows(products) == 1);
        assertEquals("Ragi Cookies 150 g", text(products, 0, R.id.name));
        products.getChildAt(0).findViewById(R.id.addToCart).performClick();
        AppStart.idle(() -> "Item added to cart".equals(ShadowToast.getTextOfLatestToast()));
        shop.binding.searchEdit.setText("");
        // Clearing the search must bring back all six rows before row 0 is clicked.
        AppStart.idle(() -> rows(products) == 6);

        products.getChildAt(0).findViewById(R.id.card).performClick();
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, AppStart.next(main)).setup().get();
        // The price text is waited on because the details load after the activity is set up.
        AppStart.idle(() -> details.binding.amount.getText().toString().equals("249 INR"));
        assertEquals("Roasted Makhana 200 g", details.binding.productName.getText().toString());
        details.binding.addToCart.performClick();
        // After adding, the same button turns into "Go To Cart", and the second click then opens
        // the cart.
        AppStart.idle(() -> details.binding.addToCart.getText().toString().equals("Go To Cart"));
        details.binding.addToCart.performClick();

        CartActivity cart = Robolectric.buildActivity(CartActivity.class, AppStart.next(details)).setup().get();
        AppStart.idle(() -> rows(cart.binding.cartRe) == 2);
        // The cart holds the cookie line and one Makhana; from the later totals each Makhana adds
        // 261.45 (711.9 − 450.45), which leaves 189 for the cookie line.
        assertEquals("Total : 450.45 INR", cart.binding.total.getText().toString());
        ShopCheckoutActivity checkout = toCheckout(cart);
        // Checkout shows 50 more than the cart total: 450.45 + 50 = 500.45.
        assertEquals("500.45 INR", checkout.binding.amountTotal.getText().toString());
        checkout.binding.payNow.performClick();
        // At 500.45 the pay button is refused with a dialog whose message mentions the minimum.
        AlertDialog minimum = dialogSaying("minimum value");
        minimum.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming the dialog starts the cart again, which is built from that Intent.
        CartActivity again = Robolectric.buildActivity(CartActivity.class, AppStart.next(checkout)).setup().get();
        RecyclerView lines = again.binding.cartRe;
        AppStart.idle(() -> rows(lines) == 2);
        lines.getChildAt(1).findViewById(R.id.add).performClick();
        // Raising the Makhana line to 2: 450.45 + 261.45 = 711.9.
        AppStart.idle(() -> "Total : 711.9 INR".equals(again.binding.total.getText().toString()));
        lines.getChildAt(1).findViewById(R.id.add).performClick();
        // A third Makhana is refused because the stock is 2.
        AppStart.idle(() -> "Only 2 of Roasted Makhana 200 g left in stock".equals(ShadowToast.getTextOfLatestToast()));
        // Laid out again so the quantity text read below reflects the refused click.
        rows(lines);
        assertEquals("2", text(lines, 1, R.id.quantity));
        // The stored cart record must also still say 2; its toString copy is parsed so the
        // asserted value is read from the record's JSON.
        assertEquals(2, new JSONObject(user.records("cart").get(1).toString()).getInt("quantity"));

        ShopCheckoutActivity pay = toCheckout(again);
        // 711.9 + 50 = 761.9 now clears the minimum.
        assertEquals("761.9 INR", pay.binding.amountTotal.getText().toString());
        pay.binding.code.performClick();
        Intent couponsIntent = AppStart.next(pay);
        AllCouponsActivity coupons = Robolectric.buildActivity(AllCouponsActivity.class, couponsIntent).setup().get();
        RecyclerView offers = coupons.binding.re;
        AppStart.idle(() -> rows(offers) == 3);
        // The third coupon must be refused for this order, and the first one accepted.
        offers.getChildAt(2).findViewById(R.id.apply).performClick();
        assertEquals("This coupon is not applicable for your order!", ShadowToast.getTextOfLatestToast());
        offers.getChildAt(0).findViewById(R.id.apply).performClick();
        AppStart.idle(coupons::isFinishing);
        // The coupon result is delivered to checkout by hand, since Robolectric does not route it.
        shadowOf(pay).receiveResult(couponsIntent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("FIT10", pay.binding.code.getText().toString());
        // FIT10 takes 10% of the 711.9 cart total, 71.19, so the total becomes 761.9 − 71.19 =
        // 690.71.
        assertEquals("71.19 INR", pay.binding.couponDiscount.getText().toString());
        assertEquals("690.71 INR", pay.binding.amountTotal.getText().toString());

        pay.binding.payNow.performClick();
        Intent gateway = AppStart.next(pay);
        assertTrue(gateway.getComponent().getClassName().startsWith("com.razorpay"));
        List<JSONObject> orders = user.records("orders");
        // Clicking pay already created the order in the store, before any payment.
        assertEquals(1, orders.size());
        assertEquals("Placed", orders.get(0).getString("order_status"));
        assertEquals("Pending", orders.get(0).getString("payment_status"));
        // The stored total is 761.9, without the coupon discount.
        assertEquals("761.9", orders.get(0).getString("total_amount"));
        // Placing the order empties the cart.
        assertTrue(user.records("cart").isEmpty());
    }

    // Proceed, then the saved address on the shipping screen, then the checkout with its amounts loaded.
    private static ShopCheckoutActivity toCheckout(CartActivity cart) {
        // Proceed opens shipping, whose single seeded address is then picked.
        cart.binding.proceed.performClick();
        ShippingDetailsActivity ship = Robolectric.buildActivity(ShippingDetailsActivity.class, AppStart.next(cart)).setup().get();
        RecyclerView addresses = ship.binding.re;
        AppStart.idle(() -> rows(addresses) == 1);
        addresses.getChildAt(0).findViewById(R.id.layout).performClick();
        ShopCheckoutActivity checkout = Robolectric.buildActivity(ShopCheckoutActivity.class, AppStart.next(ship)).setup().get();
        // Checkout is only used once both its order id and route id are filled.
        AppStart.idle(() -> !checkout.getOrderId().isEmpty() && !checkout.getRouteId().isEmpty());
        assertEquals("Home", checkout.binding.addressName.getText().toString());
        return checkout;
    }

    private static AlertDialog dialogSaying(String words) {
        // The latest dialog must be an AlertDialog that is showing and whose message contains the
        // words; an earlier dialog does not match.
        AppStart.idle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()).contains(words));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static ZocoShopFragment shop(MainActivity main) {
        // Whatever fragment sits in the main frame; any other fragment type yields null.
        Object f = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_frame);
        return f instanceof ZocoShopFragment ? (ZocoShopFragment) f : null;
    }

    static int rows(RecyclerView list) {
        // Same layout pass as in OrderHistoryActivityTest: width 1000, height at most 8000, then
        // the bound child count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 8000);
        return list.getChildCount();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads a TextView in a row that the last layout pass bound; the row index must be below
        // the child count.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
