/*
 * A list divider row with no data of its own; it takes its identity and content key from its
 * layout resource id.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastPlaylistDividerBinding

internal class PodcastPlaylistItemDividerWrapper :
  BaseItemWrapper<McdpgViewPodcastPlaylistDividerBinding>(R.layout.mcdpg_view_podcast_playlist_divider, 1) {

  /**
   * Every divider returns the same id and hash, so any two dividers compare as equal.
   */
  override fun contentId(): String {
    return layout.toString()
  }

  override fun contentHash(): String {
    return contentId()
  }
}
