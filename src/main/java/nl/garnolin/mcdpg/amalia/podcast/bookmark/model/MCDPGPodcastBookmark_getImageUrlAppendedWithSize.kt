/*
 * Builds image URLs for a bookmark with Android's Uri builder. One adds width and height query
 * parameters, the other removes the whole query, and both return the stored imageUrl unchanged if
 * building throws.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

import android.net.Uri

/**
 * Returns the image url with additional query parameters indicating the width and the height.
 */
internal fun MCDPGPodcastBookmark.getImageUrlAppendedWithSize(
    width: Int,
    aspectRatio: Float,
): String {
    // Height is derived from the width and truncated toward zero, e.g. width 300 with ratio 1.5
    // gives 200, and 100 with ratio 3 gives 33.
    val height = (width / aspectRatio).toInt()
    return try {
        Uri.parse(imageUrl)
            .buildUpon()
            .appendQueryParameter("width", "$width")
            .appendQueryParameter("height", "$height")
            .build()
            .toString()
    } catch (e: Exception) {
        imageUrl
    }
}

/**
 * Drops every query parameter, including width and height added by the function above.
 */
internal fun MCDPGPodcastBookmark.getRawImageUrl(): String {
    return try {
        Uri.parse(imageUrl)
            .buildUpon()
            .clearQuery()
            .build()
            .toString()
    } catch (e: Exception) {
        imageUrl
    }
}
