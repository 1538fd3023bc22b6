package com.qualanex.ediet.blogs;

/**
 * Relative endpoint paths, joined onto NetworkManager.BASE_URL; each ends in a slash.
 */
public class Urls {
    public static String GET_BLOG_DETAILS = "home/v1/blog_details/";
    public static String getTestimonials = "home/v1/testimonials/";
}
