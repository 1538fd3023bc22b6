/*
 * Holds the relative path of the user activity endpoint.
 */
package com.qualanex.ediet.physicalactivity;

class Urls {
      static String User_Activity = "dieter/v1/user_activity/";
}
