/*
 * Wraps a game publication's contentId as Parcelable gated content, stored in the parcel as a
 * single string. Data class equality compares the class as well as the id, so this type never
 * equals an MCDPGGameAuthContent with the same contentId.
 */
package nl.garnolin.mcdpg.amalia.auth.content.model

import android.os.Parcel
import android.os.Parcelable

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * AuthenticationContent for game publications.
 *
 * @property contentId to be gated or not
 */
data class MCDPGGamePublicationAuthContent(
    override val contentId: String,
) : MCDPGAuthContent, Parcelable {
    /**
     * Zero tells Android no file descriptors are in the parcel; only a string is written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.contentId)
    }

    companion object CREATOR : Parcelable.Creator<MCDPGGamePublicationAuthContent> {
        override fun createFromParcel(parcel: Parcel): MCDPGGamePublicationAuthContent {
            return MCDPGGamePublicationAuthContent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MCDPGGamePublicationAuthContent?> {
            return arrayOfNulls(size)
        }
    }
}
