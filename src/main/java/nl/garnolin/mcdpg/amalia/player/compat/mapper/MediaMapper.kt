/*
 * Converts between legacy media sources and modern media intents in both directions. Both
 * directions use one shared cache, checking it first and recording every new pair afterwards, so a
 * value converted one way is found again when converting back. Several legacy source types
 * collapse into the Url intent, so converting such an intent back builds a plain UrlMediaSource
 * unless the cache still holds the original pair.
 */
package nl.garnolin.mcdpg.amalia.player.compat.mapper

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
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntent

class MediaMapper {

    /**
     * Shared by both conversion directions; each lookup scans its entries in insertion order.
     */
    private val cache: Cache = Cache()

    /**
     * Maps embed types one to one; the when is exhaustive, so a new EmbedType value will not
     * compile until it gets a branch here.
     */
    private fun toMediaIntentEmbedType(embedType: MyChannelsMediaSource.EmbedType): MediaIntent.MyChannelsVideo.EmbedType = when (embedType) {
        MyChannelsMediaSource.EmbedType.Video -> MediaIntent.MyChannelsVideo.EmbedType.Video
        MyChannelsMediaSource.EmbedType.FoxSportsVideo -> MediaIntent.MyChannelsVideo.EmbedType.FoxSportsVideo
    }

    /**
     * The inverse of toMediaIntentEmbedType, and it must stay in step with it so a round trip
     * keeps the same embed type.
     */
    private fun toMediaSourceEmbedType(embedType: MediaIntent.MyChannelsVideo.EmbedType): MyChannelsMediaSource.EmbedType = when (embedType) {
        MediaIntent.MyChannelsVideo.EmbedType.Video -> MyChannelsMediaSource.EmbedType.Video
        MediaIntent.MyChannelsVideo.EmbedType.FoxSportsVideo -> MyChannelsMediaSource.EmbedType.FoxSportsVideo
    }

    fun toMediaIntent(mediaSource: AmaliaMediaSource): MediaIntent {

        // A source equal by == to one seen before gets the stored intent instance instead of a
        // freshly built one.
        cache.get(mediaSource)?.let { return it }

        // Six source types share the Url intent, and only their control and playback options are
        // passed into it.
        val mediaIntent = when (mediaSource) {
            is RadioMediaSource,
            is ArticleAudioMediaSource,
            is UrlAdMediaSource,
            is ProductionMediaSource,
            is GameAdMediaSource,
            is UrlMediaSource -> MediaIntent.Url(
                controlOptions = mediaSource.controlOptions,
                playbackOptions = mediaSource.playbackOptions
            )
            is MyChannelsPodcastMediaSource -> MediaIntent.MyChannelsPodcast(
                id = mediaSource.id,
                controlOptions = mediaSource.controlOptions,
                playbackOptions = mediaSource.playbackOptions
            )
            is OmnyMediaSource -> MediaIntent.Omny(
                clipId = mediaSource.clipId,
                organisationId = mediaSource.organisationId,
                controlOptions = mediaSource.controlOptions,
                playbackOptions = mediaSource.playbackOptions
            )
            is MyChannelsMediaSource -> MediaIntent.MyChannelsVideo(
                mcId = mediaSource.mcId,
                embedType = toMediaIntentEmbedType(mediaSource.embedType),
                controlOptions = mediaSource.controlOptions,
                playbackOptions = mediaSource.playbackOptions
            )
        }

        // Records the pair so that a later toMediaSource call with an equal intent returns this
        // very source, with its original type.
        cache.set(mediaSource, mediaIntent)

        return mediaIntent
    }

    fun toMediaSource(mediaIntent: MediaIntent): AmaliaMediaSource {

        // A hit can return a Radio, Production or other legacy type that the when below would
        // never build from an intent.
        cache.get(mediaIntent)?.let { return it }

        // Each branch builds the source from the intent's identifying fields, then assigns the
        // control and playback options as properties on the new object.
        val legacy = when (mediaIntent) {
            is MediaIntent.MyChannelsPodcast -> {
                MyChannelsPodcastMediaSource(
                    id = mediaIntent.id
                ).also { mediaSource ->
                    mediaSource.controlOptions = mediaIntent.controlOptions
                    mediaSource.playbackOptions = mediaIntent.playbackOptions
                }
            }
            is MediaIntent.MyChannelsVideo -> {
                MyChannelsMediaSource(
                    mcId = mediaIntent.mcId,
                    embedType = toMediaSourceEmbedType(mediaIntent.embedType)
                ).also { mediaSource ->
                    mediaSource.controlOptions = mediaIntent.controlOptions
                    mediaSource.playbackOptions = mediaIntent.playbackOptions
                }
            }
            is MediaIntent.Omny -> {
                // The Omny and Url branches copy control and playback options, like the MyChannels
                // branches.
                OmnyMediaSource(
                    clipId = mediaIntent.clipId,
                    organisationId = mediaIntent.organisationId
                ).also { mediaSource ->
                    mediaSource.controlOptions = mediaIntent.controlOptions
                    mediaSource.playbackOptions = mediaIntent.playbackOptions
                }
            }
            is MediaIntent.Url -> {
                // The Url intent carries no field other than the options, so the rebuilt source is
                // a plain UrlMediaSource with only those two values set.
                UrlMediaSource().also { mediaSource ->
                    mediaSource.controlOptions = mediaIntent.controlOptions
                    mediaSource.playbackOptions = mediaIntent.playbackOptions
                }
            }
        }

        // Stored as a pair so that a later toMediaIntent call with this source returns the same
        // intent.
        cache.set(legacy, mediaIntent)

        return legacy
    }

    /**
     * A two-way lookup over a list of pairs, where the earliest match wins if several pairs share
     * an equal key. For example, two Radio sources whose options produce Url intents that compare
     * equal add two pairs, and looking up that intent then returns the first source.
     */
    private class Cache {

        private val conversions = mutableListOf<Conversion>()

        fun set(mediaSource: AmaliaMediaSource, mediaIntent: MediaIntent) {
            // Appends without checking whether the key is already present; the callers add a pair
            // only after a cache miss on the side they convert from.
            conversions.add(Conversion(mediaSource = mediaSource, mediaIntent = mediaIntent))
        }

        fun get(mediaSource: AmaliaMediaSource): MediaIntent? = getConversion(mediaSource)?.mediaIntent
        fun get(mediaIntent: MediaIntent): AmaliaMediaSource? = getConversion(mediaIntent)?.mediaSource

        private fun getConversion(mediaSource: AmaliaMediaSource): Conversion? =
            conversions.firstOrNull { it.mediaSource == mediaSource }

        private fun getConversion(mediaIntent: MediaIntent): Conversion? =
            conversions.firstOrNull { it.mediaIntent == mediaIntent }

        private data class Conversion(
            val mediaSource: AmaliaMediaSource,
            val mediaIntent: MediaIntent
        )
    }
}
