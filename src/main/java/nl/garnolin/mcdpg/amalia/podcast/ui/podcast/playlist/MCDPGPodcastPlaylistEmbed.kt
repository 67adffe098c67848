/*
 * Embeds the podcast playlist view in Compose through AmaliaEmbedViewWrapper, using a string key
 * built from the show and playlist slugs and the given view pool. The wrapper gets a factory that
 * builds an MCDPGPodcastPlaylistEmbedView with nested scrolling enabled and the playlist set up
 * for those slugs.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.AmaliaEmbedViewWrapper
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool

@Composable
fun MCDPGPodcastPlaylistEmbed(
    showSlug: String,
    playlistSlug: String,
    viewPool: MCDPGEmbedViewPool,
    modifier: Modifier = Modifier
) {
    // The key is the fixed prefix followed directly by both slugs, with no separator between them.
    AmaliaEmbedViewWrapper(
        key = "MCDPGPodcastPlaylistEmbed_$showSlug$playlistSlug",
        viewPool = viewPool,
        createView = {
            createView(
                context = it,
                showSlug = showSlug,
                playlistSlug = playlistSlug
            )
        },
        modifier = modifier
    )
}

/**
 * Runs only when the wrapper invokes createView, using the Context it passes in; nested scrolling
 * is set before setupPlaylist is called.
 */
private fun createView(context: Context, showSlug: String, playlistSlug: String): MCDPGPodcastPlaylistEmbedView = MCDPGPodcastPlaylistEmbedView(context).apply {
    isNestedRecyclerViewScrollingEnabled = true
    setupPlaylist(showSlug, playlistSlug)
}
