/*
 * Exception wrapper whose message embeds the cause's toString and that keeps the cause attached.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics

public class VideoDestinationCrashlyticsThrowable(
    cause: Throwable,
) : Exception(
        "VideoCrashlyticsThrowable: $cause",
        cause,
    )
