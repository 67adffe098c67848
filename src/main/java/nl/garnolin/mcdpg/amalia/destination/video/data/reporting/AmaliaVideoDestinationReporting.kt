/*
 * Entry point for reporting video-destination exceptions. Each call hands the throwable unchanged
 * to the Crashlytics handler.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.reporting

import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics.VideoDestinationCrashlyticsHandler

class AmaliaVideoDestinationReporting(
    private val crashlyticsHandler: VideoDestinationCrashlyticsHandler,
) {
    fun handleException(throwable: Throwable) {
        crashlyticsHandler.handleThrowable(throwable = throwable)
    }
}
