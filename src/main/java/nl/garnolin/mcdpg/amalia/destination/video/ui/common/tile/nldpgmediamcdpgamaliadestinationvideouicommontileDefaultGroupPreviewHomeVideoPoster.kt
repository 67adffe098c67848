package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

/**
 * Static composable lambda that renders [PreviewHomeVideoPoster].
 */
internal val homeVideoPosterPreviewLambda: @Composable () -> Unit =  { PreviewHomeVideoPoster() }
