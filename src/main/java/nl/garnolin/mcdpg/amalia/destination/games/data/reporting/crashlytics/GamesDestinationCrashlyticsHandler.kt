/*
 * Wraps each throwable in GamesDestinationCrashlyticsThrowable before recording, so reports from
 * this area share one exception type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

class GamesDestinationCrashlyticsHandler(
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {
    fun handleThrowable(throwable: Throwable) {
        amaliaCrashlytics.recordException(GamesDestinationCrashlyticsThrowable(throwable))
    }
}
