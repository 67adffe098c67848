/*
 * Holds an optional memory threshold that can go through kotlinx serialization or an Android
 * Parcel. writeToParcel and the private creator share one layout: an int flag, 0 for null, then
 * the float only when the flag is 1.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Performance configuration options for the banner format.
 */
@Serializable
data class PerformanceConfig(
    /**
     * Memory threshold, or null when none is configured.
     */
    val memoryThreshold: Float? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (memoryThreshold == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(memoryThreshold)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PerformanceConfig> = PerformanceConfigCreator()
    }

    private class PerformanceConfigCreator : Parcelable.Creator<PerformanceConfig> {
        /**
         * Reads the flag first, and any nonzero flag makes it read a float, so this must mirror
         * writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): PerformanceConfig =
            PerformanceConfig(parcel.run { if (readInt() == 0) null else readFloat() })

        override fun newArray(size: Int): Array<PerformanceConfig?> = arrayOfNulls(size)
    }
}
