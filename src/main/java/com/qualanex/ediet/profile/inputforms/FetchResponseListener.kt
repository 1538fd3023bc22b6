/*
 * Copies the "data" object of a fetch reply into the fields, lists and adapters of
 * FoodInfoFragment, so the form shows its saved answers. onResponse fills plain text fields first,
 * then the chip lists with their selectable base lists, and then the dynamic d_p_data inputs. Each
 * chip list is refreshed with notifyDataSetChanged before its base list's selection flags are set.
 * The listener keeps no state of its own and writes straight into the fragment's lists. Because it
 * calls setText and adapter methods, Android requires these callbacks to run on the main thread.
 */
package com.qualanex.ediet.profile.inputforms

import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.profile.ChipsModel
import com.qualanex.ediet.profile.CustomInputModel
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Fills the food info form from a fetch response. The dialog is dismissed on both success and
 * error. A rejected response is not reported to the user; one that fails to parse shows the
 * network error toast.
 */
internal class FetchResponseListener(
    private val ad: AlertDialog,
    private val fragment: FoodInfoFragment
) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String) {
        // Dismissing before parsing closes the dialog even when JSONObject throws on a malformed
        // body.
        ad.dismiss()
        Log.d("Response", response)
        try {
            val jObject = JSONObject(response)
            val res = jObject.getInt("res")
            // The value of "msg" is discarded. It is read only so that a reply without it throws
            // and takes the catch path.
            jObject.getString("msg")
            // Only res == 1 fills the form. For example, res 0 skips every step below, and no
            // adapter is notified.
            if (res == 1) {
                val jsonObject = jObject.getJSONObject("data")
                // A pref equal to "N.A" after trimming, in any case, shows as empty. Any other
                // value is shown untrimmed.
                fragment.foodPref.setText(if (jsonObject.getString("pref")
                        .trim { it <= ' ' }.equals(
                            "N.A",
                            ignoreCase = true
                        )
                ) "" else jsonObject.getString("pref"))
                // The match is exact apart from case, with no trim. These layouts are only made
                // visible here and are never hidden, so a later pref leaves them as they were.
                if (jsonObject.getString("pref").equals("Non Vegetarian", ignoreCase = true)) {
                    fragment.nonVegPrefLayout.visibility = View.VISIBLE
                    fragment.nonVegExemptLayout.visibility = View.VISIBLE
                }
                // The list is rebuilt with ids "0", "1", … that match the array index, and every
                // entry starts unselected. The ng_pref step below marks the chosen ones.
                fragment.nonVegList.clear()
                val ngList = jsonObject.getJSONArray("ng_list")
                for (i in 0 until ngList.length()) {
                    fragment.nonVegList.add(
                        MultipleSelectionModel(
                            "" + i,
                            ngList.getString(i),
                            false
                        )
                    )
                }
                // Food types are rebuilt the same way, with each id set to the item's index in the
                // array.
                fragment.foodTypeList.clear()
                val foodTypeList = jsonObject.getJSONArray("food_type_list")
                for (i in 0 until foodTypeList.length()) {
                    fragment.foodTypeList.add(
                        SingleSelectionModel(
                            "" + i,
                            foodTypeList.getString(i)
                        )
                    )
                }
                // The items are joined with commas and no spaces. For example, ["rice","dal"]
                // gives "rice,dal", and an empty array gives "".
                val foodLike = jsonObject.getJSONArray("foodlike")
                var s = ""
                for (i in 0 until foodLike.length()) {
                    s = if (i == 0) {
                        foodLike.getString(i)
                    } else {
                        s + "," + foodLike.getString(i)
                    }
                }
                fragment.foodLove.setText(s)
                val foodHate = jsonObject.getJSONArray("fooddislike")
                s = ""
                for (i in 0 until foodHate.length()) {
                    s = if (i == 0) {
                        foodHate.getString(i)
                    } else {
                        s + "," + foodHate.getString(i)
                    }
                }
                fragment.foodHate.setText(s)
                // Each fast day becomes a chip whose id is its index. An uppercased copy is kept
                // so it can be matched against fastDaysBase regardless of case.
                val fastDays = jsonObject.getJSONArray("fastdays")
                val fastDaysArray = ArrayList<String>()
                for (i in 0 until fastDays.length()) {
                    fragment.fastDays.add(ChipsModel("" + i, fastDays.getString(i)))
                    fastDaysArray.add(fastDays.getString(i).uppercase(Locale.getDefault()))
                }
                fragment.fastDaysAdapter.notifyDataSetChanged()
                // Every base entry is reset and then selected only if its uppercased label is
                // among the reply's days. For example, "monday" in the reply selects a base label
                // "Monday".
                for (i in fragment.fastDaysBase.indices) {
                    if (fastDaysArray.contains((fragment.fastDaysBase[i] as MultipleSelectionModel).label.uppercase(Locale.getDefault()))) {
                        (fragment.fastDaysBase[i] as MultipleSelectionModel).isSelected =
                            true
                    } else {
                        (fragment.fastDaysBase[i] as MultipleSelectionModel).isSelected =
                            false
                    }
                }
                // Non-veg avoid days follow the same pattern as fast days: chips are added, the
                // adapter is refreshed, and the base flags are reset from an uppercased set.
                val nonVegDays = jsonObject.getJSONArray("nonvegavoiddays")
                val nonVegDaysArray = ArrayList<String>()
                for (i in 0 until nonVegDays.length()) {
                    fragment.nonVegExempt.add(ChipsModel("" + i, nonVegDays.getString(i)))
                    nonVegDaysArray.add(nonVegDays.getString(i).uppercase(Locale.getDefault()))
                }
                fragment.nonvegExemptAdapter.notifyDataSetChanged()
                for (i in fragment.nonvegExemptBase.indices) {
                    if (nonVegDaysArray.contains((fragment.nonvegExemptBase[i] as MultipleSelectionModel).label.uppercase(Locale.getDefault()))) {
                        (fragment.nonvegExemptBase[i] as MultipleSelectionModel).isSelected =
                            true
                    } else {
                        (fragment.nonvegExemptBase[i] as MultipleSelectionModel).isSelected =
                            false
                    }
                }
                // A frequency of "0" leaves the field as it was. A missing key yields "", which is
                // not "0", so setText("") clears the field.
                if (!jsonObject.optString(
                        "eat_out_freq", ""
                    ).equals("0", ignoreCase = true)
                ) {
                    fragment.numberEat.setText(jsonObject.optString("eat_out_freq", ""))
                }
                if (!jsonObject.optString("smoke_freq", "")
                        .equals("0", ignoreCase = true)
                ) {
                    fragment.numberSmoke.setText(jsonObject.optString("smoke_freq", ""))
                }
                if (!jsonObject.optString("alcohol_freq", "")
                        .equals("0", ignoreCase = true)
                ) {
                    fragment.numberAlcohol.setText(jsonObject.optString("alcohol_freq", ""))
                }
                // Unit values skip both the "N.A" and "N.A." spellings. As with the frequencies, a
                // missing key clears the field.
                if (!jsonObject.optString("eatsouts", "")
                        .equals("N.A", ignoreCase = true) && !jsonObject.optString("eatsouts", "")
                        .equals("N.A.", ignoreCase = true)
                ) {
                    fragment.unitEat.setText(jsonObject.optString("eatsouts", ""))
                }
                if (!jsonObject.optString("harddrinks", "")
                        .equals("N.A", ignoreCase = true) && !jsonObject
                        .optString("harddrinks", "").equals("N.A.", ignoreCase = true)
                ) {
                    fragment.unitAlcohol.setText(jsonObject.optString("harddrinks", ""))
                }
                if (!jsonObject.optString("smoke", "")
                        .equals("N.A", ignoreCase = true) && !jsonObject.optString("smoke", "")
                        .equals("N.A.", ignoreCase = true)
                ) {
                    fragment.unitSmoke.setText(jsonObject.optString("smoke", ""))
                }
                // Saved preference names are compared with the labels of nonVegList, built above,
                // without regard to case. Names with no matching label are ignored, and any flag
                // already set stays set. setNvPreftext runs only after all marks are applied.
                val nonVegP = jsonObject.getJSONArray("ng_pref")
                for (i in 0 until nonVegP.length()) {
                    for (j in fragment.nonVegList.indices) {
                        if ((fragment.nonVegList[j] as MultipleSelectionModel).label.equals(
                                nonVegP.getString(i), ignoreCase = true
                            )
                        ) {
                            (fragment.nonVegList[j] as MultipleSelectionModel).isSelected =
                                true
                        }
                    }
                }
                fragment.setNvPreftext(fragment.nonVegList)
                // cuisinesBase is refilled with the saved cuisines first, all selected and with
                // ids by index. Each saved cuisine also gets a chip with id "1".
                fragment.cuisinesBase.clear()
                val cuisineList = jsonObject.getJSONArray("cusine")
                val cuisineListArray = ArrayList<String>()
                for (i in 0 until cuisineList.length()) {
                    fragment.cuisines.add(ChipsModel("1", cuisineList.getString(i)))
                    cuisineListArray.add(cuisineList.getString(i).trim { it <= ' ' }.uppercase(Locale.getDefault()))
                    fragment.cuisinesBase.add(
                        MultipleSelectionModel(
                            "" + i,
                            cuisineList.getString(i),
                            true
                        )
                    )
                }
                fragment.cuisinesAdapter.notifyDataSetChanged()
                // Entries in cuisine_list that are not already saved, compared trimmed and
                // uppercased, are added unselected with id size+1. For example, after 2 saved
                // cuisines the first extra gets id "3".
                val allCuisines = jsonObject.getJSONArray("cuisine_list")
                for (i in 0 until allCuisines.length()) {
                    if (!cuisineListArray.contains(allCuisines.getString(i).trim { it <= ' ' }
                            .uppercase(Locale.getDefault()))) {
                        fragment.cuisinesBase.add(MultipleSelectionModel((fragment.cuisinesBase.size + 1).toString(),
                            allCuisines.getString(i), false))
                    }
                }
                // Allergies follow the cuisine pattern, except that an extra entry's id is its
                // index in allergies_list. For example, saved ["Nuts"] gets id "0", and with
                // allergies_list ["Milk","Nuts"], "Milk" also gets "0".
                fragment.allergiesBase.clear()
                val allergies = jsonObject.getJSONArray("allergies")
                val allergiesArray = ArrayList<String>()
                for (i in 0 until allergies.length()) {
                    fragment.allergies.add(ChipsModel("1", allergies.getString(i)))
                    allergiesArray.add(allergies.getString(i).trim { it <= ' ' }.uppercase(Locale.getDefault()))
                    fragment.allergiesBase.add(
                        MultipleSelectionModel(
                            "" + i,
                            allergies.getString(i),
                            true
                        )
                    )
                }
                fragment.allergiesAdapter.notifyDataSetChanged()
                val allAllergies = jsonObject.getJSONArray("allergies_list")
                for (i in 0 until allAllergies.length()) {
                    if (!allergiesArray.contains(allAllergies.getString(i).trim { it <= ' ' }
                            .uppercase(Locale.getDefault()))) {
                        fragment.allergiesBase.add(
                            MultipleSelectionModel(
                                "" + i,
                                allAllergies.getString(i),
                                false
                            )
                        )
                    }
                }
                // Each entry becomes a CustomInputModel. "label" and "default" are required, since
                // getString throws without them. The other keys fall back to: val "", name "",
                // required false and type "text".
                val d_p_data = jsonObject.getJSONArray("d_p_data")
                fragment.list.clear()
                for (i in 0 until d_p_data.length()) {
                    val data = d_p_data.getJSONObject(i)
                    val model = CustomInputModel(
                        data.getString("label"),
                        data.optString("val", ""),
                        data.optString("name", ""),
                        data.optBoolean("required", false),
                        data.optString("type", "text")
                    )
                    model.setDefaultVal(data.getString("default"))
                    // The placeholder falls back to the label when none is given.
                    model.placeholder = data.optString("placeholder", data.getString("label"))
                    model.values = data.optString("options", "")
                    // Only entries with tag "1", or with no tag at all, are shown. An entry with
                    // tag "0" is built but dropped.
                    if (data.optString("tag", "1").equals("1", ignoreCase = true)) {
                        fragment.list.add(model)
                    }
                }
                fragment.adapter.notifyDataSetChanged()
            }
        } catch (e: JSONException) {
            // A parse error stops filling partway. Fields set before it keep their new values, and
            // every adapter is notified so the lists match their data.
            e.printStackTrace()
            fragment.fastDaysAdapter.notifyDataSetChanged()
            fragment.nonvegExemptAdapter.notifyDataSetChanged()
            fragment.cuisinesAdapter.notifyDataSetChanged()
            fragment.allergiesAdapter.notifyDataSetChanged()
            fragment.adapter.notifyDataSetChanged()
            Tools.initNetworkErrorToast(fragment.requireActivity())
        }
    }

    /**
     * A transport failure gets the same dismissal and toast as a parse failure. No adapter is
     * refreshed, because nothing has been changed.
     */
    override fun onError() {
        ad.dismiss()
        Tools.initNetworkErrorToast(fragment.requireActivity())
    }

}
