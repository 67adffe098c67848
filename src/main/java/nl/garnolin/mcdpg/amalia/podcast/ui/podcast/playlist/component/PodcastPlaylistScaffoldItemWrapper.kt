/*
 * Describes a placeholder playlist row inflated from the scaffold layout. Its id and its hash both
 * come from the layout resource, so every instance reports the same id and content.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistScaffoldItemBinding

internal class PodcastPlaylistScaffoldItemWrapper :
    BaseItemWrapper<McdpgHolderPodcastPlaylistScaffoldItemBinding>(
        R.layout.mcdpg_holder_podcast_playlist_scaffold_item,
        1
    ) {
    override fun contentHash() = contentId()

    override fun contentId() = layout.toString()
}
