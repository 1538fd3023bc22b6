/*
 * Relative API paths for payment endpoints: hash generation, terms and their acceptance, pending,
 * free and installment payments, Razorpay and Stripe setup, transaction history, promo validation,
 * credits, failures, renewals and extensible plans. Each path has no scheme or host and ends in a
 * slash.
 */
package com.qualanex.ediet.payments;

public class Urls {

    public static final String getPayUMoneyHash = "payments/v1/payumoney_hash/";
    public static final String getTNC = "home/v2/programs/tnc/";
    public static final String savependingpayment = "payments/v1/pay_unpaid_payment/";
    public static final String saveFreePlan = "payments/v1/free_payment/";
    public static final String installmentPayment = "payments/v1/save_installment_payment/";
    public static final String saveTNCAgree = "payments/v1/accept_tnc/";

    /**
     * Unlike the constants above, these fields are not final and can be reassigned at run time.
     * The ones without a modifier are visible only inside the payments package.
     */
    public static String getRazorPayKey = "payments/v1/razorpay_details/";
    public static String getPaymentTypes = "payments/v2/payment_type/";
    static String payment_history = "payments/v1/transactions/";
    static String save_payment = "payments/v4/save_payment/";
    static String freezePackage = "payments/v1/freeze_package/";
    public static String initStripePayment = "payments/v1/stripe_payment/";
    static String apply_promo = "payments/v1/validate_promo/";
    public static String check_credits = "payments/v1/check_credits/";
    static String failed_payment = "payments/v1/payment_failed/";
    static String get_renew_info = "payments/v1/renew_info/";
    static String get_extensible_plans = "payments/v1/extensible_plans/";
}
