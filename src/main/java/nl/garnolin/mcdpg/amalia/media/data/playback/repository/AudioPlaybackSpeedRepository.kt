/*
 * Keeps the audio playback speed in a field that is loaded once from the cache at construction and
 * written back on every assignment.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache

class AudioPlaybackSpeedRepository(
    private val cache: AmaliaCache,
) {
    var speed: Float = loadFromCache()
        set(value) {
            field = value
            cache.setFloat(KEY_AUDIO_PLAYBACK_SPEED, value)
        }

    /**
     * Falls back to 1.0f when nothing is stored.
     */
    private fun loadFromCache(): Float = cache.getFloat(KEY_AUDIO_PLAYBACK_SPEED, 1.0f)

    companion object {
        private const val KEY_AUDIO_PLAYBACK_SPEED = "amalia_audio_playback_speed"
    }
}
