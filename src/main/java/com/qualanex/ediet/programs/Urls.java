package com.qualanex.ediet.programs;

/**
 * Relative endpoint path; the program terms sit below it at "home/v2/programs/tnc/".
 */
public class Urls {
    public static String GET_ALL_PROGRAMS = "home/v2/programs/";
}
