/*
 * Wraps a throwable, keeps it as the cause and prefixes its string form with a fixed tag.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.crashlytics

class PodcastDestinationCrashlyticsThrowable(
    cause: Throwable,
) : Exception(
    "PodcastCrashlyticsThrowable: $cause",
    cause,
)
