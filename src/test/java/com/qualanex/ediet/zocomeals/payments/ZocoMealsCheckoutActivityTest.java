/*
 * Tests the coupon on the meal checkout. It reaches checkout the way a user does: from the home
 * screen's meal card, through the plan and its options, to a delivery address.
 * `signedInWithAddress` gives the signed-in user one saved address, and `checkout` walks the
 * screens and returns the built checkout activity. The prices follow from a 1539 base with 5% tax,
 * so 1539 plus 76.95 gives 1615.95. With 10% off first, the amount is 1385.1, the tax is 69.255
 * and the total is 1454.355.
 */
package com.qualanex.ediet.zocomeals.payments;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.zocomeals.programs.MealPlanCategoryActivity;
import com.qualanex.ediet.zocomeals.programs.MealPlanDetailsActivity;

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
import java.util.Locale;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The meal checkout's coupon: refused codes change nothing; a percentage comes off the amount before tax and the tax is taken again; cancel restores the price; the server books the discounted total. */
@RunWith(RobolectricTestRunner.class)
public class ZocoMealsCheckoutActivityTest {

    @Before
    public void cleanServer() {
        LocalServer.start();
        LocalServer.store().reset();
        // The meal feature must be on for clinic 1, or the home screen shows no meal card for
        // `checkout` to tap.
        LocalServer.store().clinics.get(1).features.put("zocomeals", true);
    }

    // The clinic's meal feature stays off for the tests that follow.
    @After
    public void resetServer() {
        LocalServer.store().reset();
    }

    @Test
    public void couponComesOffBeforeTaxAndCancelRestoresThePrice() throws Exception {
        ZocoMealsCheckoutActivity checkout = checkout(signedInWithAddress());
        // 1539 plus 5% tax, which is 76.95, gives 1615.95. This text is reused below to prove that
        // refused and cancelled coupons leave the total as it was.
        String total = checkout.binding.amountTotal.getText().toString();
        assertEquals("1615.95 INR", total);

        // With an empty code the click only shows a toast. "MEAL50" is then refused by the server,
        // shown as an error, and the total is left alone.
        checkout.binding.apply.performClick();
        assertEquals("Please enter a coupon code!", ShadowToast.getTextOfLatestToast());
        checkout.binding.code.setText("MEAL50");
        checkout.binding.apply.performClick();
        AppStart.idle(() -> checkout.binding.error.getVisibility() == View.VISIBLE);
        assertEquals("Invalid coupon code", checkout.binding.error.getText().toString());
        assertEquals(total, checkout.binding.amountTotal.getText().toString());

        // 10% of 1539 before tax, then 5% tax on 1385.1.
        checkout.binding.code.setText("MEAL10");
        // "MEAL10" is accepted: 10% of 1539 is 153.9, and the discount line appears once the
        // server answers.
        checkout.binding.apply.performClick();
        AppStart.idle(() -> checkout.binding.couponDiscount.getText().length() > 0);
        assertEquals(View.VISIBLE, checkout.binding.couponDiscountLayout.getVisibility());
        assertEquals("153.9 INR", checkout.binding.couponDiscount.getText().toString());
        // 69.255 rounds either way in float.
        assertTrue(checkout.binding.taxPercent.getText().toString().matches("69\\.2[56] INR"));
        assertTrue(checkout.binding.amountTotal.getText().toString().matches("1454\\.3[56] INR"));
        // Pressing apply while a coupon is on removes it, putting back the 76.95 tax and the
        // 1615.95 total and hiding the discount line.
        checkout.binding.apply.performClick();
        assertEquals(total, checkout.binding.amountTotal.getText().toString());
        assertEquals("76.95 INR", checkout.binding.taxPercent.getText().toString());
        assertEquals(View.GONE, checkout.binding.couponDiscountLayout.getVisibility());

        checkout.binding.code.setText("MEAL10");
        // The coupon is applied again and the order placed cash on delivery, so the booked total
        // must include the discount.
        checkout.binding.apply.performClick();
        AppStart.idle(() -> checkout.binding.couponDiscountLayout.getVisibility() == View.VISIBLE);
        AppStart.idle(() -> checkout.binding.cod.getVisibility() == View.VISIBLE);
        checkout.binding.cod.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(checkout::isFinishing);
        List<JSONObject> booked = AppStart.user.records("meal_subscriptions");
        assertEquals(1, booked.size());
        // The booked total is checked to within 0.01, since 1454.355 may be stored rounded either
        // way.
        assertEquals(1454.355, booked.get(0).getDouble("total_amount"), 0.01);
    }

