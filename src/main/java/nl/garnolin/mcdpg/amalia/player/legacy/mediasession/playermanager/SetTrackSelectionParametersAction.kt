/*
 * Takes a TrackSelectionParameters instance when built and passes that same instance to
 * setTrackSelectionParameters each time it is invoked.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters

internal class SetTrackSelectionParametersAction(private val parameters: TrackSelectionParameters) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setTrackSelectionParameters(parameters)
    }
}
