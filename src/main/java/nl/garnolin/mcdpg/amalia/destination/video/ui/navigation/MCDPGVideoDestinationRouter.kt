package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.app.Activity

/**
 * Component handling navigation from the video destination to the podcast feature
 */
interface MCDPGVideoDestinationRouter {

    /**
     * Opens the podcast destination from the given activity.
     */
    fun openPodcastDestination(activity: Activity)

    /**
     * Opens the podcast show with the given id from the given activity.
     */
    fun openPodcastShow(activity: Activity, showId: String)
}
