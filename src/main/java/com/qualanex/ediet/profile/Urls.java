/*
 * Keeps request paths for the profile sections as static strings. They are paired by name as get_
 * and save_ paths for five sections: basic, food, medical, disease and measurement info.
 */
package com.qualanex.ediet.profile;

/**
 * Relative endpoint paths, joined onto NetworkManager.BASE_URL; each ends in a slash.
 */
public class Urls {
    public static String get_basic_info = "dieter/v1/get_basic_info/";
    public static String save_basic_info = "dieter/v1/save_basic_info/";
    public static String get_food_info = "dieter/v1/get_food_info/";
    public static String save_food_info = "dieter/v1/save_food_info/";
    public static String get_medical_info = "dieter/v1/get_medical_info/";
    public static String save_medical_info = "dieter/v1/save_medical_info/";
    public static String get_disease_info = "dieter/v1/get_disease_info/";
    public static String save_disease_info = "dieter/v1/save_disease_info/";
    public static String get_measurement_info = "dieter/v1/get_measurement_info/";
    public static String save_measurement_info = "dieter/v1/save_measurement_info/";
}
