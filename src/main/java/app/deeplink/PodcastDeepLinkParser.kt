/*
 * Turns a deep-link string into a PodcastDeepLink target, or null when nothing fits. A UriMatcher
 * built once per instance maps three path shapes under any authority to the codes 1 to 3. The
 * `when` in parse turns each code into the podcast home, a podcast detail route or an episode
 * player.
 */
package app.deeplink

import android.content.UriMatcher
import android.net.Uri
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

class PodcastDeepLinkParser() {

    private val podcastPodcastsDeeplink = "podcasts"
    private val podcastPodcastDetailDeeplink = "podcasts/*"
    private val podcastEpisodeDetailDeeplink = "podcasts/aflevering/*"

    private val WILDCARD = "*"

    /**
     * Codes 1 to 3 must stay in step with the branches of the `when` in parse, because any
     * unhandled code falls through to null.
     */
    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(WILDCARD, podcastPodcastsDeeplink, 1)
        addURI(WILDCARD, podcastEpisodeDetailDeeplink, 2)
        addURI(WILDCARD, podcastPodcastDetailDeeplink, 3)
    }

    // The id is the part of the path segment before the first dash.
    private fun parseId(id: String): String? {
        // split always yields at least one element, so first never throws; a segment that starts
        // with a dash gives an empty id and so null.
        return id
            .split("-")
            .first()
            .takeUnless { it.isEmpty() }
    }

    fun parse(deepLink: String): PodcastDeepLink? {
        val uri = Uri.parse(deepLink)
        val pathSegments = uri.pathSegments
        return when (matcher.match(uri)) {
            1 -> {
                PodcastDeepLink.Destination(MCDPGPodcastDestinationRoute.getHome())
            }

            2 -> {
                // Index 2 is the segment after "aflevering": "/podcasts/aflevering/987-title"
                // yields "987".
                val episodeId = parseId(pathSegments[2]) ?: return null
                PodcastDeepLink.Player(episodeId)
            }

            3 -> {
                // Index 1 is the segment after "podcasts": "/podcasts/42-show" yields "42"; an
                // empty id aborts with null.
                val podcastId = parseId(pathSegments[1]) ?: return null
                PodcastDeepLink.Destination(MCDPGPodcastDestinationRoute.getDetail(podcastId))
            }

            else -> null
        }
    }
}
