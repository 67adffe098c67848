/*
 * Groups the podcast screens' text styles into one immutable value, with data-class equality and
 * copy for overriding single styles.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font

import androidx.compose.ui.text.TextStyle

data class PodcastDestinationTypography(
    val toolbarText: TextStyle,
    val sectionTitle: TextStyle,
    val viewAllButtonText: TextStyle,
    val title: TextStyle,
    val smallBody: TextStyle,
    val largeBody: TextStyle,
    val callToAction: TextStyle,
    val episodeProgress: TextStyle
)
