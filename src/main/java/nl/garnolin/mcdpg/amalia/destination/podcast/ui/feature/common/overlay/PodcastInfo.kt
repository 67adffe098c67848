/*
 * Overlay data: a title, an image URL and an optional description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

data class PodcastInfo(val title: String, val description: String?, val imageUrl: String)
