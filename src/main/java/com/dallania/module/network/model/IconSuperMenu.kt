/*
 * Holds an optional icon resource and an optional tint colour. It is read from JSON through its
 * generated Moshi adapter and passed between Android components as a Parcelable.
 */
package com.dallania.module.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IconSuperMenu(val iconRes: Int?,
    val tintColor: Int? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Each nullable Int is written as a presence flag, 0 or 1, followed by the value only when
        // it is present. For example, a null iconRes with tintColor 5 writes 0, 1, 5.
        if (iconRes == null) writeInt(0) else { writeInt(1); writeInt(iconRes) }
        if (tintColor == null) writeInt(0) else { writeInt(1); writeInt(tintColor) }
    }

    companion object CREATOR : Parcelable.Creator<IconSuperMenu> {
        override fun createFromParcel(parcel: Parcel): IconSuperMenu {
            val iconRes = if (parcel.readInt() == 0) null else parcel.readInt()
            val tintColor = if (parcel.readInt() != 0) parcel.readInt() else null
            return IconSuperMenu(iconRes, tintColor)
        }

        override fun newArray(size: Int): Array<IconSuperMenu?> = arrayOfNulls(size)
    }
}
