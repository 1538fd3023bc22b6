/*
 * Describes a bookable service; pricing and location may be null.
 */
package com.qualanex.ediet.appointment.sessions

data class BookServiceModel(
    val id: String,
    var serviceName: String,
    val isPaid: Boolean,
    var pricing: PricingModel?,
    var location: String?
)
