/*
 * A stateless function object that reads currentMediaItemIndex despite its window name, so it
 * yields the same value as GetCurrentMediaItemIndex.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides [Player.getCurrentMediaItemIndex] from the player.
 */
@UnstableApi
internal object GetCurrentWindowIndex : (Player) -> Int {
    override fun invoke(withPlayer: Player): Int = withPlayer.currentMediaItemIndex
}