    // A device that writes decimals with a comma gets the same discounted total.
    @Test
    public void couponAppliesWhereTheLocaleWritesADecimalComma() throws Exception {
        // The default locale is saved and restored in the finally block, so the German default
        // cannot leak into other tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ZocoMealsCheckoutActivity checkout = checkout(signedInWithAddress());
            checkout.binding.code.setText("MEAL10");
            checkout.binding.apply.performClick();
            AppStart.idle(() -> checkout.binding.couponDiscountLayout.getVisibility() == View.VISIBLE);
            // Even with a comma as the locale's decimal mark, the total is expected with a dot and
            // the same 1454.35 or 1454.36.
            AppStart.idle(() -> checkout.binding.amountTotal.getText().toString().matches("1454\\.3[56] INR"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static MainActivity signedInWithAddress() throws Exception {
        MainActivity main = AppStart.signedIn();
        // One address, marked as default, in Pune at 411045, a pin the details test shows is
        // served for the dinner slot.
        AppStart.user.records("addresses").add(new JSONObject().put("id", "7002").put("address_name", "Home").put("phone_num", "+91-9876543210")
                .put("pin_code", "411045").put("house_no", "Flat 4, Green Court").put("street", "Baner Road").put("landmark", "").put("city", "Pune")
                .put("state", "Maharashtra").put("country", "India").put("address_type", "0").put("default", "1"));
        return main;
    }

    // Home's meal card -> the plan's first option, first duration, dinner delivered home -> checkout.
    private static ZocoMealsCheckoutActivity checkout(MainActivity main) {
        // Each step waits until the list is laid out with the expected row count, since the rows
        // arrive from the server after the screen is built.
        RecyclerView plans = main.findViewById(R.id.zocomeals_re);
        AppStart.idle(() -> rows(plans) == 1);
        plans.getChildAt(0).findViewById(R.id.card).performClick();
        MealPlanCategoryActivity category = Robolectric.buildActivity(MealPlanCategoryActivity.class, AppStart.next(main)).setup().get();
        AppStart.idle(() -> rows(category.binding.re) == 2);
        category.binding.re.getChildAt(0).findViewById(R.id.buyNow).performClick();
        MealPlanDetailsActivity plan = Robolectric.buildActivity(MealPlanDetailsActivity.class, AppStart.next(category)).setup().get();
        // The wait covers both the two durations and the saved address, so the address sheet
        // opened below has a row to tap.
        AppStart.idle(() -> rows(plan.binding.durationRe) == 2 && plan.getAddresses().size() == 1);
        plan.binding.durationRe.getChildAt(0).findViewById(R.id.back).performClick();
        // Called only to lay out the timing list, so that its second row, the dinner slot, has a
        // view to click.
        rows(plan.binding.deliverySimpleRe);
        plan.binding.deliverySimpleRe.getChildAt(1).findViewById(R.id.rad).performClick();
        plan.binding.addressLay.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.re);
        // The address sheet's list is laid out first, or it has no child for the tap.
        rows(list);
        list.getChildAt(0).findViewById(R.id.parent).performClick();
        AppStart.idle(() -> plan.binding.address.getText().length() > 0);
        plan.binding.buyNow.performClick();
        // Buy Now starts the checkout, which is built from the recorded intent.
        return Robolectric.buildActivity(ZocoMealsCheckoutActivity.class, AppStart.next(plan)).setup().get();
    }

    private static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 8000);
        return list.getChildCount();
    }
}
