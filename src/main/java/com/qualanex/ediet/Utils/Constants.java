/*
 * Holds shared string keys, flag names, notification channel ids and names, and folder names. The
 * notification builders read USER_ID, PLAN_FLAG, SESSIONS and the general channel id and name from
 * here. Each static final String is a compile-time constant, so its value is copied into every
 * class that uses it.
 */
package com.qualanex.ediet.Utils;

public class Constants {
    /**
     * Lookups match each value as an exact string, so changing a value, not only its name, stops
     * reads from finding entries saved under the old string.
     */
    public static final String AUTH_TOKEN = "auth_token";
    /**
     * USER_ID and UserID both hold "userId", so either one addresses the same entry.
     * generateGenericNotification reads it with the default "0" and posts nothing when it gets
     * "0".
     */
    public static final String USER_ID = "userId";
    public static final String CLINIC_ID = "clinicId";
    public static final String STATUS = "status";
    public static final String CUSTOM_ID = "custom_id";
    public static final String DIETITIAN_ID = "dietitianId";
    public static final String DIETITIAN_EMAIL = "dietitianEmail";
    public static final String PROFILE_NAME = "profileName";
    public static final String PROFILE_EMAIL = "profileEmail";
    public static final String PROFILE_IMAGE = "profileImage";
    public static final String DIETITIAN_NAME = "dietitianName";
    public static final String DIETITIAN_PIC = "dietitianPic";
    public static final String DIETITIAN_EXPERIENCE = "dietitianExp";
    public static final String DIETITIAN_PHONE = "dietitianPhone";
    /**
     * These AWS constants hold only key names, not the values stored under them.
     */
    public static final String AWS_ACCESS_KEY_ID = "aws_key_id";
    public static final String AWS_SECRET_ACCESS_KEY = "aws_key";
    public static final String AWS_REGION = "aws_region";
    public static final String AWS_STORAGE_BUCKET_NAME = "bucket_name";
    public static final String PHONE = "phone";
    public static final String COUNTRY_ID = "country_id";
    public static final String COUNTRY = "country";
    public static final String CLIENT_STAGE = "client_stage";
    public static final String GENDER = "gender";
    //-----> Shared Preferences
    public static final String MyPreferences = "MyPrefs";
    //-----> Shared Preferences
    public static final String MyPreferencesToken = "MyPrefsToken";
    /**
     * Plain folder names for storage paths, combined with other path parts by callers.
     */
    public static final String AWS_IMAGE_FOLDER = "images";
    public static final String AWS_REPORTS_FOLDER = "reports";
    public static final String AWS_AUDIO_FOLDER = "audio";
    //Chat Restructure
    public static final String PARAFIT_FLAG = "parafit_flag";
    /**
     * Feature and access flag keys; the notification builder reads two of them, PLAN_FLAG and
     * SESSIONS, as booleans with a default of false.
     */
    public static final String CHAT_RESTRUCTURE = "feature_chat_restructure";
    public static final String MULTIPLE_LIST = "multiple_user_list";
    public static final String CHAT_FEATURES = "chat_featues";
    public static final String REFER_CODE = "refer_code";
    /**
     * When true, tag "2" opens ServicesActivity instead of AppointmentsActivity.
     */
    public static final String SESSIONS = "sessions_access";
    /**
     * When true, tags "3" and "15" open PlanViewActivity.
     */
    public static final String PLAN_FLAG = "plan_view_flag";
    public static final String ZOCO_MEALS = "zocomeals_feature";
    public static final String GROUP_CHAT = "group_chat";
    public static final String DATABASE_CONNECTION = "firebase_db_connection";
    public static final String FIREBASE_CONNECTION = "firebase_connection";
    public static final String FIREBASE_MAIN_CONNECTION = "firebase_main_connection";
    public static final String ACCESS_APPOINTMENTS = "access_appointments";
    public static final String ACCESS_BOOK_APPOINTMENTS = "access_book_appointments";
    public static final String ACCESS_EXERCISE = "access_exercises";
    public static final String ACCESS_CHAT = "access_chat";
    public static final String ACCESS_PAYMENTS = "access_payments";
    public static final String ACCESS_PROGRAMS = "access_programs";
    public static final String ACCESS_PROGRAMS_PRICES = "access_programs_prices";
    public static final String ACCESS_RESCHEDULE = "access_reschedule";
    public static final String ACCESS_OFFER_VIEW = "access_offer_view";
    public static final String ACCESS_OFFER_APPLY = "access_offer_apply";

    public static final String ACCESS_FREEZE_DAYS = "access_freeze_days";
    /**
     * The value's word order, "access_view_freeze", differs from the constant's name; lookups
     * match the value.
     */
    public static final String ACCESS_FREEZE_VIEW = "access_view_freeze";

