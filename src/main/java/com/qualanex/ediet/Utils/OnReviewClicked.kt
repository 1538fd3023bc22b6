/*
 * Single-method callback that passes one ReviewsModel to whatever implements it.
 */
package com.qualanex.ediet.Utils

import com.qualanex.ediet.blogs.ReviewsModel

interface OnReviewClicked {
    fun onClick(model:ReviewsModel)
}
