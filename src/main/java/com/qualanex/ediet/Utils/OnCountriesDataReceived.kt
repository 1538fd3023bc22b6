/*
 * Result callback; NetworkCallsUtils sends flag 1 with a list, or 0 with null.
 */
package com.qualanex.ediet.Utils

import com.qualanex.ediet.selectiondialogs.CountryModel

interface OnCountriesDataReceived{
    fun onCountriesData(flag : Int,countries :ArrayList<CountryModel>?)
}
