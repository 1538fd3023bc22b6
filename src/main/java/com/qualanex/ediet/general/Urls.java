/*
 * Public static strings that name the server endpoints for OTP and email sign-in, access controls,
 * referrals, sign-up data, the push token, client validation, notifications, feedback, offers and
 * BMI. They are not final, so any code can reassign one at run time, and every later request to
 * that endpoint uses the new value.
 */
package com.qualanex.ediet.general;

/**
 * Relative endpoint paths, joined onto NetworkManager.BASE_URL; each ends in a slash.
 */
public class Urls {
    public static String RequestOTPNew = "dieter/v1/request_otp_new/";
    public static String RequestFlavorOTPNew = "dieter/v1/request_flavor_otp_new/";
    public static String Email_login = "dieter/v1/email_login/";
    public static String Verify_OTP = "dieter/v1/verify_otp/";
    public static String access_controls = "dieter/v1/access_controls/";
    public static String applyReferral = "dieter/v1/apply_referral/";
    public static String save_signUp_info = "dieter/v1/save_signup_info/";
    public static String save_token = "dieter/v1/save_token/";
    public static String clientValidation = "dieter/v1/client_validation/";
    public static String get_notifications = "dieter/v1/get_notifications/";
    public static String referred_details = "dieter/v1/referred_details/";
    public static String Feedback = "dieter/v1/feedback/";
    public static String getOffers = "dieter/v1/get_offers/";
    public static String getUserBMI = "dieter/v1/get_user_bmi/";
}
