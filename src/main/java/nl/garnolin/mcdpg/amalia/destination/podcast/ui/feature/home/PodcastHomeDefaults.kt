package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import a3.h_2

/**
 * Album and highlight widths share the value 144.
 */
internal object PodcastHomeDefaults {
    val albumWidth: h_2 = h_2(144f)

    val episodeWidth: h_2 = h_2(298f)

    val highlightWidth: h_2 = h_2(144f)

    val horizontalPadding: h_2 = h_2(10f)

    val itemSpacing: h_2 = h_2(10f)

    val sectionSpacing: h_2 = h_2(28f)
}
