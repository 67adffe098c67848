/*
 * Saves and restores the media source that playback should resume from, using two string cache
 * entries: the source type and its content id. setResumableSource writes both entries only for
 * podcast and radio sources and leaves the cache untouched for every other listed type.
 * getResumableSource reads them back and rebuilds a podcast or radio source with background
 * playback and autoplay switched on. It returns null when either entry is null, empty or holds an
 * unknown type.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource

class AmaliaMediaSessionResumptionRepository(
    private val cache: AmaliaCache,
) {
    companion object {
        private const val CACHE_KEY_SOURCE_TYPE = "mcdpg_mediasession_source_type"
        /**
         * Both keys are written together, and a restore needs both of them to be non-empty.
         */
        private const val CACHE_KEY_SOURCE_CONTENT_ID = "mcdpg_mediasession_source_content_id"
    }

    /**
     * Updates default source settings for sources from resumption.
     */
    private fun applyDefaultSettings(mediaSource: AmaliaMediaSource): AmaliaMediaSource {
        // Mutates the given source and returns the same instance; restored sources autoplay in the
        // background.
        mediaSource.controlOptions = mediaSource.controlOptions.copy(
            backgroundPlayback = true,
        )
        mediaSource.playbackOptions = mediaSource.playbackOptions.copy(
            autoPlay = true,
        )
        return mediaSource
    }

    /**
     * Restores the source to resume from the cache.
     *
     * Note: this only allows us to resume MyChannelsPodcastMediaSource
     * and RadioMediaSource.
     */
    fun getResumableSource(): AmaliaMediaSource? {
        // If the cache returns null, the method returns null at once; an empty string falls
        // through to the emptiness check below.
        val sourceType = cache.getString(CACHE_KEY_SOURCE_TYPE, "") ?: return createDefaultMediaSource()
        val sourceContentId =
            cache.getString(CACHE_KEY_SOURCE_CONTENT_ID, "") ?: return createDefaultMediaSource()

        if (sourceType.isEmpty() || sourceContentId.isEmpty()) {
            return createDefaultMediaSource()
        } else {
            return when {
                // Type strings are compared exactly, so a stored "Podcast" would not match and
                // would yield null.
                sourceType == "podcast" -> {
                    applyDefaultSettings(MyChannelsPodcastMediaSource(sourceContentId))
                }
                sourceType == "radio" -> {
                    // The content id is passed as both the first and the second argument, with
                    // empty strings for the remaining two.
                    applyDefaultSettings(RadioMediaSource(sourceContentId, sourceContentId, "", ""))
                }
                else -> createDefaultMediaSource()
            }
        }
    }

    /**
     * A podcast or radio source overwrites both stored entries. Every other type leaves the
     * earlier entries in place, so a later restore still returns the last podcast or radio source
     * saved.
     */
    fun setResumableSource(source: AmaliaMediaSource) {
        when (source) {
            is MyChannelsPodcastMediaSource,
            is RadioMediaSource,
            -> {
                cache.setString(CACHE_KEY_SOURCE_CONTENT_ID, source.contentId)
                // The stored type must be exactly "podcast" or "radio" for getResumableSource to
                // rebuild the source.
                cache.setString(CACHE_KEY_SOURCE_TYPE, source.type)
            }
            // We do not support resuming the following sources:
            is OmnyMediaSource,
            is ArticleAudioMediaSource,
            is GameAdMediaSource,
            is UrlAdMediaSource,
            is MyChannelsMediaSource,
            is ProductionMediaSource,
            -> Unit
            // We do not support resuming UrlMediaSource.
            is UrlMediaSource -> Unit
        }
    }

    /**
     * Returns the default media source, which is none.
     */
    private fun createDefaultMediaSource(): AmaliaMediaSource? = null
}
