/*
 * A stateless function object that reads the current manifest from the player it is invoked with,
 * typed Any? and possibly null.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.currentManifest] from the player.
 */
@UnstableApi
internal object GetCurrentManifest : (Player) -> Any? {
    override fun invoke(withPlayer: Player): Any? = withPlayer.currentManifest
}
