/*
 * Names what the overlay targets, one game or one genre, each by string id, and is Parcelable.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MCDPGGameOverlayId : Parcelable {
    @Parcelize
    data class Game(val id: String) : MCDPGGameOverlayId()

    @Parcelize
    data class Genre(val id: String) : MCDPGGameOverlayId()
}
