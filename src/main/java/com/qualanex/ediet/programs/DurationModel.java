/*
 * Carries one duration option of a program from the parsed reply to the list and then to checkout.
 * The constructor takes the displayed and priced fields. ref_id, discountId and gst_info are set
 * afterwards through setters and stay null until then.
 */
package com.qualanex.ediet.programs;

import org.json.JSONObject;

// One purchasable duration of a program: the plan label ("duration"), its day count, price as "<price> <currency>",
// discounts and offer flags, and the ids and tax info the checkout needs.
public class DurationModel {
    /**
     * amount holds the price and the currency joined by one space, such as "999 INR";
     * ProgramDetailsActivity splits it at that space again when it starts checkout.
     */
    private String duration, days, amount, discount, offer_discount, name;
    private boolean has_discount, has_offer, best_price;
    private String ref_id, discountId;
    /**
     * When ProgramDetailsActivity builds it, it holds a non-blank "tax" string and an "inclusive"
     * flag, and checkout receives its JSON text.
     */
    private JSONObject gst_info;

    public DurationModel(String duration, String days, String amount, String discount, String offer_discount, boolean has_discount, boolean has_offer, boolean best_price, String name) {
        this.duration = duration;
        this.days = days;
        this.amount = amount;
        this.discount = discount;
        this.offer_discount = offer_discount;
        this.has_discount = has_discount;
        this.has_offer = has_offer;
        this.best_price = best_price;
        this.name = name;
    }

    public String getDuration() { return duration; }
    public String getDays() { return days; }
    public String getAmount() { return amount; }
    public String getDiscount() { return discount; }
    public String getOffer_discount() { return offer_discount; }
    public boolean isHas_discount() { return has_discount; }
    public boolean isHas_offer() { return has_offer; }
    public boolean isBest_price() { return best_price; }
    public String getName() { return name; }
    public String getRef_id() { return ref_id; }
    public void setRef_id(String ref_id) { this.ref_id = ref_id; }
    public String getDiscountId() { return discountId; }
    public void setDiscountId(String discountId) { this.discountId = discountId; }
    public JSONObject getGst_info() { return gst_info; }
    public void setGst_info(JSONObject gst_info) { this.gst_info = gst_info; }
}
