/*
 * Holds one relative request path for saving goal information.
 */
package com.qualanex.ediet.waterintake;

public class Urls {
   public  static String Save_Goal = "dieter/v1/savegoalinfo/";
}
