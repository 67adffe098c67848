package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.runtime.Composable

/**
 * Wraps PreviewPremiumLabelInline as a composable value so it can be passed around.
 */
val DefaultGroupPreviewPremiumLabelInline: @Composable () -> Unit = {
    PreviewPremiumLabelInline()
}
