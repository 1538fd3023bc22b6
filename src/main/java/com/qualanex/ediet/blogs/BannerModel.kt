package com.qualanex.ediet.blogs

/**
 * One banner picture of a carousel.
 */
data class BannerModel(val id: String, val image: String)
