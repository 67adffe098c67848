/*
 * Sorts video content into access kinds under one sealed type: Authenticated, Free and Subscribed.
 * A `when` over MCDPGVideoAuthContent can choose the gating path by class. Each kind holds a
 * contentId and makes itself Parcelable by writing that single string. Its CREATOR companion reads
 * the string back to build the same kind. The kind is not written into the parcel by
 * writeToParcel, so the reader must use the matching CREATOR.
 */
package nl.garnolin.mcdpg.amalia.auth.content.model

import android.os.Parcel
import android.os.Parcelable

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

sealed class MCDPGVideoAuthContent : MCDPGAuthContent {

    /**
     * AuthenticationContent for authenticated videos.
     *
     * @property contentId to be gated or not
     */
    data class Authenticated(
        override val contentId: String,
    ) : MCDPGVideoAuthContent(), Parcelable {
        /**
         * Zero means no file descriptors are carried, since the parcel holds just the id.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // The flags argument is not used; the output is the same for every flag value.
            dest.writeString(contentId)
        }

        companion object CREATOR : Parcelable.Creator<Authenticated> {
            override fun createFromParcel(parcel: Parcel): Authenticated {
                // The `!!` throws if the parcel gives null here. Authenticated("v1") written then
                // read yields an equal Authenticated("v1").
                return Authenticated(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Authenticated?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * AuthenticationContent for free videos.
     *
     * @property contentId to be gated or not
     */
    data class Free(
        override val contentId: String,
    ) : MCDPGVideoAuthContent(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Must stay the one and only write, because createFromParcel reads exactly one string.
            dest.writeString(contentId)
        }

        companion object CREATOR : Parcelable.Creator<Free> {
            override fun createFromParcel(parcel: Parcel): Free {
                return Free(parcel.readString()!!)
            }

            /**
             * Android calls this to size arrays of Free; every slot starts as null.
             */
            override fun newArray(size: Int): Array<Free?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * AuthenticationContent for subscribed videos.
     *
     * @property contentId to be gated or not
     */
    data class Subscribed(
        override val contentId: String,
    ) : MCDPGVideoAuthContent(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeString(contentId)
        }

        companion object CREATOR : Parcelable.Creator<Subscribed> {
            override fun createFromParcel(parcel: Parcel): Subscribed {
                // Free("v1") and Subscribed("v1") are different values, because data class
                // equality checks the class as well as contentId.
                return Subscribed(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Subscribed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
