/*
 * Turns a media source plus a playback URI into a Media3 MediaItem. The public createMediaItem
 * hands both to a private chain: a builder is started from the URI, metadata taken from the source
 * is attached, and the media id is set from the source's contentId. The metadata marks every item
 * as playable and maps the source's class to a Media3 media type.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.poster
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource

class AmaliaMediaItemFactory {
    private fun createFromMediaSource(AmaliaMediaSource: AmaliaMediaSource, uri: Uri): MediaItem {
        return createBuilderFromUri(uri)
            .setMediaMetadata(extractMediaMetadata(AmaliaMediaSource))
            .setMediaId(AmaliaMediaSource.contentId)
            .build()
    }

    /**
     * Title fills both title and display title, subtitle fills both artist and album title, and a
     * null poster leaves the artwork URI null.
     */
    private fun extractMediaMetadata(AmaliaMediaSource: AmaliaMediaSource): MediaMetadata {
        // Branch order matters: ArticleAudioMediaSource is an AudioAmaliaMediaSource, so if its
        // branch came after the audio branch, article audio would be labelled a podcast episode.
        // Anything unmatched, such as GameAdMediaSource, is labelled video.
        return MediaMetadata.Builder()
            .setIsPlayable(true)
            .setMediaType(
                when (AmaliaMediaSource) {
                    is ArticleAudioMediaSource -> MediaMetadata.MEDIA_TYPE_NEWS
                    is RadioMediaSource -> MediaMetadata.MEDIA_TYPE_RADIO_STATION
                    is AudioAmaliaMediaSource -> MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE
                    else -> MediaMetadata.MEDIA_TYPE_VIDEO
                }
            )
            .setTitle(AmaliaMediaSource.title)
            .setDisplayTitle(AmaliaMediaSource.title)
            .setArtist(AmaliaMediaSource.subtitle)
            .setAlbumTitle(AmaliaMediaSource.subtitle)
            .setArtworkUri(AmaliaMediaSource.poster?.let { Uri.parse(it) })
            .build()
    }

    /**
     * buildUpon turns the URI-only item back into a builder, so metadata and the id can be added
     * before build.
     */
    private fun createBuilderFromUri(uri: Uri): MediaItem.Builder {
        return MediaItem.fromUri(uri)
            .buildUpon()
    }

    fun createMediaItem(src: AmaliaMediaSource, uri: Uri): MediaItem {
        return createFromMediaSource(src, uri)
    }
}
