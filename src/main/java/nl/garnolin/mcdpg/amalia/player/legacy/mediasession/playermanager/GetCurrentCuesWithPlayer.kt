package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup

/**
 * Function object returning the group of text cues the given Player currently shows.
 */
object GetCurrentCuesWithPlayer : (Player) -> CueGroup {
    override fun invoke(player: Player): CueGroup = player.currentCues
}
