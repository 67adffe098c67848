package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player

/**
 * Function object that reads the audio attributes currently reported by the given Player.
 */
object GetAudioAttributesWithPlayer : (Player) -> AudioAttributes {
    override fun invoke(player: Player): AudioAttributes = player.audioAttributes
}
