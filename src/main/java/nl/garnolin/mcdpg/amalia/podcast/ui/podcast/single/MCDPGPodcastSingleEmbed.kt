package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import android.content.Context
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.AmaliaEmbedViewWrapper
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedViewAndViewModel
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

/**
 * Composable wrapper for the podcast single embed view.
 *
 * @param mediaSource The media source to be used in the player
 * @param viewPool The view pool the embed view is cached in
 * @param modifier Modifier to be applied to the wrapper
 */
@Composable
public fun MCDPGPodcastSingleEmbed(
    mediaSource: AudioAmaliaMediaSource,
    viewPool: MCDPGEmbedViewPool,
    modifier: Modifier = Modifier
) {
    // The identifier includes the source's uniqueIdentifier, so each source gets its own pool key
    // and the same source maps back to the same key.
    AmaliaEmbedViewWrapper(
        key = "MCDPGPodcastSingleEmbed_${mediaSource.uniqueIdentifier}",
        viewPool = viewPool,
        createView = { context -> createView(context, mediaSource) },
        modifier = modifier
    )
}

private fun createView(
    context: Context,
    mediaSource: AudioAmaliaMediaSource
) = PodcastSingleEmbedViewAndViewModel(context).also { delegate ->
    delegate.setMediaSource(mediaSource)
    // Posted so the relayout runs after the current update. The parent and grandparent are each
    // relaid out only if they are a ViewGroup.
    delegate.additionalViewUpdates = { _, binding ->
        binding.root.post {
            (binding.root.parent as? ViewGroup)?.run(ViewGroup::forceLayoutChildren)
            (binding.root.parent.parent as? ViewGroup)?.run(ViewGroup::forceLayoutChildren)
        }
    }
}
