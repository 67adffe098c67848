/*
 * Holds an optional from and to string pair, visible only inside its module, that can be
 * serialized or parcelled in field order.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
internal data class Versions(
    internal val from: String? = null,
    internal val to: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * writeString accepts null, so a missing bound is written as a null string and comes back as
     * null from readString.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(from)
        out.writeString(to)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Versions> = VersionsCreator()
    }

    private class VersionsCreator : Parcelable.Creator<Versions> {
        override fun createFromParcel(parcel: Parcel): Versions =
            Versions(
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Versions?> = arrayOfNulls(size)
    }
}
