/*
 * Accepts a picker date only when it falls between the two inclusive epoch-millisecond bounds. The
 * bounds are written to the parcel min first, then max, and the parcel constructor reads them back
 * in that order. The CREATOR rebuilds the validator through that constructor, which lets it
 * survive the picker's saved state.
 */
package com.qualanex.ediet.zocomeals.mealactions

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

class RangeValidator(private val minDate: Long, private val maxDate: Long): CalendarConstraints.DateValidator {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    )

    override fun isValid(date: Long): Boolean {
        return minDate <= date && maxDate >= date
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(minDate)
        dest.writeLong(maxDate)
    }

    companion object CREATOR : Parcelable.Creator<RangeValidator> {
        override fun createFromParcel(parcel: Parcel): RangeValidator {
            return RangeValidator(parcel)
        }

        override fun newArray(size: Int): Array<RangeValidator?> {
            return arrayOfNulls(size)
        }
    }


}
