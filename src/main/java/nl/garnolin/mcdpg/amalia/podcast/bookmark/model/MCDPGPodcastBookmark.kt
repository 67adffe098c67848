/*
 * Flat record of one bookmarked podcast episode: display fields, access category, episode
 * numbering and Long timestamps and duration.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

data class MCDPGPodcastBookmark(
    val mcId: String,
    val timestampAdded: Long,
    val title: String,
    val description: String,
    val imageUrl: String,
    val contentAccessCategory: ContentAccessCategory,
    val duration: Long,
    val episode: Int,
    val season: Int,
    val episodeType: String,
    val publicationTimestamp: Long,
    val type: String,
)
