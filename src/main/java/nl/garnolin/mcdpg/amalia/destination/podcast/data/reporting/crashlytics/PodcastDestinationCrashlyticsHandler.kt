/*
 * Records each throwable through AmaliaCrashlytics after wrapping it in
 * PodcastDestinationCrashlyticsThrowable, so reports carry this module's type and message prefix.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

class PodcastDestinationCrashlyticsHandler(
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {
    fun handleThrowable(throwable: Throwable) {
        amaliaCrashlytics.recordException(
            PodcastDestinationCrashlyticsThrowable(throwable),
        )
    }
}
