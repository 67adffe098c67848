/*
 * Closed set of link targets, so a `when` over NavLink can be exhaustive; None and
 * PodcastDestination are singletons that carry no data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

public sealed interface NavLink {
    public object None : NavLink

    public data class Internal(val link: String) : NavLink

    public data class External(val link: String) : NavLink

    public data class PodcastShow(val id: String) : NavLink

    public object PodcastDestination : NavLink
}
