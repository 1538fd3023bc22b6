/*
 * Collects the Mixpanel event names and event property keys used by the analytics helpers,
 * together with the project token that each MixpanelAPI.getInstance call in MixPanelEventUtils
 * passes.
 */
package com.qualanex.ediet.analytics

object MixPanelConstants {
    const val event_notification = "Notification"
    const val event_compliance = "Compliance"
    const val event_chat = "Chat"
    const val event_healthFeed = "Health Feed"
    const val event_diet = "Diet"
    const val event_form = "Form"
    const val event_diary = "Diary"
    const val event_bca = "BCA"
    const val event_measurement = "Measurement"
    const val event_progress = "Progress"
    const val event_purchase = "Purchase"
    /**
     * These are property keys, yet the log helpers in MixPanelEventUtils write form_type,
     * notification_type and feed_type as literal strings instead of using these constants.
     */
    const val chat_type = "chat_type"
    const val feed_type = "feed_type"
    const val form_type = "form_type"
    const val device = "device"
    const val practice = "practice"
    const val client_status = "client_status"
    const val token = "YOUR_MIXPANEL_TOKEN"
    const val action = "action"
    const val source = "source"
    const val notification_type = "notification_type"
    const val diary_type = "diary_type"
    const val item_type = "item_type"
    const val note = "note"
    const val service_type = "service_type"
    const val purchase_type = "purchase_type"
}
