package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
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
import java.util.HashMap

/**
 * The title and subtitle of a media item.
 *
 * @property title The title of the media.
 * @property subtitle The subtitle of the media.
 */
data class ContentMetadata(val title: String, val subtitle: String) : Emittable {

    /**
     * Converts the [ContentMetadata] to a [HashMap] object.
     *
     * @return The [ContentMetadata] object a [HashMap] object.
     */
    override fun toMap(): HashMap<String, Any> = hashMapOf(
        "title" to title,
        "subtitle" to subtitle,
    )

    /**
     * Factory object which can be used for creating [ContentMetadata] objects.
     */
    class Factory(private val stringProvider: StringProvider) {
        /**
         * Creates a [ContentMetadata] object from the given [source] and [mediaMetadata].
         *
         * @param source The source object which contains some source specific metadata.
         * @param mediaMetadata [MediaMetadata] object of the media being played.
         *
         * @return The [ContentMetadata] object based on the given parameters.
         */
        fun create(source: AmaliaMediaSource?, mediaMetadata: MediaMetadata) = when (source) {
            is RadioMediaSource -> {
                val title = mediaMetadata.title?.toString() ?: ""
                val subtitle = mediaMetadata.station?.toString() ?: ""
                // Ad breaks get a localized text instead of the raw metadata
                val value = when (title) {
                    // Only these two exact spellings are replaced by the localized radio ad-break
                    // text. Any other title, including other casings, passes through unchanged.
                    ADBREAK, ADBREAK_ALT -> stringProvider.getString(StringKey.Car.MediaMetadata.RadioAdbreak)
                    else -> title
                }
                // Arguments go in as (title, subtitle): the station becomes the title and the track
                // text, possibly localized, becomes the subtitle.
                ContentMetadata(subtitle, value)
            }
            is MyChannelsPodcastMediaSource, is ArticleAudioMediaSource, is OmnyMediaSource, is GameAdMediaSource, is UrlAdMediaSource, is MyChannelsMediaSource, is ProductionMediaSource, is UrlMediaSource -> {
                // A missing subtitle becomes an empty string, so both fields always hold a String.
                ContentMetadata(source.title, source.subtitle ?: "")
            }
            // With no else branch, this when expression has to cover every subtype of
            // AmaliaMediaSource plus null. A new subtype does not compile until it gets a branch
            // here.
            null -> {
                createEmpty()
            }
        }

        companion object {
            /**
             * Compared exactly against the title text; a different casing or spacing is not
             * treated as an ad break.
             */
            private const val ADBREAK = "adbreak"
            private const val ADBREAK_ALT = "Ad break"

            /**
             * Creates an empty [ContentMetadata] object
             */
            fun createEmpty() = ContentMetadata("", "")
        }
    }
}
