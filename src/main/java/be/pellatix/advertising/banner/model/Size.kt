/*
 * Holds a width and height as floats that can be serialized or parcelled, with the parcel carrying
 * exactly two floats: width, then height.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Size(
    val width: Float,
    val height: Float
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(width)
        out.writeFloat(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Size> = SizeCreator()
    }

    private class SizeCreator : Parcelable.Creator<Size> {
        /**
         * The first readFloat becomes width, so swapping the writes in writeToParcel would swap
         * the dimensions.
         */
        override fun createFromParcel(parcel: Parcel): Size =
            Size(
                parcel.readFloat(),
                parcel.readFloat()
            )

        override fun newArray(size: Int): Array<Size?> = arrayOfNulls(size)
    }
}
