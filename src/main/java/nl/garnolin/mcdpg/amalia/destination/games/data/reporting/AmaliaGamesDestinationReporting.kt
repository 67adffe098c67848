/*
 * Forwards any throwable from the games destination to the crashlytics handler, which wraps and
 * records it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.GamesDestinationCrashlyticsHandler

class AmaliaGamesDestinationReporting(
    private val crashlyticsHandler: GamesDestinationCrashlyticsHandler,
) {
    fun handleException(throwable: Throwable) {
        crashlyticsHandler.handleThrowable(throwable)
    }
}
