/*
 * Holds a pair of nullable strings for light and dark modes. It is read from JSON through its
 * generated adapter and parcelled as two strings, written and read in the same order.
 */
package com.dallania.module.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icons(
    val light: String?,
    val dark: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(light)
        writeString(dark)
    }

    companion object CREATOR : Parcelable.Creator<Icons> {
        override fun createFromParcel(parcel: Parcel): Icons {
            val light = parcel.readString()
            val dark = parcel.readString()
            return Icons(light, dark)
        }

        override fun newArray(size: Int): Array<Icons?> = arrayOfNulls(size)
    }
}
