/*
 * Holds fixed density-independent sizes for the podcast home layout: item widths, horizontal
 * padding and spacings.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object PodcastHomeDefaults {
    val albumWidth: Dp = Dp(144f)

    val episodeWidth: Dp = Dp(298f)

    val highlightWidth: Dp = Dp(144f)

    val horizontalPadding: Dp = Dp(10f)

    val itemSpacing: Dp = Dp(10f)

    val sectionSpacing: Dp = Dp(28f)
}
