package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

/**
 * Static composable lambda that renders [PreviewPodcastShow].
 */
internal val defaultGroupPodcastShowPreviewLambda: @Composable () -> Unit =  { PreviewPodcastShow() }
