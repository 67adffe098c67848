package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

/**
 * Koin qualifiers for tracking-specific dependencies.
 */
internal object AmaliaKoinQualifierTracking : AmaliaKoinQualifier {

    /**
     * Named dependency for injecting the HTTP client used for external tracking.
     */
    val externalTrackingHttpClient = name("externalTrackingHttpClient")
}
