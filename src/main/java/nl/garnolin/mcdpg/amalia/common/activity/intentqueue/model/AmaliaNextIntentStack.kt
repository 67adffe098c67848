/*
 * Holds an ordered list of AmaliaNextIntent and parcels it as an entry count followed by each
 * entry, so the reader knows how many entries to decode.
 */
package nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model

import android.os.Parcel
import android.os.Parcelable

data class AmaliaNextIntentStack(val values: List<AmaliaNextIntent>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(values.size)
        for (intent in values) {
            // Entries are written inline with no class header, so the creator must decode them
            // directly through AmaliaNextIntent.CREATOR, in this order.
            intent.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AmaliaNextIntentStack> {
        override fun createFromParcel(parcel: Parcel): AmaliaNextIntentStack {
            // This count sets both the list capacity and the loop count; for example, 3 means
            // exactly three entries follow.
            val size = parcel.readInt()
            return AmaliaNextIntentStack(
                values = ArrayList<AmaliaNextIntent>(size).apply {
                    repeat(times = size) {
                        add(element = AmaliaNextIntent.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AmaliaNextIntentStack>(size)
    }
}
