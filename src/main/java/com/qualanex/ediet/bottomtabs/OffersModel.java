/*
 * Holds one offer's values as strings set once in the constructor, with getters for all of them
 * except id. Only url can change after construction.
 */
package com.qualanex.ediet.bottomtabs;

// A promotional offer shown on the dashboard: coupon code, program, offer and promo type, discount and banner.
public class OffersModel {
    /**
     * All nine constructor values stay strings, discount and expiry included, so any arithmetic or
     * date parsing is left to callers.
     */
    private String id, expiry, name, content, code, programId, offerType, promotype, discount;
    /**
     * Starts as an empty string rather than null and is the only field with a setter, so callers
     * can test it with isEmpty before any setUrl.
     */
    private String url = "";

    public OffersModel(String id, String expiry, String name, String content, String code, String programId, String offerType, String promotype, String discount) {
        this.id = id;
        this.expiry = expiry;
        this.name = name;
        this.content = content;
        this.code = code;
        this.programId = programId;
        this.offerType = offerType;
        this.promotype = promotype;
        this.discount = discount;
    }

    public String getExpiry() { return expiry; }
    public String getName() { return name; }
    public String getContent() { return content; }
    public String getCode() { return code; }
    public String getProgramId() { return programId; }
    public String getOfferType() { return offerType; }
    public String getPromotype() { return promotype; }
    public String getDiscount() { return discount; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
