/*
 * Server calls shared by several screens: syncing today's diary, loading country and city lists,
 * and checking whether the client is valid. Each method gets a NetworkManager through
 * getInstance(context) and reports back through callbacks: OnCountriesDataReceived, OnValidate, or
 * only a log line for the diary sync. The diary sync runs in two steps. A GET fetches today's
 * server diary, then FirebaseUtils.getDiaryData supplies the local readings, and only after both
 * does sendSaveDiaryRequest POST the merged record. The list loaders show a Loading dialog that
 * every response or error path dismisses before the callback runs.
 */
package com.qualanex.ediet.Utils

import android.content.Context
import android.util.Log
import com.qualanex.ediet.diary.Urls
import com.qualanex.ediet.firebaseUtils.FirebaseUtils
import com.qualanex.ediet.selectiondialogs.CountryModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields, so each call is independent of the others.
 */
class NetworkCallsUtils{


    /**
     * Despite its name this only writes: it stores true under the plan_view_flag key and returns
     * nothing.
     */
    fun getPlanViewFlag(context: Context){
        Tools.getGeneralEditor(context).putBoolean("plan_view_flag",true).commit()

    }

        /**
         * Callers get no result; the outcome shows only as a Diary log line when the final POST
         * succeeds, and every failure path is silent.
         */
        fun syncGoogleFitToServer(context: Context) {
            val networkManager = NetworkManager.getInstance(context)
            networkManager.sendGetRequest(
                Urls.dailydiary + "?date=" + Tools.getFormattedDateToday(),
                context,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        // A null response throws here through !!, and a body that is not JSON
                        // throws JSONException, since neither is caught.
                        val obj = JSONObject(response!!)
                        // Under res 1 the server's workout array and dynamic_data object are read
                        // and passed unchanged to the POST, so the re-sent record keeps them.
                        if (obj.getInt("res") == 1) {


                            val workout = obj.getJSONObject("data").getJSONArray("workout")
                            val dynamic = obj.getJSONObject("data").getJSONObject("dynamic_data")
                            // getDiaryData answers asynchronously through the lambda with four
                            // strings, and the POST is skipped when steps equals "-".
                            FirebaseUtils(context).getDiaryData(
                                Tools.getFormattedDateToday()
                            ) { steps, cal, water, sleep ->
                                if (!steps.equals("-")) {

                                    sendSaveDiaryRequest(context, steps, cal, water, sleep, workout, dynamic)

                                }
                            }

                        } else if (obj.getInt("res") == 0) {
                            // Under res 0 the same local readings are sent with an empty workout
                            // array and an empty dynamic_data object; any other res value sends
                            // nothing.
                            FirebaseUtils(context).getDiaryData(
                                Tools.getFormattedDateToday()
                            ) { steps, cal, water, sleep ->
                                if (!steps.equals("-")) {

                                    sendSaveDiaryRequest(
                                        context,
                                        steps,
                                        cal,
                                        water,
                                        sleep,
                                        JSONArray(),
                                        JSONObject()
                                    )

                                }

                            }
                        }
                    }

                    // Errors from the GET are dropped, so no POST follows and the caller is not
                    // told.
                    override fun onError() {}
                })
        }

        /**
         * Builds the diary body from today's date and the passed values, then POSTs it as a raw
         * JSON string to the same dailydiary URL used for the GET.
         */
        private fun sendSaveDiaryRequest(
            context: Context,
            steps: String,
            cal: String,
            water: String,
            sleep: String,
            workout: JSONArray,
            dynamic: JSONObject
        ) {


            // The readings are stored as the strings received, not converted to numbers, so steps
            // "4200" goes out as the string "4200".
            val user_data = JSONObject()
            user_data.put("date", Tools.getFormattedDateToday())
            user_data.put("steps", steps)
            user_data.put("cal", cal)
            user_data.put("water", water)
            user_data.put("sleep", sleep)
            user_data.put("dynamic_data", dynamic)
            user_data.put("workout", workout)

            NetworkManager.getInstance(context).sendPostRequestRaw(
                Urls.dailydiary,
                user_data.toString(),
                context,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        val obj = JSONObject(response!!)
                        // Only res 1 is logged; other res values and errors leave no trace.
                        if (obj.getInt("res") == 1) {
                            Log.d("Diary", "Data Sync")

                        }


                    }


                    override fun onError() {}
                })
        }

        /**
         * Returns the country list through onCountriesData with flag 1, or with flag 0 and null
         * when res is not 1 or the request fails.
         */
        fun getAllCountriesWithCodes(
            context: Context,
            onCountriesDataReceived: OnCountriesDataReceived
        ) {


            // The dialog is shown before the request and is dismissed first in both the success
            // and error lambdas, so it closes whichever way the call ends.
            val progressDialog = Tools.getDialog("Loading...", context)
            progressDialog.show()
            val networkManager = NetworkManager.getInstance(context)
            val url = "home/v1/country/?action=1"
            networkManager.sendGetWithoutHeaderRequest(
               url,
                { response ->
                    progressDialog.dismiss()
                    // A null response object throws here through !!.
                    if (response!!.getInt("res") == 1) {

                        val countriesArrays = response.getJSONArray("data")

                        val countries = arrayListOf<CountryModel>()


                        // A few countries are moved to the top of the list, the rest keep the server order
                        for (i in 0 until countriesArrays.length()) {
                            val countryObject = countriesArrays.getJSONObject(i)
                            try {

                                // Names match case-insensitively, and insert positions depend on
                                // what is already in the list. With server order Canada, India,
                                // United States, Canada goes to min(2,0)=0, then India to 0 giving
                                // [India, Canada], then United States to min(1,2)=1 giving [India,
                                // United States, Canada]. Later entries are appended after them.
                                if (countryObject.getString("name").equals("India", true)) {
                                    countries.add(
                                        0, CountryModel(
                                            countryObject.getString("name"),
                                            countryObject.getString("id").toInt(),
                                            countryObject.getString("code").toInt(), 0
                                        )
                                    )
                                } else if (countryObject.getString("name")
                                        .equals("United States", true)
                                ) {
                                    countries.add(
                                        minOf(1, countries.size), CountryModel(
                                            countryObject.getString("name"),
                                            countryObject.getString("id").toInt(),
                                            countryObject.getString("code").toInt(), 0
                                        )
                                    )
                                } else if (countryObject.getString("name")
                                        .equals("Canada", true)
                                ) {
                                    // Canada, United Kingdom and United Arab Emirates all insert
                                    // at index 2, so whichever arrives last sits at 2 and pushes
                                    // the earlier ones down. For example, Canada and then United
                                    // Kingdom after [India, United States] yields [India, United
                                    // States, United Kingdom, Canada].
                                    countries.add(
                                        minOf(2, countries.size), CountryModel(
                                            countryObject.getString("name"),
                                            countryObject.getString("id").toInt(),
                                            countryObject.getString("code").toInt(), 0
                                        )
                                    )
                                } else if (countryObject.getString("name")
                                        .equals("United Kingdom", true)
                                ) {
                                    countries.add(
                                        minOf(2, countries.size), CountryModel(
                                            countryObject.getString("name"),
                                            countryObject.getString("id").toInt(),
                                            countryObject.getString("code").toInt(), 0
                                        )
                                    )
                                } else if (countryObject.getString("name")
                                        .equals("United Arab Emirates", true)
                                ) {
                                    countries.add(
                                        minOf(2, countries.size), CountryModel(
                                            countryObject.getString("name"),
                                            countryObject.getString("id").toInt(),
                                            countryObject.getString("code").toInt(), 0
                                        )
                                    )
                                } else {
                                    countries.add(
                                        CountryModel(
                                            countryObject.getString("name"),
                                            countryObject.getString("id").toInt(),
                                            countryObject.getString("code").toInt(), 0
                                        )
                                    )
                                }
                            } catch (nfe: NumberFormatException) {
                                // An entry whose id or code is not an integer string is skipped,
                                // and the loop continues with the next one.
                                nfe.printStackTrace()
                            }
                        }

                        // Flag 1 is sent even when the list ends up empty, for example when the
                        // data array has no entries or every entry failed to parse.
                        onCountriesDataReceived.onCountriesData(1, countries)

                    } else {

                        onCountriesDataReceived.onCountriesData(0, null)

                    }

                }, { error ->
                    progressDialog.dismiss()
                    onCountriesDataReceived.onCountriesData(0, null)
                }, context
            )
        }


        /**
         * Loads the cities of countryId and reuses OnCountriesDataReceived, packing each city into
         * a CountryModel. It uses the same dialog and flag handling as getAllCountriesWithCodes.
         */
        fun getAllCities(
            context: Context,
            countryId: Int,
            onCountriesDataReceived: OnCountriesDataReceived
        ) {
            val progressDialog = Tools.getDialog("Loading...", context)
            progressDialog.show()
            val networkManager = NetworkManager.getInstance(context)
            var url = "home/v1/country/?action=2&country_id=" + countryId
            if ("ediet".equals("fitmeals", true))
                url = url + "&practice_id=43260&servicable_city_only=1"
            if ("ediet".equals("ojolife", true))
                url = url + "&practice_id=702110&servicable_city_only=1"

            networkManager.sendGetWithoutHeaderRequest(
                url,
                { response ->
                    progressDialog.dismiss()
                    if (response!!.getInt("res") == 1) {
                        val countriesArrays = response.getJSONArray("data")
                        val countries = arrayListOf<CountryModel>()
                        for (i in 0 until countriesArrays.length()) {
                            val countryObject = countriesArrays.getJSONObject(i)
                            // Each city becomes a CountryModel whose name joins city and state
                            // with ";", so city "A" and state "B" give "A;B". Its id is its index
                            // in this response, and its other two fields are 0.
                            countries.add(
                                CountryModel(
                                    countryObject.getString("city") + ";" + countryObject.getString(
                                        "state"
                                    ), i, 0, 0
                                )
                            )
                        }
                        onCountriesDataReceived.onCountriesData(1, countries)
                    } else {
                        onCountriesDataReceived.onCountriesData(0, null)
                    }
                }, { error ->
                    progressDialog.dismiss()
                    onCountriesDataReceived.onCountriesData(0, null)
                }, context
            )
        }


        /**
         * Reports 1 when the response's valid field is 1 and 0 otherwise. onValidate is invoked
         * only when res is 1, and errors are ignored.
         */
        fun validateClientCity(
            context: Context,
            onValidate: OnValidate
        ) {

            NetworkManager.getInstance(context).sendGetRequest(
                com.qualanex.ediet.general.Urls.clientValidation+"?action=1",
                context,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        // response.toString() turns a null response into the text "null", which
                        // JSONObject rejects with a JSONException.
                        val obj = JSONObject(response.toString())
                        Log.d("response", response.toString())
                        if (obj.getInt("res") == 1) {
                            // Any valid value other than 1, such as 0 or 2, reports 0.
                            if(obj.getInt("valid")!=1)
                                onValidate.onValidate(0)
                            else {
                                onValidate.onValidate(1)
                            }
                        }
                    }
                    override fun onError() {

                    }
                })
        }

}
