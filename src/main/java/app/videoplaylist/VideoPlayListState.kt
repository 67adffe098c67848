/*
 * Immutable UI state holding the playlist's teaser items, empty by default.
 */
package app.videoplaylist

import com.zenvafen.core.model.data.TeaserItem

data class VideoPlayListState(
    val videoPlayListVideos: List<TeaserItem> = listOf()
)
