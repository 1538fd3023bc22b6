/*
 * Fetches per-feature access rules, unit defaults and feature switches from the server and saves
 * them in the general shared preferences for screens to read. getAccessControls sends a GET to
 * Urls.access_controls through NetworkManager and parses the reply in the callback. The optional
 * listener then gets 1 once everything is saved, -1 when the JSON is malformed or a required
 * object is missing, and 0 on a network error. When "res" is not 1, nothing is written and the
 * listener is not called.
 */
package com.qualanex.ediet.Utils

import android.content.Context
import android.util.Log
import com.qualanex.ediet.general.Urls
import org.json.JSONException
import org.json.JSONObject

object AccessControlUtils {
    /**
     * Receives the outcome code above. Callers may pass null to fetch without waiting for the
     * result.
     */
    interface OnAccessControlsFetched{
        fun onResponse(res: Int)
    }
    fun getAccessControls(context: Context, onAccessControlsFetched: OnAccessControlsFetched?){
        NetworkManager.getInstance(context).sendGetRequest(Urls.access_controls, context, object:NetworkManager.OnAPIResponse{
            override fun onResponse(response: String) {
                Log.d("Reponse",""+response)
                try {
                    val mainObject= JSONObject(response)
                    if(mainObject.getInt("res")==1){
                        val editor=Tools.getGeneralEditor(context)
                        editor.putBoolean("access_controls",true)
                        val mainData=mainObject.getJSONArray("data")
                        // Only the first element of "data" is read. An empty array skips the
                        // permission keys and their commit, but the defaults and feature sections
                        // below are still processed.
                        if(mainData.length()>0){
                            val controlsObject=mainData.getJSONObject(0)
                            val chatObject=controlsObject.optJSONObject("Chat")
                            // Every section follows the same rule. When the object is present, any
                            // missing flag inside it defaults to true (allowed). When the whole
                            // object is missing, its keys are left untouched, so earlier stored
                            // values survive.
                            if(chatObject!=null){
                                editor.putBoolean("access_chat",chatObject.optBoolean("View",true))
                                editor.putBoolean("access_video",chatObject.optBoolean("Video",true))
                            }
                            val referObject=controlsObject.optJSONObject("Refer")
                            if(referObject!=null){
                                editor.putBoolean("access_refer",referObject.optBoolean("View",true))
                            }
                            val offersObject=controlsObject.optJSONObject("Offers")
                            if(offersObject!=null){
                                editor.putBoolean("access_offer_view",offersObject.optBoolean("View",true))
                                editor.putBoolean("access_offer_apply",offersObject.optBoolean("Apply",true))
                            }
                            val packageObject=controlsObject.optJSONObject("Package")
                            if(packageObject!=null){
                                editor.putBoolean("access_programs",packageObject.optBoolean("View",true))
                                editor.putBoolean("access_programs_prices",packageObject.optBoolean("Price",true))
                            }
                            val progressObject=controlsObject.optJSONObject("Progress")
                            if(progressObject!=null){
                                editor.putBoolean("access_show_target_weight",progressObject.optBoolean("TargetWeight",true))
                            }
                            val paymentObject=controlsObject.optJSONObject("Payment")
                            if(paymentObject!=null){
                                editor.putBoolean("access_payments",paymentObject.optBoolean("History",true))
                            }
                            val exerciseObject=controlsObject.optJSONObject("Exercise")
                            if(exerciseObject!=null){
                                editor.putBoolean("access_exercises",exerciseObject.optBoolean("View",true))
                            }
                            val appointmentObject=controlsObject.optJSONObject("Appointment")
                            if(appointmentObject!=null){
                                editor.putBoolean("access_appointments",appointmentObject.optBoolean("History",true))
                                editor.putBoolean("access_book_appointments",appointmentObject.optBoolean("Book",true))
                                editor.putBoolean("access_reschedule",appointmentObject.optBoolean("Reschedule",true))
                            }
                            val freezeObject=controlsObject.optJSONObject("Freeze")
                            // Freeze is the exception: it defaults to hidden with 0 days, and a
                            // missing Freeze object removes both keys, so readers fall back to
                            // their own defaults.
                            if(freezeObject!=null){
                                editor.putBoolean("access_view_freeze",freezeObject.optBoolean("View",false))
                                editor.putInt("access_freeze_days",freezeObject.optInt("Number",0))
                            }else{
                                editor.remove("access_view_freeze")
                                editor.remove("access_freeze_days")
                            }
                            // Commits the permission keys before "defaults" is read, so they stay
                            // saved even if a later getJSONObject throws and the listener gets -1.
                            editor.commit()
                        }

                        // Unlike the sections above, "defaults" and "feature" are read with
                        // getJSONObject, so if either is missing a JSONException is thrown and the
                        // listener gets -1.
                        val defaultsObject=mainObject.getJSONObject("defaults")
                        val defaultEditor=Tools.getGeneralEditor(context)
                        // Height unit: "feet&inches" in any letter case gives "ft. in.", any other
                        // value gives "cms", and a missing entry gives "ft. in.". For example,
                        // "CM" stores "cms".
                        if(defaultsObject.has("height")){
                            if(defaultsObject.getJSONObject("height").getString("value").equals("feet&inches",true)){
                                defaultEditor.putString("height_unit","ft. in.")
                            }else{
                                defaultEditor.putString("height_unit","cms")
                            }
                        }else{
                            defaultEditor.putString("height_unit","ft. in.")
                        }
                        // Weight unit works the same way: "kgs" in any case gives "Kgs", a value
                        // such as "lb" gives "Lbs", and a missing entry gives "Kgs".
                        if(defaultsObject.has("weight")){
                            if(defaultsObject.getJSONObject("weight").getString("value").equals("kgs",true)){
                                defaultEditor.putString("weight_unit","Kgs")
                            }else{
                                defaultEditor.putString("weight_unit","Lbs")
                            }
                        }else{
                            defaultEditor.putString("weight_unit","Kgs")
                        }

                        val featureObject = mainObject.getJSONObject("feature")
                        // Each feature switch defaults to off (false or 0) when its key is
                        // missing, and each is rewritten on every successful fetch.
                        defaultEditor.putBoolean("blood_parameters",featureObject.optBoolean("bloodparameters",false))
                        defaultEditor.putBoolean("zocoshop",featureObject.optBoolean("shop",false))
                        defaultEditor.putBoolean("group_chat",featureObject.optBoolean("group_chat",false))
                        defaultEditor.putInt("parafit_flag",featureObject.optInt("zm_flag",0))
                        defaultEditor.putBoolean("sessions_access",featureObject.optBoolean("session",false))
                        defaultEditor.putBoolean("zocomeals_feature",featureObject.optBoolean("zocomeals",false))
                        defaultEditor.putBoolean("feature_chat_restructure",featureObject.optBoolean("new_chat",false))
                        // Each automation string defaults to "1" when its field is missing inside
                        // the object. If the object itself is missing, the stored values are left
                        // as they were.
                        if(featureObject.has("zocomeals_automation")){
                            val mealsAutomation=featureObject.getJSONObject("zocomeals_automation")
                            defaultEditor.putString(Constants.MealChangeAutomation,mealsAutomation.optString("meal_change","1"))
                            defaultEditor.putString(Constants.MealTypeChangeAutomation,mealsAutomation.optString("meal_type_change","1"))
                        }

                        defaultEditor.commit()

                        // Called only after the defaults editor commits, so a listener that reads
                        // preferences here sees the new values.
                        onAccessControlsFetched?.onResponse(1)
                    }
                }catch (e:JSONException){
                    e.printStackTrace()
                    onAccessControlsFetched?.onResponse(-1)
                }
            }

            override fun onError() {
                onAccessControlsFetched?.onResponse(0)
            }
        })

    }
}
