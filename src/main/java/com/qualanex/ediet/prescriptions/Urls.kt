/*
 * Relative endpoint path for the prescription list, passed to NetworkManager.sendGetRequest.
 */
package com.qualanex.ediet.prescriptions

object Urls {

    @Suppress("SpellCheckingInspection")
    const val getPresciptionList = "dieter/v1/prescription/"
}