    public static final String ACCESS_REFER = "access_refer";
    public static final String ACCESS_VIDEO = "access_video";
    public static final String ACCESS_TARGET_WEIGHT = "access_show_target_weight";
    public static final String CLINIC = "clinic";
    public static final String Clients = "clients";
    public static final String qualanexWeb = "QUALANEX_WEB_SECRET_PLACEHOLDER";
    public static final String CALL_CUT = "callCut";
    public static final String SHERED_PREF = "Reminder_Setting";

    /**
     * CHANNEL_NAME is a separate string from GENERAL_CHANNEL_NAME; generateNotification creates
     * its channel with GENERAL_CHANNEL_NAME.
     */
    public static final String CHANNEL_NAME = "General Notification Channel";
    public static final String CHANNEL_DESCRIPTION = "Example Nutrition";
    /**
     * Unlike most entries, these four are not final, so they are not compile-time constants and
     * every read sees the field's current value.
     */
    public static String INCOMING_CALL_ID = "Call_Channel";
    public static String INCOMING_CALL = "Video Call Channel";
    public static String Meal_Reminder_Status = "meal_reminder_status";
    public static String Water_Reminder_Status = "water_reminder_status";
    public static String MealTypeChangeAutomation = "meal_type_change_automation";
    public static String MealChangeAutomation = "meal_change_automation";
    public static String Call_Cancelled = "CallDisconnected";
    public static final String NO_ACTION = "NO_ACTION";
    // Notification channel ID
    public static final String ChannelID = "my_channel_01";
    public static final int PROGRAM_REQUEST_CODE = 1290;

    /**
     * Holds the same value as USER_ID.
     */
    public static final String UserID = "userId";
    public static final String UserTag = "user_tag";
    public static final String NOTIFICATION_RECEIVED = "chat_notification_recieved";

    // Notification Channel Informations
    public static final String GENERAL_CHANNEL_ID = "-1";
    /**
     * Paired with GENERAL_CHANNEL_ID "-1". generateNotification creates this channel with high
     * importance and posts with the same id, so the id and the channel must stay in step.
     */
    public static final String GENERAL_CHANNEL_NAME = "General Notifications";
    public static final String APPOINTMENT_CHANNEL_NAME = "Appointment Notifications";
    /**
     * In each pair, the id is what a NotificationCompat.Builder is given and the name is what
     * users see in system settings; ids must differ between channels to keep them apart.
     */
    public static final String APPOINTMENT_CHANNEL_ID = "2";
    public static final String WATER_CHANNEL_NAME = "Water Reminders";
    public static final String WATER_CHANNEL = "water_channel";
    public static final String REMINDER_CHANNEL_NAME = "Reminder Notifications";
    public static final String REMINDER_CHANNEL_ID = "reminderChannel";
    public static final String CHAT_CHANNEL_NAME = "Chat Notifications";
    public static final String CHAT_CHANNEL_ID = "1";

    /**
     * Its text matches no channel name defined here.
     */
    public static final String REMINDER_CHANNEL_DESCRIPTION = "General Notifications Channel";

    public static final String YES_ACTION = "YES_ACTION";

    public static final String SCHEDULED_PROGRAM_NOTI = "program_notification";
    public static final String SLOT_PERIOD = "slot_period";
    public static final String GoogleCalendarId = "google_calendar_id";
    public static final String BLOOD_PARAMETERS = "blood_parameters";

    public static final String FILE_UPLOADED = "image_upload_service";

    //ZOOM variables
    public static final String ZOOM_INFO = "zoom_info";

    /**
     * Keys for individual stored settings; their values such as "wateFlag" must keep their exact
     * spelling to match existing entries.
     */
    public static final String WATER = "wateFlag";
    public static final String PRO_MEAL = "Pro_Meal";
    public static final String MARK_DIET = "Mark_Diet";
    public static final String WEEKLY_STATS = "Weekly_Diet";
    public static final String LAST_DAY = "last_program_notification";
    public static final String GOOGLE_FIT = "Google_Fit";

    public static final String FirstOpenPrefs = "FirstOpen";

    public static final String OFFER_DISCOUNT = "Offer_Discount";


    //-----> SettingPrefs

    public static final String SYNC = "google_fit_sync";

    /**
     * Separate keys for the height and weight unit settings and a health image.
     */
    public static final String HEALTH_TOTAL_IMAGE = "health_total_image";
    public static final String HEIGHT_UNIT = "height_unit";
    public static final String WEIGHT_UNIT = "weight_unit";

    /**
     * Paired keys for the payment success and failure results.
     */
    public static final String ZOCOMEALS_PAYMENT_SUCCESS = "zocomeals_payment_success";
    public static final String ZOCOMEALS_PAYMENT_FAILURE = "zocomeals_payment_failure";

    public static final String ZOCO_SHOP = "zocoshop";


}
