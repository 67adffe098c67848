package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

/**
 * class containing the getter property to get the playlistMetadata from the player
 */
internal object PlaylistMetadataValueGetter : (Player) -> MediaMetadata {
    override fun invoke(player: Player): MediaMetadata {
        // Returns the metadata of the whole playlist, not of the current item.
        return player.playlistMetadata
    }
}
