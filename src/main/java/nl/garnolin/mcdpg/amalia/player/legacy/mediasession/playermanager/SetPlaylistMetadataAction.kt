/*
 * Takes a MediaMetadata instance when built and sets it as the playlist metadata on each player it
 * is invoked on.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

internal class SetPlaylistMetadataAction(private val mediaMetadata: MediaMetadata) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setPlaylistMetadata(mediaMetadata)
    }
}
