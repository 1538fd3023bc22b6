/*
 * Relative endpoint paths. The activity adds query parameters to two of them.
 */
package com.qualanex.ediet.bodycomposition;

public class Urls {
    public static String addBCAData="dieter/v1/save_bca/";
    public static String getBCAData="dieter/v1/get_bca/";
    public static String getLink="dieter/v1/get_inbody_link/";

}
