/*
 * Records each throwable through AmaliaCrashlytics after wrapping it in
 * VideoDestinationCrashlyticsThrowable, so the original stays reachable as the cause.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

class VideoDestinationCrashlyticsHandler(
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {
    fun handleThrowable(throwable: Throwable) {
        amaliaCrashlytics.recordException(
            throwable = VideoDestinationCrashlyticsThrowable(cause = throwable),
        )
    }
}
