/*
 * Converts network playlist videos into the teaser model used by the compact list, filling unused
 * teaser fields with nulls or fixed defaults.
 */
package app.videoplaylist

import com.dallania.module.network.model.PlaylistVideo
import com.zenvafen.core.model.data.Picture
import com.zenvafen.core.model.data.TeaserItem

class VideoPlaylistDataMapper {

    /**
     * Formats milliseconds as m:ss without hours: 125500 gives 2:05, 3725000 gives 62:05, and null
     * gives an empty string.
     */
    private fun formatDuration(durationMs: Float?): String {
        // The float is truncated to whole milliseconds, then integer division drops any partial
        // second.
        return durationMs?.toInt()?.div(1000)?.toInt()?.let { totalSeconds ->
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            "$minutes:${seconds.toString().padStart(2, '0')}"
        } ?: ""
    }

    fun toTeaserItem(videoPlaylistList: PlaylistVideo): TeaserItem {
        // Arguments are positional; the share URL, with //productie collapsed to /productie, is
        // passed twice, and the picture size is fixed at 120 by 80.
        return TeaserItem(
            videoPlaylistList.id,
            videoPlaylistList.title,
            null,
            videoPlaylistList.description,
            "",
            videoPlaylistList.shareUrl?.replace("//productie", "/productie"),
            videoPlaylistList.publicationTimestampMs.toString(),
            Picture(
                videoPlaylistList.image?.baseUrl,
                120,
                80,
                videoPlaylistList.image?.alt
            ),
            true,
            null,
            videoPlaylistList.shareUrl?.replace("//productie", "/productie"),
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            formatDuration(videoPlaylistList.durationMs),
            null,
            null
        )
    }
}
