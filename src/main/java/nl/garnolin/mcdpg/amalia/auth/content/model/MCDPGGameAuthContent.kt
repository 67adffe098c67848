/*
 * Wraps a game's contentId as gated content that can be passed as a Parcel. Its parcel form is
 * that one string, written and read in matching order.
 */
package nl.garnolin.mcdpg.amalia.auth.content.model

import android.os.Parcel
import android.os.Parcelable

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * AuthenticationContent for games.
 *
 * @property contentId to be gated or not
 */
data class MCDPGGameAuthContent(
    override val contentId: String,
) : MCDPGAuthContent, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.contentId)
    }

    /**
     * The companion named CREATOR becomes the static CREATOR field that Android uses to rebuild
     * this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MCDPGGameAuthContent> {
        override fun createFromParcel(parcel: Parcel): MCDPGGameAuthContent {
            // The `!!` throws when the string read is null, so no instance exists without an id.
            return MCDPGGameAuthContent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MCDPGGameAuthContent?> {
            return arrayOfNulls(size)
        }
    }
}
