/*
 * Carries a templates reply so it can be passed through an Android Parcel and mapped into a
 * network Result. writeToParcel writes the reduced flag as an int, then the tracking, then a
 * template count followed by each template, then the auth string. The CREATOR reads fields back in
 * exactly that order, so both sides must change together.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.Mappable
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TemplatesResponseRaw(
    val reduced: Boolean,
    val tracking: Tracking,
    val templates: Array<Template>,
    val auth: String
) : Mappable<TemplatesResponseRaw>, Parcelable {

    override fun mapToResult(): Result<TemplatesResponseRaw> {
        return if (isValid()) {
            // Wraps a new instance holding the same field values.
            Success(TemplatesResponseRaw(reduced, tracking, templates, auth))
        } else Failure(Exception("no such case"))
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun isValid(): Boolean {
        return true
    }

    /**
     * templates.firstOrNull() yields null if templates is empty.
     */
    override fun toString() =
        """reduced = $reduced, 
tracking = ${tracking.id}
 templates.size ${templates.size}
 FIRST TEMPLATE CONTENT:
 ${templates.firstOrNull()}
 auth: $auth"""


    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (reduced) 1 else 0)
        tracking.writeToParcel(out, flags)
        // The count goes before the templates so createFromParcel can size the array before
        // reading them; for three templates it writes 3, then three parcelables.
        out.writeInt(templates.size)
        templates.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeString(auth)
    }

    companion object CREATOR : Parcelable.Creator<TemplatesResponseRaw> {
        // Elements are read without a null check, as the parcel format allows them
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TemplatesResponseRaw {
            // The argument order mirrors writeToParcel: flag, tracking through the parcelize
            // creator for Tracking, count with templates, then auth.
            return TemplatesResponseRaw(
                parcel.readInt() != 0,
                kotlinx.parcelize.parcelableCreator<Tracking>().createFromParcel(parcel),
                Array<Template?>(parcel.readInt()) {
                    parcel.readParcelable(
                        TemplatesResponseRaw::class.java.classLoader
                    )
                } as Array<Template>,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TemplatesResponseRaw?> {
            return arrayOfNulls(size)
        }
    }
}
