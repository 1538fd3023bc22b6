package com.qualanex.ediet.diet;

/**
 * Relative endpoint path; callers append "?plan_id=" and "&sequence=" after the trailing slash.
 */
public class Urls {
    public static String GET_PLAN_DATA = "diet/v1/get_plan_data/";
}
