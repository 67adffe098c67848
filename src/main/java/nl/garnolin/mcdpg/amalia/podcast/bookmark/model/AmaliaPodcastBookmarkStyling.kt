/*
 * Holds the paired label and drawable resource for a bookmark control and picks one of each from
 * the bookmarked flag.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

import androidx.annotation.DrawableRes

data class AmaliaPodcastBookmarkStyling(
    val bookmarkedText: String,
    val unbookmarkedText: String,
    @DrawableRes val bookmarkedImage: Int,
    @DrawableRes val unbookmarkedImage: Int,
) {

    @DrawableRes
    fun getImage(isBookmarked: Boolean) = if (isBookmarked) bookmarkedImage else unbookmarkedImage

    fun getText(isBookmarked: Boolean) = if (isBookmarked) bookmarkedText else unbookmarkedText
}
