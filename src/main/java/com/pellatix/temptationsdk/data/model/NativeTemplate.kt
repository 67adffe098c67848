/*
 * Holds a template whose content is a raw JSON string, with a generated Moshi adapter and
 * hand-written Parcelable support. writeToParcel and Creator must keep one field order: id,
 * position, scrollable as an int, then json.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeTemplate(
    override val id: String,
    override val position: Position,
    override val scrollable: Boolean,
    val json: String,
) : Template() {

        override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeParcelable(position, flags)
        // Stored as 1 or 0; createFromParcel treats any nonzero int as true.
        out.writeInt(if(scrollable) 1 else 0)
        out.writeString(json)
    }

    class Creator : Parcelable.Creator<NativeTemplate> {
        override fun createFromParcel(parcel: Parcel): NativeTemplate {
            // Reads fields in the order writeToParcel wrote them; a null string or position fails
            // the !! checks.
            return NativeTemplate(
                parcel.readString()!!,
                parcel.readParcelable<Position>(NativeTemplate::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NativeTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeTemplate> = Creator()
    }
}
