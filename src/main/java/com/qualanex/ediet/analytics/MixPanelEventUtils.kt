/*
 * Sends analytics to Mixpanel, fetching the client through MixpanelAPI.getInstance with the shared
 * token on every call instead of keeping it in a field. Both tracking methods read the practice
 * name and user tag from the general shared preferences and add them to each event, along with a
 * fixed "Android" device value. The log helpers build a one-key property object and hand it to
 * trackEvent, while identifyUser and revokeAccess set and clear the user identity.
 */
package com.qualanex.ediet.analytics

import android.content.Context

import com.qualanex.ediet.Utils.Tools
import com.mixpanel.android.mpmetrics.MixpanelAPI

import org.json.JSONException
import org.json.JSONObject

class MixPanelEventUtils {

    fun identifyUser(context: Context,properties: JSONObject) {

        val mixpanel = MixpanelAPI.getInstance(context, MixPanelConstants.token, true)
        val clinic = Tools.getGeneralSharedPref(context)
        // Falls back to "0" when no userId is stored, so all such users are identified under that
        // one id.
        val user_id =clinic.getString("userId","0")
        mixpanel.identify(user_id, true)
        val people = mixpanel.people
        // setOnce leaves profile properties that already have a value unchanged.
        people.setOnce(properties)
    }

    fun trackEventWithoutProperties(context: Context, eventName:String){

        val clinic = Tools.getGeneralSharedPref(context)
        val propertiesNew = JSONObject()
        propertiesNew.put(MixPanelConstants.practice, clinic.getString("clinic", "No Practice Found"))
        propertiesNew.put(MixPanelConstants.device, "Android")
        propertiesNew.put(MixPanelConstants.client_status,
            clinic.getString("user_tag","1"))

        val mixpanel = MixpanelAPI.getInstance(context, MixPanelConstants.token, true)
        mixpanel.track(eventName, propertiesNew)
    }

    // Track Mixpanel Events
    fun trackEvent(context: Context, eventName:String,properties: JSONObject) {
        val clinic = Tools.getGeneralSharedPref(context)

        // Writes into the caller's object, replacing any practice, device or client_status values
        // it already held.
        properties.put(MixPanelConstants.practice, clinic.getString("clinic", "No Practice Found"))
        properties.put(MixPanelConstants.device, "Android")
        properties.put(MixPanelConstants.client_status,
            clinic.getString("user_tag", "1"))

        val mixpanel = MixpanelAPI.getInstance(context,
            MixPanelConstants.token,
            true)
        mixpanel.track(eventName, properties)
    }

    fun revokeAccess(context: Context) {
        val mixpanel = MixpanelAPI.getInstance(context,
            MixPanelConstants.token,
            true)
        mixpanel.reset()
    }


    fun getSignUpParams(name: String, email: String?, phone: String, practice: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("name", name)
        // A null or empty email leaves the key out, so calling with name "n" and a null email
        // yields only name, phone and practice.
        if (!email.isNullOrEmpty())
            jsonObject.put("email", email)
        jsonObject.put("phone", phone)
        jsonObject.put("practice", practice)
        return jsonObject
    }

    fun logFormEvent(type: String,context: Context) {
        val properties1 = JSONObject()
        try {
            properties1.put("form_type", type)
        }catch (e: JSONException) {
            e.printStackTrace()
        }
        // Uses a new instance rather than this; the class holds no state, so the tracked event is
        // the same.
        MixPanelEventUtils().trackEvent(context, MixPanelConstants.event_form, properties1)
    }

    fun logNotificationEvent(type: String,context: Context) {
        val properties1 = JSONObject()
        try {
            properties1.put("notification_type", type)
        }catch (e: JSONException) {
            e.printStackTrace()
        }
        MixPanelEventUtils().trackEvent(context, MixPanelConstants.event_notification, properties1)
    }

    fun logHealthFeedEvent(type: String,context: Context) {
        val properties1 = JSONObject()
        try {
            properties1.put("feed_type", type)
        }catch (e: JSONException) {
            e.printStackTrace()
        }
        MixPanelEventUtils().trackEvent(context, MixPanelConstants.event_healthFeed, properties1)
    }

}
