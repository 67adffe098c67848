package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font

import k2.m0_2

/**
 * As a data class, it gets equality and copy() across all eight text roles.
 */
internal data class PodcastDestinationTypography(
    val toolbarText: m0_2,
    val sectionTitle: m0_2,
    val viewAllButtonText: m0_2,
    val title: m0_2,
    val smallBody: m0_2,
    val largeBody: m0_2,
    val callToAction: m0_2,
    val episodeProgress: m0_2
)
