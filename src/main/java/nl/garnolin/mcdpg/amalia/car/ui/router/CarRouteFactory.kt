/*
 * Builds car route paths by putting an id in place of the "*" in a CarRouter path pattern; for
 * example createPlayEpisodeRoute("42") gives "/episode/42".
 */
package nl.garnolin.mcdpg.amalia.car.ui.router

class CarRouteFactory {

    companion object {
        private const val WILDCARD: String = "*"
    }

    fun createPlayEpisodeRoute(episodeId: String): String =
        CarRouter.PATH_EPISODE_PLAY.replaceFirstWildcard(episodeId)

    fun createPlayRadioStation(stationStream: String): String =
        CarRouter.PATH_PLAY_RADIO.replaceFirstWildcard(stationStream)

    fun createPodcastDetailRoute(podcastId: String): String =
        CarRouter.PATH_PODCAST_DETAIL.replaceFirstWildcard(podcastId)

    /**
     * Replaces every "*", not just the first, and each pattern used here holds exactly one.
     */
    private fun String.replaceFirstWildcard(value: String) = replace(WILDCARD, value)
}
