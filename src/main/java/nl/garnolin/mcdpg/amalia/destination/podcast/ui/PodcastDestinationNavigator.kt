package nl.garnolin.mcdpg.amalia.destination.podcast.ui

/**
 * Navigation the podcast destination hands back to the hosting app.
 */
interface PodcastDestinationNavigator {
    /**
     * Opens the app's "my list" section.
     */
    fun openMyList()
}
