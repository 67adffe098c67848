/*
 * A stateless function object that reads nextMediaItemIndex despite its window name, so it yields
 * the same value as GetNextMediaItemIndex.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides [Player.getNextMediaItemIndex] from the player.
 */
@UnstableApi
internal object GetNextWindowIndex : (Player) -> Int {
    override fun invoke(withPlayer: Player): Int = withPlayer.nextMediaItemIndex
}
