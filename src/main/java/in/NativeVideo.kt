/*
 * Renders one video in a full-width 16:9 player. A media source is built from the production id
 * and passed, with the playback options and the shared view pool, to MCDPGEmbedControlledVideo.
 */
package `in`

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory.MCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.MCDPGEmbedControlledVideo

@Composable
fun NativeVideo(
    videoProductionId: String,
    preferredPlaybackOptions: PlaybackOptions,
    viewPool: MCDPGEmbedViewPool
) {

    // Keyed on the id, so the source is rebuilt only when the id changes.
    val source = remember(videoProductionId) {
        MCDPGMediaSourceFactory().createMyChannelsVideo(videoProductionId)
    }

    val playerAspectRatio = 16.0f / 9.0f

    // Height follows width: a player 360dp wide is 202.5dp tall.
    val modifier = Modifier.fillMaxWidth().aspectRatio(
        playerAspectRatio
    )

    MCDPGEmbedControlledVideo(
        source,
        preferredPlaybackOptions,
        viewPool,
        modifier,
        true
    )


}
