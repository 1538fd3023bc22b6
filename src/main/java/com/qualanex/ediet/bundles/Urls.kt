/*
 * Relative endpoint paths for the bundle view and for saving a bundle payment.
 */
package com.qualanex.ediet.bundles

object Urls {

    const val bundleDetails = "home/v1/bundle_view/";
    const val savePayment = "payments/v1/save_bundle/"
}
