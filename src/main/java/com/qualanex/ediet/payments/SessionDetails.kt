/*
 * One session row: its id, display name and whether it is booked.
 */
package com.qualanex.ediet.payments

data class SessionDetails(var id: String, var name: String, var isBooked: Boolean)
