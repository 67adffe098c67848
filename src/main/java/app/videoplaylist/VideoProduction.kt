/*
 * Chooses what to render for a video production component by its type string: a game embed, a
 * playlist, a native video with sound and autoplay off, or the raw type text as a fallback.
 */
package app.videoplaylist

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.compose.compactTeaserTitleTextStyle
import `in`.NativeVideo
import app.viewmodel.GameEmbedded
import com.dallania.module.network.model.VideoProductionComponent
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

@Composable
fun VideoProduction(
    component: VideoProductionComponent,
    onLinkClicked: (String) -> Unit,
    viewPool: MCDPGEmbedViewPool
) {
    // Without a production id nothing is rendered, so the branches below can rely on a non-null
    // id.
    val articleId = component.productionId ?: return

    when(component.type) {
        "game-inline", "game-link"
        -> GameEmbedded(id = articleId) { onLinkClicked(it) }

        "video-playlist"
        -> VideoPlaylist(component.productionId ?: "", onLinkClicked)

        "video", "video-fox-highlights"
        -> NativeVideo(videoProductionId = articleId, preferredPlaybackOptions = PlaybackOptions(autoMute = false, autoPlay = false), viewPool = viewPool)

        else -> { Text(text = component.type ?: "", style = compactTeaserTitleTextStyle()) }
    }
}
