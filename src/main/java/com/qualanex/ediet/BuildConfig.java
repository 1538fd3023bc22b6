package com.qualanex.ediet;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.qualanex.ediet";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "ediet";

  public static final int VERSION_CODE = 230;

  public static final String VERSION_NAME = "1.3.2.9";

  public static final String BASE_URL = "https://api.service.example/";

  public static final String ANDROID_PACKAGE = "com.qualanex.ediet";

  public static final String BREAK_CONNECTION = "NO";

  public static final String BUILD_YOUR_OWN_PLAN = "NO";

  public static final String CHAT_FRAGMENT = "NO";

  public static final String CHAT_REPLIES = "NO";

  public static final String CHAT_TEST = "NO";

  public static final String DIFF_PROJECT = "NO";

  public static final String DOCUMENT = "YES";

  public static final String DURATION_LIST_TYPE = "VERTICAL";

  public static final String DYNAMIC_PROGRESS = "YES";

  public static final String EMAILLOGIN = "YES";

  public static final String FIREBASE_DB_URL = "https://YOUR_FIREBASE_PROJECT.firebaseio.com/";

  public static final String IOS_APPID = "YOUR_IOS_APP_ID";

  public static final String IOS_PACKAGE = "com.example.iosapp";

  public static final String OFFER_LIST = "NEW";

  public static final String OTP_SCREEN = "NO";

  public static final String PRACTICE_CODE = "";

  public static final String REFERRAL_CODE_USAGE = "NO";

  public static final String REVIEWS_BANNER = "NO";

  public static final String SESSION = "YES";

  public static final String TEST_FIREBASE = "NO";

  public static final String TEST_TOKEN = "NO";

  public static final String TOKEN = "";

  public static final String ZOCOMEALS_START_DATE = "NO";

  public static final String ZOCOSHOP = "YES";
}
