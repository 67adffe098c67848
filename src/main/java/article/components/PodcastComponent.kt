/*
 * Embeds a single podcast player for a podcast id and passes it the caller's shared embed view
 * pool. A null id renders nothing. The media source is remembered per id, and the player row is
 * announced to accessibility services as one element with a localized label.
 */
package article.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory.MCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.MCDPGPodcastSingleEmbed
import com.mecom.bd.nl.R

@Composable
fun Podcast(podcastId: String?, viewPool: MCDPGEmbedViewPool) {
    if (podcastId == null) return

    val podcastAltText = stringResource(R.string.article_podcast)
    // Because the remember is keyed on podcastId, recompositions reuse the same source object, and
    // the factory runs again only when the id changes.
    val mediaSource = remember(podcastId) {
        MCDPGMediaSourceFactory().createMyChannelsPodcast(podcastId)
    }

    // mergeDescendants folds the player's child semantics into this row, so the label below
    // describes the whole embed.
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                contentDescription = podcastAltText
            },
    ) {
        MCDPGPodcastSingleEmbed(
            mediaSource,
            viewPool,
            modifier = Modifier
                .height(160.dp)
                .padding(horizontal = 10.dp),
        )
    }
}
