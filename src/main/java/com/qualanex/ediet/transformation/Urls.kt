package com.qualanex.ediet.transformation

/**
 * The Urls class contains constants for various URLs used in the application.
 */
object Urls {
    // URL for the transformation API endpoint (version 1)
    const val transformation = "dieter/v1/progress_gallery/"

    // URL for the transformation API endpoint (version 2)
    const val transformationv2 = "dieter/v2/progress_gallery/"
}
