/*
 * Wraps an Intent with a service-or-activity type and makes the pair Parcelable. The type is
 * written as its enum name, then the Intent, and the creator reads them back in that same order.
 */
package nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

data class AmaliaNextIntent(
    val intentType: AmaliaNextIntentType,
    val intent: Intent
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(intentType.name)
        out.writeParcelable(intent, flags)
    }

    companion object CREATOR : Parcelable.Creator<AmaliaNextIntent> {
        override fun createFromParcel(parcel: Parcel): AmaliaNextIntent {
            // Throws if the name is missing or matches no enum constant, or if the Intent reads
            // back null.
            return AmaliaNextIntent(
                intentType = AmaliaNextIntentType.valueOf(parcel.readString()!!),
                intent = parcel.readParcelable<Intent>(AmaliaNextIntent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AmaliaNextIntent?> {
            return arrayOfNulls(size)
        }
    }
}
