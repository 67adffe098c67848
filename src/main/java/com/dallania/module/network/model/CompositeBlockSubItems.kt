/*
 * Holds one sub-item of a composite block: a title, a URI and optional icon data, loaded from JSON
 * and passed between Android components as a Parcelable. Title and uri are exposed both as
 * empty-string-defaulted properties and as raw getters, and the JSON adapter writes the raw values
 * so nulls survive a round trip.
 */
package com.dallania.module.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompositeBlockSubItems(
    @Json(name = "title") private val _title: String?,
    @Json(name = "uri") private val _uri: String?,
    private val icons: Icons? = null,
    private val iconSuperMenu: IconSuperMenu? = null
) : Parcelable {
    fun getIconSuperMenu() = iconSuperMenu

    fun getIcons() = icons

    /**
     * Never null: a missing title reads as an empty string, while getRawTitle still returns the
     * null.
     */
    val title get() = _title.orEmpty()

    val uri get() = _uri.orEmpty()

    fun getRawTitle() = _title

    fun getRawUri() = _uri

    override fun describeContents() = 0

    /**
     * Writes the fields in a fixed order and puts an int flag before each optional object (0
     * absent, 1 present). createFromParcel must read them back in exactly this order, or every
     * later field shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_title)
        out.writeString(_uri)
        if (icons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            icons.writeToParcel(out, flags)
        }
        if (iconSuperMenu == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            iconSuperMenu.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CompositeBlockSubItems> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CompositeBlockSubItems> {
        /**
         * Argument evaluation order follows the write order, so each readInt flag is consumed
         * right before the object it guards.
         */
        override fun createFromParcel(parcel: Parcel): CompositeBlockSubItems {
            return CompositeBlockSubItems(
                _title = parcel.readString(),
                _uri = parcel.readString(),
                icons = if (parcel.readInt() == 0) null else Icons.CREATOR.createFromParcel(parcel),
                iconSuperMenu = if (parcel.readInt() == 0) null else IconSuperMenu.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CompositeBlockSubItems?>(size)
    }
}
