/*
 * Template carrying raw HTML alongside its id, position and scrollable flag. It can be read from
 * and written to JSON through Moshi or passed through an Android Parcel.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtmlTemplate(
    override val id: String,
    override val position: Position,
    override val scrollable: Boolean,
    val html: String
) : Template(), Parcelable {

    override fun describeContents(): Int =
        0

    /**
     * Writes fields in exactly the order createFromParcel reads them. scrollable goes as 1 or 0
     * and is read back as true for any nonzero value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeParcelable(position, flags)
        out.writeInt(if (scrollable) 1 else 0)
        out.writeString(html)
    }

    companion object CREATOR : Parcelable.Creator<HtmlTemplate> {
        override fun createFromParcel(parcel: Parcel): HtmlTemplate = HtmlTemplate(
            parcel.readString()!!,
            parcel.readParcelable<Position>(HtmlTemplate::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<HtmlTemplate?> = arrayOfNulls(size)
    }
}
