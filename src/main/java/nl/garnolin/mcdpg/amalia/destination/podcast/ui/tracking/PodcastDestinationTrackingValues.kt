/*
 * Holds fixed call-to-action labels and button types used in podcast destination tracking events.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

object PodcastDestinationTrackingValues {

    object InteractionEventCallToAction {
        const val play = "afspelen"
    }

    object CallToActionEvent {
        object PlayFirstEpisode {
            const val name = "luisteren"
            const val type = "button"
        }
    }
}
