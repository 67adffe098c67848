/*
 * Records a playback-mode value for a player key in the shared McdpgTrackerProperties. Factory
 * fixes the properties store, create picks the Type, and onInit writes the value that
 * getTrackingValue works out from that Type.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

/**
 * This class is responsible for constructing the PodcastPlayer specific tracking properties
 * and storing them in the tracker properties for the given player.
 */
class AmaliaPodcastPlayerTrackingPropertiesProvider internal constructor(
    private val trackerProperties: McdpgTrackerProperties,
    private val type: Type
) {
    companion object {
        private const val KEY_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        private const val VAL_EMBED_INLINE = "embed-inline"
        private const val VAL_EMBED_PLAYLIST = "embed-playlist"
    }

    class Factory(private val trackerProperties: McdpgTrackerProperties) {
        fun create(type: Type) = AmaliaPodcastPlayerTrackingPropertiesProvider(trackerProperties, type)
    }

    enum class Type {
        EmbedInline,
        EmbedPlaylist,
        Player
    }

    /**
     * For the Player type, this must run after any earlier write for the same key if that stored
     * mode is to be kept rather than replaced by the default.
     */
    fun onInit(playerKey: String) {
        trackerProperties.putForPlayer(playerKey, KEY_PLAYER_PLAYBACK_MODE, getTrackingValue(playerKey))
    }

    private fun getTrackingValue(playerKey: String) =
        when (type) {
            // Player keeps any mode already stored under this key, so a stored embed-playlist
            // stays embed-playlist; with nothing stored it falls back to embed-inline.
            Type.Player -> trackerProperties.getProperties(playerKey)[KEY_PLAYER_PLAYBACK_MODE] ?: VAL_EMBED_INLINE
            Type.EmbedInline -> VAL_EMBED_INLINE
            Type.EmbedPlaylist -> VAL_EMBED_PLAYLIST
        }
}
