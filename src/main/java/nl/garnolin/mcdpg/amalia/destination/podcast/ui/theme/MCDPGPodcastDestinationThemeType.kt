/*
 * Selects which of two colour sets, light or dark, a theme uses.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

public enum class MCDPGPodcastDestinationThemeType {
    Light,
    Dark,
}
