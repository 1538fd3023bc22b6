package com.qualanex.ediet.appointment.sessions

/**
 * Price of a bookable service; only named as the type of BookServiceModel.pricing.
 */
class PricingModel
