/*
 * Passes podcast destination exceptions to the Crashlytics handler so they get recorded.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting

import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.crashlytics.PodcastDestinationCrashlyticsHandler

class AmaliaPodcastDestinationReporting(
    private val crashlyticsHandler: PodcastDestinationCrashlyticsHandler,
) {
    fun handleException(throwable: Throwable) {
        crashlyticsHandler.handleThrowable(throwable)
    }
}
