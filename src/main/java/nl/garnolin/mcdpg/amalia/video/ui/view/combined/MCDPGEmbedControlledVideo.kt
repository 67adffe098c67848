/*
 * Shows a video source as an embedded view inside Compose, with views cached in a pool under a key
 * built from the source's unique identifier. The overload that takes a configuration string
 * converts it with TufTufConverter and delegates to the PlaybackOptions overload. That overload
 * writes the options onto the media source, then hands view creation and disposal to
 * AmaliaEmbedViewWrapper. On disposal, and only when pauseOnDispose is set, a live source's player
 * is released and any other player is paused.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.AmaliaEmbedViewWrapper
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.common.playbackoptions.TufTufConverter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

@Composable
public fun MCDPGEmbedControlledVideo(
    mediaSource: VideoAmaliaMediaSource,
    preferredPlaybackConfiguration: String,
    viewPool: MCDPGEmbedViewPool,
    modifier: Modifier = Modifier,
    pauseOnDispose: Boolean = false,
) {
    // The string is converted again each time this composable runs, since the result is not
    // remembered.
    MCDPGEmbedControlledVideo(
        mediaSource = mediaSource,
        preferredPlaybackOptions = TufTufConverter.fromTufTuf(
            configuration = preferredPlaybackConfiguration,
        ),
        viewPool = viewPool,
        modifier = modifier,
        pauseOnDispose = pauseOnDispose,
    )
}

/**
 * Passes the source to the new view at creation, so the view starts with the source and the
 * options already set on it.
 */
private fun createView(context: Context, state: VideoAmaliaMediaSource): MCDPGEmbedControlledVideoView {
    val videoView = MCDPGEmbedControlledVideoView(context)
    videoView.setSource(state)
    return videoView
}

/**
 * Embed video.
 *
 * @param mediaSource source of the media
 * @param preferredPlaybackOptions playback options set on the media source
 * @param viewPool object for view caching
 * @param modifier modifier applied to the embedded view
 * @param pauseOnDispose pause the player (release it for live sources) when the view is disposed
 */
@Composable
public fun MCDPGEmbedControlledVideo(
    mediaSource: VideoAmaliaMediaSource,
    preferredPlaybackOptions: PlaybackOptions,
    viewPool: MCDPGEmbedViewPool,
    modifier: Modifier = Modifier,
    pauseOnDispose: Boolean = false,
) {
    // For example, identifier "abc" gives key "MCDPGEmbedControlledVideo_abc", so calls with the
    // same source share one pool entry.
    val key = "MCDPGEmbedControlledVideo_" +
            mediaSource.uniqueIdentifier
    // Runs on every recomposition and before the wrapper, so a newly created view sees these
    // options.
    mediaSource.playbackOptions = preferredPlaybackOptions
    AmaliaEmbedViewWrapper(
        key = key,
        viewPool = viewPool,
        createView = { context ->
            createView(
                context = context,
                state = mediaSource
            )
        },
        modifier = modifier,
        onDisposeAction = { videoView ->
            if (pauseOnDispose) {
                val playerManager = videoView.playerManager
                if (playerManager != null) {
                    val currentSource = playerManager.src
                    // A null source is not treated as live and falls through to pause.
                    if (currentSource != null && currentSource.isLive) {
                        playerManager.release()
                    } else {
                        playerManager.pause()
                    }
                }
            }
        },
    )
}
