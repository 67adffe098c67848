/*
 * Builds a game's ad media source from the share URL and publisher in its config. It then switches
 * on autoplay and the play/pause control by replacing the option objects with modified copies.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource

class GameAdMediaSourceFactory {

    /**
     * Mutates and returns the same instance; only autoPlay and playPauseEnabled change, and every
     * other option keeps its value.
     */
    private fun applyDefaultSettings(adMediaSource: GameAdMediaSource): GameAdMediaSource {
        adMediaSource.playbackOptions = adMediaSource.playbackOptions.copy(
            autoPlay = true,
        )

        adMediaSource.controlOptions = adMediaSource.controlOptions.copy(
            playPauseEnabled = true,
        )

        return adMediaSource
    }

    fun fromGameConfig(config: AmaliaGameConfig) = applyDefaultSettings(
        GameAdMediaSource(config.share.url, config.meta.publisher),
    )

}
