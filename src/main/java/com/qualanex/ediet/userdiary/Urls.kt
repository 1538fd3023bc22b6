package com.qualanex.ediet.userdiary

// Urls object to store the URLs used by the user diary
object Urls {
    const val dietData = "dieter/v1/diet_save_and_get/"
    const val getfoodname = "dieter/v1/get_food_data/"
    const val getfooddetail = "dieter/v1/get_food_detail/"
    const val workoutData = "dieter/v1/workout_save_and_get/"
    const val exerciseList="dieter/v1/exercise_list/"
    /**
     * Unlike the other diary endpoints, this path sits under payments rather than dieter.
     */
    const val dietDates= "payments/v1/cyop/package_dates/"
}
