/*
 * Keeps the device's daily meal alarms in step with the meal timings returned by the server.
 * refreshMealReminders fetches the timings, and checkorsetAlarm compares each meal against a
 * snapshot of the MealTimingsDb rows, inserting or updating a row and scheduling an alarm through
 * setAlarmFunction as needed. Local rows whose meal name no longer appears in the response go to
 * deleteAlarms, which cancels their alarms and deletes the rows. Each alarm's PendingIntent uses
 * the row id plus 1900 as its request code, so scheduling and cancelling must build the same
 * receiver intent with that code to reach the same alarm.
 */
package com.qualanex.ediet.mealreminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import org.json.JSONObject
import java.util.Calendar

class RequestMealTimings {


    companion object {
        /**
         * Relative endpoint path handed to NetworkManager for the GET request.
         */
        const val getTimings: String = "dieter/v1/getmealtimings/"

    }

    /**
     * With afterBoot set, meals whose stored time is unchanged are scheduled again too; otherwise
     * only new or changed meals get an alarm.
     */
    fun refreshMealReminders(context: Context, afterBoot: Boolean) {


        NetworkManager.getInstance(context).sendGetRequest(
            getTimings,
            context, object : NetworkManager.OnAPIResponse {

                override fun onResponse(response: String?) {

                    try {

                        // A null response becomes the text null, which JSONObject rejects; that
                        // exception, like a missing key, is caught below and leaves alarms and
                        // rows untouched.
                        var res = JSONObject(response.toString())
                        Log.e("Response", response.toString())
                        if (res.getInt("res") == 1) {
                            val dataArray = res.getJSONArray("data")
                            val dbInstance = MealTimingsDb(context)
                            dbInstance.init()

                            // This snapshot is taken before the loop, so rows inserted during this
                            // pass are absent from it and are never considered for deletion below.
                            val dbData = dbInstance.get()

                            for (i in dbData.indices) {

                                Log.e("Local Data", dbData[i].mealName + " : " + dbData[i].mealTime)

                            }


                            var apiMealNameData = ArrayList<String>()


                            for (i in 0 until dataArray.length()) {

                                var itemObject = dataArray.getJSONObject(i)
                                // A failing item, such as a time that cannot be parsed, is logged
                                // and skipped before its name is recorded, so a stored row with
                                // that name counts as dropped and its alarm is cancelled below.
                                try {
                                    checkorsetAlarm(
                                        dbInstance, dbData, itemObject.getString("mealname"), Tools.getUnformattedTime(
                                            itemObject.getString("mealtime")
                                        ), context, afterBoot
                                    )
                                    apiMealNameData.add(itemObject.getString("mealname"))
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }

                            }

                            val deleteList = ArrayList<MealReminderModel>()

                            for (i in dbData.indices) {

                                // Names match case-insensitively, as in checkorsetAlarm; for
                                // example, a stored Lunch and a server lunch count as the same
                                // meal.
                                if (apiMealNameData.none { it.equals(dbData[i].mealName, true) }) {
                                    deleteList.add(dbData[i])
                                    Log.e("Removing Alarm Item", dbData[i].mealName + " : " + dbData[i].mealTime)

                                }

                            }

                            deleteAlarms(deleteList, context, dbInstance)


                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }

                // A failed request changes nothing, so existing alarms keep firing at their stored
                // times.
                override fun onError() {

                }

            })


    }


    //cancel alarms and delete their rows
    private fun deleteAlarms(deleteList: ArrayList<MealReminderModel>, context: Context, dbInstance: MealTimingsDb) {

        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager


        for (i in deleteList.indices) {

            val intent: Intent?

            intent = Intent(context, MealReminderReceiver::class.java)


            // Matching depends on the receiver class and the request code, not on extras; the
            // extras only mirror those set in setAlarmFunction.
            intent.putExtra("mealTime", deleteList[i].mealTime)
            intent.putExtra("mealName", deleteList[i].mealName)
            intent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES

            // Example: row id 5 gives request code 1905, the same code setAlarmFunction used, so
            // this cancel reaches that row's alarm.
            val pendingIntent = PendingIntent.getBroadcast(context, deleteList[i].id + 1900, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            alarmManager.cancel(pendingIntent)
                // A failed delete is logged and the loop moves on; the alarm has already been
                // cancelled.
                try {
                    dbInstance.clearRow(deleteList[i].id)
                }catch (exception:Exception)
                {
                    exception.printStackTrace()
                }


        }
    }

    /**
     * Reads all rows first so that every id is known, then cancels each alarm and deletes each
     * row. Errors are logged and not rethrown.
     */
    fun deleteAtLogout(context: Context) {
        try {
            val dbInstance = MealTimingsDb(context)
            dbInstance.init()
            deleteAlarms(dbInstance.get(),context,dbInstance)
        }catch (e:Exception){
            e.printStackTrace()
        }




    }

    private fun checkorsetAlarm(dbInstance: MealTimingsDb, dbData: ArrayList<MealReminderModel>,
                                mealName: String, mealTime: String, context: Context, bootInstance: Boolean) {

        // tableItem 0 means no row has this name, 1 means a row has the same name and the same
        // time, and 2 means the name matches but the time differs. Example: stored Dinner at 19:00
        // against server dinner at 19:30 gives 2.
        var tableItem: Int = 0
        var itemPosition = -1
        var bootRegAlarm = -1

        for (i in dbData.indices) {

            if (dbData[i].mealName.equals(mealName, true)) {
                itemPosition = i


                if (dbData[i].mealTime == (mealTime)) {
                    tableItem = 1

                    bootRegAlarm = i
                    Log.e("Same", "Alarm Exist")


                } else {
                    tableItem = 2
                    Log.e("Diff", "Alarm Exist, Time Diff")

                }

                // Only the first row with a matching name is used.
                break

            }

        }

        if (tableItem == 0) {

            // If the row cannot be read back, insert returns -1, which gives request code 1899.
            val id = dbInstance.insert(mealName, mealTime)
            setAlarmFunction(mealTime, mealName, context, id, tableItem)
            Log.e("New Alarm", "Alarm Created")

        } else if (tableItem == 2) {

            // The row id stays the same, so the new alarm reuses the old request code; flag 2
            // makes setAlarmFunction cancel the old alarm first.
            dbInstance.update(dbData[itemPosition].id, mealTime)
            setAlarmFunction(mealTime, mealName, context, dbData[itemPosition].id, tableItem)


        }

        // Alarms set through AlarmManager are lost when the device restarts, so unchanged meals
        // are scheduled again only after boot; at other times their existing alarm keeps running.
        if (bootInstance && tableItem == 1) {


            setAlarmFunction(mealTime, mealName, context, dbData[bootRegAlarm].id, tableItem)


        }

    }


    //create a daily repeating alarm for the meal time
    fun setAlarmFunction(mealTime: String, mealName: String, context: Context, pendingIntentId: Int, flag: Int) {

        // mealTime must be hour:minute; a value without a colon or with non-numeric parts throws
        // here, and refreshMealReminders catches that per item.
        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager


        val intent: Intent?

        intent = Intent(context, MealReminderReceiver::class.java)


        intent.putExtra("mealTime", mealTime)
        intent.putExtra("mealName", mealName)
        // Lets the broadcast reach the receiver even while the app is in the stopped state.
        intent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES


        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with this code takes the new extras,
        // so the receiver sees the latest name and time.
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                pendingIntentId + 1900,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )


        // Starts from now, so only the hour, minute and second change below; milliseconds keep
        // their current value.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())







        val hour = mealTime.split(":")[0].toInt()
        val minute = mealTime.split(":")[1].toInt()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)

        if (flag == 2) {

            alarmManager.cancel(pendingIntent)

        }


        // A time already reached today moves to tomorrow. Example: at 14:30:20, a 14:30 meal gives
        // 14:30:00 today, which is not later than now, so the first alarm is at 14:30 tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            // add a day
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Fires at that wall-clock time, waking the device, and repeats once a day.
        alarmManager.setRepeating(

            AlarmManager.RTC_WAKEUP,
            calendar.getTimeInMillis(),
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )


    }


}
