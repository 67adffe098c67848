/*
 * Groups audio content kinds under one sealed type, so a `when` over an MCDPGAudioAuthContent
 * value can branch on Podcast or Radio by class. Each subclass stores its contentId and becomes
 * Parcelable by writing that one string and rebuilding itself from it through its CREATOR
 * companion. The write and the read must therefore stay in step.
 */
package nl.garnolin.mcdpg.amalia.auth.content.model

import android.os.Parcel
import android.os.Parcelable

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

sealed class MCDPGAudioAuthContent : MCDPGAuthContent {

    /**
     * AuthenticationContent for podcasts.
     *
     * @property contentId to be gated or not
     */
    data class Podcast(
        override val contentId: String,
    ) : MCDPGAudioAuthContent(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Writes the only field; createFromParcel reads exactly this one string back.
            dest.writeString(this.contentId)
        }

        companion object CREATOR : Parcelable.Creator<Podcast> {
            override fun createFromParcel(parcel: Parcel): Podcast {
                // The `!!` throws if the parcel gives null here, so a Podcast always has an id.
                // Podcast("abc") written and read back equals the original by data class equality.
                return Podcast(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Podcast?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * AuthenticationContent for radio.
     *
     * @property contentId to be gated or not
     */
    data class Radio(
        override val contentId: String,
    ) : MCDPGAudioAuthContent(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeString(contentId)
        }

        companion object CREATOR : Parcelable.Creator<Radio> {
            override fun createFromParcel(parcel: Parcel): Radio {
                // Reads the single string Radio wrote. A Radio and a Podcast with the same id are
                // not equal, because data class equality also checks the class.
                return Radio(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Radio?> {
                return arrayOfNulls(size)
            }
        }
    }
}
