package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters

/**
 * class containing the getter property to get the trackSelectionParameters from the player
 */
internal object TrackSelectionParametersValueGetter : (Player) -> TrackSelectionParameters {
    override fun invoke(player: Player): TrackSelectionParameters {
        // Snapshot of the current parameters; changes go through setTrackSelectionParameters on
        // the player.
        return player.trackSelectionParameters
    }
}
