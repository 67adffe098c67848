/*
 * A list row that shows one block of description text; the text itself is used for both its
 * identity and its content key.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistDescriptionItemBinding

internal class PodcastPlaylistDescriptionWrapper(
  private val description: String
) : BaseItemWrapper<McdpgHolderPodcastPlaylistDescriptionItemBinding>(
 layout = R.layout.mcdpg_holder_podcast_playlist_description_item,
  span = 1
) {
  /**
   * Two wrappers with equal text report the same id, and changing the text changes both id and
   * hash.
   */
  override fun contentId(): String {
    return description
  }

  override fun contentHash(): String {
    return description
  }

  override fun populate(binding: McdpgHolderPodcastPlaylistDescriptionItemBinding) {
    super.populate(binding)
    binding.description.text = description
  }
}
