package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction

/**
 * Action handler that ignores every action.
 */
internal object EmptyPodcastHomeActionHandler : (PodcastHomeAction) -> Unit {
    /**
     * Every caller shares this one object; no action has any effect.
     */
    override fun invoke(data: PodcastHomeAction) {
        /* `No Code` */
    }
}
