/*
 * Renders a podcast playlist embed inside a row whose semantics are merged, so accessibility
 * services announce the whole block with one localized description instead of its inner nodes; the
 * embed gets a fixed 400dp height with horizontal padding and takes its views from the passed view
 * pool.
 */
package app.article.playlist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.MCDPGPodcastPlaylistEmbed

@Composable
fun PodcastPlaylist(
    podcastId: String?,
    playlistId: String?,
    viewPool: MCDPGEmbedViewPool
) {
    val playlistCd = stringResource(id = R.string.article_podcast_playlist)
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = playlistCd
        }
    ) {
        // Null podcast or playlist ids are passed on as empty strings rather than skipping the
        // embed.
        MCDPGPodcastPlaylistEmbed(
            showSlug = podcastId.orEmpty(),
            playlistSlug = playlistId.orEmpty(),
            viewPool,
            modifier = Modifier
                .height(400.dp)
                .padding(horizontal = 10.dp)
        )
    }
}
