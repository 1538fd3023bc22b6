/*
 * Receives the country list for SignInActivity, appends it to the shared countryModel list and
 * opens a searchable single-choice dialog. Each entry is labelled with its dial code and name.
 * Picking an entry writes the dial code into the pin view, the name into the activity and the
 * country field, and the numeric id into country_code. A flag other than 1 only shows a retry
 * toast.
 */
package com.qualanex.ediet.general

import android.content.Context
import android.util.Log
import com.qualanex.ediet.Utils.OnCountriesDataReceived
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.selectiondialogs.CountryModel
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import java.util.ArrayList

class CountrySelectionListener(private val countryModel: ArrayList<CountryModel>, private val activity: SignInActivity) : OnCountriesDataReceived {
    override fun onCountriesData(flag:Int,countries: ArrayList<CountryModel>?) {
        if(flag==1) {
            Log.d("countries",countries?.size.toString())
            // The list is appended, not replaced, so a second call shows each country twice; a
            // null list with flag 1 throws at this cast.
            countryModel.addAll(countries as Collection<CountryModel>)

            val items = ArrayList<SingleSelectionModel>()

            for (i in 0 until countryModel.size) {
                // For example, id 7, phonecode 44 and name X give the id "7" and the label "+44 :
                // X".
                val item = SingleSelectionModel("" + countryModel[i].id, "+" + countryModel[i].phonecode + " : " + countryModel[i].name)
                items.add(item)
            }

            // labels have the form "+<phonecode> : <country name>"
            DialogUtils.getSingleSearchDialog(activity as Context, items) { _, item ->
                activity.binding.pin.text = item.label.split(":".toRegex()).toTypedArray()[0].trim { it <= ' ' }
                // Splitting "+44 : X" on ":" gives "+44 " and " X", which trim to "+44" for the
                // pin view and "X" here; a name containing ":" is cut at that colon.
                activity.country = item.label.split(":".toRegex()).toTypedArray()[1].trim { it <= ' ' }
                activity.binding.country.setText(activity.country)
                // item.id holds the country id as a string, so toInt() turns it back into the
                // number.
                activity.country_code = item.id.toInt()
                Log.d("Selected", "code : " + activity.country_code + "  Country : " + activity.country)
            }

        }else{
            Tools.initCustomToast(activity as Context,"Something went wrong, Please try again in a while!")
        }
    }
}
