/*
 * Records a fixed playback-mode tracker property under a given player key, marking that player as
 * the article audio embed whenever onInit is called with its key.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.tracking

import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

class AmaliaArticleAudioTrackingPropertiesProvider(
    private val trackerProperties: McdpgTrackerProperties,
) {
    fun onInit(playerKey: String) {
        trackerProperties.putForPlayer(
            playerKey = playerKey,
            key = KEY_PLAYER_PLAYBACK_MODE,
            value = VALUE_PLAYER_PLAYBACK_MODE,
        )
    }

    companion object {
        private const val KEY_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        private const val VALUE_PLAYER_PLAYBACK_MODE = "article-audio-embed"
    }
}
