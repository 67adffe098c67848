package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import java.net.URI

class NavLinkMapper {

    fun mapToDomain(link: Link?): NavLink {
        // Default to "None"
        if (link == null) return NavLink.None

        // Check if we can parse the "to" link
        val to = link.to ?: return NavLink.None

        // Check if we have a destination-specific link
        val linkPath = to.getLinkPath()
        // Only the parsed URI path is checked, so a full URL whose path starts with "/podcasts"
        // also matches. The prefix check also accepts paths such as "/podcastsx".
        return if (linkPath?.startsWith("/podcasts") == true) {
            NavLink.PodcastDestination
        } else {
            // Default to internal/external link
            mapDefaultLink(to, link.isExternal)
        }
    }

    fun mapPodcastShowLinkToDomain(link: Link?): NavLink {
        // Default to "None"
        if (link == null) return NavLink.None

        // Check if we can parse the "to" link
        val to = link.to ?: return NavLink.None

        // Extract the show id from the link
        val showId = to.substringAfterLast("-")
        return NavLink.PodcastShow(showId)
    }

    private fun mapDefaultLink(
        to: String,
        external: Boolean,
    ): NavLink =
        when (external) {
            true -> NavLink.External(to)
            false -> NavLink.Internal(to)
        }

    /**
     * A string that is not a valid URI gives null instead of throwing, so mapToDomain falls back
     * to an internal or external link.
     */
    private fun String.getLinkPath(): String? = runCatching { URI(this) }.getOrNull()?.path
}
