/*
 * A stateless function object that returns the MediaMetadata the given player currently reports,
 * declared non-null by its return type.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.getMediaMetadata] from the player.
 */
@UnstableApi
internal object GetMediaMetadata : (Player) -> MediaMetadata {
    override fun invoke(withPlayer: Player): MediaMetadata = withPlayer.mediaMetadata
}
