/*
 * Handles switching between the user accounts tied to one login. parseUserList turns the server's
 * user array into UserListModel rows, either caching the raw list or leaving out the stored
 * current user. showUserDialog lists those rows, stores the picked id under "userId" and notifies
 * OnUserSelected. verifyUserAndLogin posts an id with the switch flag, rewrites the stored session
 * and profile fields from the reply and sets the analytics identity. It then hands over to
 * getAccessControls, which calls OnUserSwitched once access controls arrive. alertDialog1 is
 * shared state: the dialog shown last, dismissed on selection or after a successful switch.
 */
package com.qualanex.ediet.general.utils

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.AccessControlUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.general.Urls
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object LoginUtils {
    /**
     * Holds the most recent dialog from showUserDialog, so both the row click and
     * verifyUserAndLogin close the one on screen.
     */
    var alertDialog1: AlertDialog? = null
    fun showUserDialog(users: ArrayList<UserListModel>, context: Context, onUserSelected: OnUserSelected) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.user_selection_dialog, null)
        builder.setView(view)
        builder.setCancelable(true)

        val recyclerView = view.findViewById<RecyclerView>(R.id.selection_re)
        // The adapter passes the tapped position; commit writes the new id synchronously before
        // userSelected runs, so the listener already reads it from preferences.
        val userListAdapter = UserListAdapter(users, context) {
            Tools.getGeneralEditor(context).putString("userId", users[it].id)
                .commit()
            onUserSelected.userSelected(users[it].id)
            alertDialog1!!.dismiss()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = userListAdapter
        // Cleared and then set to the newly shown dialog, so a row click, which can only follow
        // show, dismisses this dialog and not an older one.
        alertDialog1 = null
        val show = builder.show()
        alertDialog1 = show
        alertDialog1!!.window!!.setBackgroundDrawable(context.resources.getDrawable(R.drawable.dialog_background_drawable))
    }

    @Throws(JSONException::class)
    fun parseUserList(userList: JSONArray,mCtx:Context,hideCurrent:Boolean): ArrayList<UserListModel> {
        val data = ArrayList<UserListModel>()
        // Only the full list, when hideCurrent is false, is cached under "multiple_user_list";
        // filtered lists never overwrite it.
        if (!hideCurrent) {
            Tools.getGeneralEditor(mCtx).putString("multiple_user_list", userList.toString()).commit()
        }
        for (index in 0 until userList.length()) {
            val userJson = userList.getJSONObject(index)
            // The name is first and last name joined by a space; email and custom_id default to ""
            // when absent, while a missing name, image or id throws JSONException out of this
            // function.
            val tempData = UserListModel(
                userJson.getString("first_name") + " " + userJson.getString("last_name"),
                userJson.getString("image"), userJson.optString("email",""),
                userJson.optString("custom_id","")
                , userJson.getString("id")
            )
            // With hideCurrent, the entry whose id equals the stored "userId" (case-sensitive, "1"
            // when none is stored) is skipped; for a stored "42" and ids 41, 42, 43, only 41 and
            // 43 are returned.
            if (hideCurrent) {
                if (!Tools.getGeneralSharedPref(mCtx)
                        .getString("userId", "1").equals(tempData.id, false)) {
                    data.add(tempData)
                }
            } else {
                data.add(tempData)
            }
        }
        return data
    }

    fun verifyUserAndLogin(userId: String, context: Context, onUserSwitched: OnUserSwitched) {
        val dialog = Tools.getDialog("Switching...", context)
        dialog.show()
        // The empty token is posted without waiting; its reply and the verify reply are handled
        // independently.
        saveToken(context)
        val map = HashMap<String, String>()
        map["userId"] = userId
        map["switch"] = "1"
        NetworkManager.getInstance(context).sendPostRequest(Urls.Verify_OTP, map, context, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()
                try {
                    Log.d("Response", response!!)
                    val jsonObject = JSONObject(response)
                    val flag = jsonObject.getInt("res")
                    // Any other res shows the server message, leaves stored state unchanged and
                    // keeps the selection dialog open.
                    if (flag == 1) {
                        if (alertDialog1 != null) {
                            alertDialog1!!.dismiss()
                        }
                        val editor = Tools.getGeneralEditor(context)
                        val data = jsonObject.getJSONObject("data")
                        editor.putString("auth_token", data.optString("token", ""))
                        val userInfo = data.getJSONObject("user")
                        // The integer id is stored as text, e.g. 42 becomes "42".
                        editor.putString("userId", "" + userInfo.getInt("userId"))
                        editor.putString("phone", userInfo.optString("phone", ""))
                        editor.putString("refer_code", userInfo.getString("user_code"))
                        editor.putString("profileImage", userInfo.optString("photo", ""))
                        editor.putString("custom_id", userInfo.optString("custom_id", ""))
                        // An email of "N.A" or "N.A.", in any letter case, is stored as empty.
                        if (userInfo.optString("email", "").equals("N.A", true) || userInfo.optString("email", "").equals("N.A.", true)) {
                            editor.putString("profileEmail", "")
                        } else {
                            editor.putString("profileEmail", userInfo.optString("email", ""))
                        }
                        // Gender, profile name and dietitian fields are written only when
                        // dietitian_status is 1; otherwise those keys keep the previous user's
                        // values.
                        if (data.getInt("dietitian_status") == 1) {
                            editor.putString("gender", data.getString("gender").lowercase(Locale.getDefault()))
                            editor.putString("profileName", userInfo.optString("name", "-"))
                            val dietitian = data.optJSONObject("dietitian")
                            editor.putString("dietitianName", dietitian.optString("name"))
                            editor.putString("dietitianPic", dietitian.getString("photo"))
                            editor.putString("dietitianId", "" + dietitian.optInt("dietitianId", 0))
                            editor.putString("dietitianPhone", dietitian.getString("phone"))
                            editor.putString("clinic", dietitian.getString("clinic"))
                            editor.putString("dietitianEmail", dietitian.getString("email"))
                            editor.putString("clinicId", dietitian.optString("clinicId", "0"))
                            editor.putString("dietitianExp", dietitian.getString("exp"))
                            // Both branches commit before the analytics calls and
                            // getAccessControls, so later readers see the new user's data.
                            editor.commit()
                            val identify = Identify().set("name", userInfo.optString("name", "-"))
                            identify.set("phone", userInfo.optString("phone", ""))
                            identify.set("clinic", dietitian.getString("clinic"))
                            Amplitude.getInstance().setUserId("" + userInfo.getInt("userId"))
                            Amplitude.getInstance().identify(identify)
                        } else {
                            editor.commit()
                            val identify = Identify()
                            identify.set("phone", userInfo.optString("phone", ""))
                            Amplitude.getInstance().setUserId("" + userInfo.getInt("userId"))
                            Amplitude.getInstance().identify(identify)
                        }
                        getAccessControls(context,onUserSwitched)
                    } else {
                        Tools.initCustomToast(context, jsonObject.getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(context)
            }

        })
    }

    /**
     * Shows a blocking dialog until AccessControlUtils answers; the returned flag is ignored and
     * onComplete is called for every outcome.
     */
    fun getAccessControls(context: Context, onUserSwitched: OnUserSwitched) {
        val dialog = Tools.getDialog("Setting Up...", context)
        dialog.show()
        AccessControlUtils.getAccessControls(context, object : AccessControlUtils.OnAccessControlsFetched {
            override fun onResponse(flag: Int) {
                dialog.dismiss()
                onUserSwitched.onComplete()
            }
        })
    }

    /**
     * Posts an empty token with the auth header; the reply is only logged, and a failure shows the
     * network error toast.
     */
    private fun saveToken(context: Context) {
        val map = HashMap<String, String>()
        map["token"] = ""
        NetworkManager.getInstance(context).sendPostRequestWithHeader(Urls.save_token, map, context, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                Log.d("ResponseSlots", response!!)
            }

            override fun onError() {
                Tools.initNetworkErrorToast(context)
            }
        })
    }
}
