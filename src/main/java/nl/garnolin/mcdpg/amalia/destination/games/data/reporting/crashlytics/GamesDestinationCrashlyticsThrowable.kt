/*
 * Exception whose message embeds the cause's string form and which keeps the cause chained.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

class GamesDestinationCrashlyticsThrowable(
    cause: Throwable,
) : Exception("GamesDestinationCrashlyticsThrowable: $cause", cause)
