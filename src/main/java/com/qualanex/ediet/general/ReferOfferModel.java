/*
 * Holds one referral offer as read-only values, and only the image link can be set after
 * construction. The discount and referral count are kept as the strings they arrive as, and
 * imageLink stays null until setImageLink is called.
 */
package com.qualanex.ediet.general;

// A referral offer: what it gives, how many referrals it needs, and whether it can be or was redeemed.
public class ReferOfferModel {
    private String id, name, description, type, discount, noRefer, imageLink;
    /**
     * eligible and redeemed are independent flags, and nothing in the model ties one to the other.
     */
    private boolean eligible, redeemed;

    public ReferOfferModel(String id, String name, String description, String type, String discount, String noRefer, boolean eligible, boolean redeemed) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.discount = discount;
        this.noRefer = noRefer;
        this.eligible = eligible;
        this.redeemed = redeemed;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getType() { return type; }
    public String getDiscount() { return discount; }
    public String getNoRefer() { return noRefer; }
    public boolean isEligible() { return eligible; }
    public boolean isRedeemed() { return redeemed; }
    public String getImageLink() { return imageLink; }
    public void setImageLink(String imageLink) { this.imageLink = imageLink; }
}
