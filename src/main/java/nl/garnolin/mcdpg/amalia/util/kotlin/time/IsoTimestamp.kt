package nl.garnolin.mcdpg.amalia.util.kotlin.time

import java.time.Instant

/**
 * The current moment as an ISO-8601 UTC timestamp, e.g. "2024-05-01T12:30:15.123Z".
 */
fun getIsoTimestamp(): String = Instant.now().toString()
