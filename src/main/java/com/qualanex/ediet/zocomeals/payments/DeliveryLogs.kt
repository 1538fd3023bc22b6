/*
 * One delivery day: its date label and the meals shown under it.
 */
package com.qualanex.ediet.zocomeals.payments

data class DeliveryLogs(var date: String, var data: ArrayList<DeliveryData>)
