/*
 * Push category model that Gson parses from JSON and that can be passed between components as a
 * Parcelable. The JSON key "defaultSubscribed" feeds the mutable subscriptionState field.
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.pritefen.push

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Channels(
    @SerializedName("categoryId")
    val categoryId: String,
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("consentQuestionId")
    val consentQuestionId: String,
    @SerializedName("defaultSubscribed")
    var subscriptionState: Boolean,
    @SerializedName("image")
    var image: String?,
    @SerializedName("description")
    var description: String?,

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and the boolean is stored as 1 or 0 because it goes
     * in as an int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryId)
        out.writeString(categoryName)
        out.writeString(consentQuestionId)
        out.writeInt(if (subscriptionState) 1 else 0)
        out.writeString(image)
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Channels> {
        /**
         * Reads must follow the write order exactly; the first three strings are asserted non-null
         * because they are written from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): Channels {
            return Channels(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Channels?> {
            return arrayOfNulls(size)
        }
    }
}
