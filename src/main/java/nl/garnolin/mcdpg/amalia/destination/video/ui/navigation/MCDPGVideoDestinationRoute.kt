/*
 * Parcelable set of destinations in the video area: two fixed screens and five screens identified
 * by a string id. Parcelable lets routes be stored in a Bundle or in saved state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MCDPGVideoDestinationRoute : Parcelable {

    @Parcelize
    object Shows : MCDPGVideoDestinationRoute()

    @Parcelize
    object Home : MCDPGVideoDestinationRoute()

    @Parcelize
    data class Show(val id: String) : MCDPGVideoDestinationRoute()

    @Parcelize
    data class Playlist(val id: String) : MCDPGVideoDestinationRoute()

    @Parcelize
    data class Keyword(val id: String) : MCDPGVideoDestinationRoute()

    @Parcelize
    data class Production(val id: String) : MCDPGVideoDestinationRoute()

    @Parcelize
    data class Segment(val id: String) : MCDPGVideoDestinationRoute()
}
