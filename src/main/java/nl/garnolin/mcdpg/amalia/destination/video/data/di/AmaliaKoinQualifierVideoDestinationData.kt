package nl.garnolin.mcdpg.amalia.destination.video.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

/**
 * Koin qualifiers used in the data layer of the `Video` destination.
 *
 * @see AmaliaKoinQualifier
 */
object AmaliaKoinQualifierVideoDestinationData : AmaliaKoinQualifier {

    /**
     * Qualifier for the HTTP client used for mc video requests.
     */
    val mcVideosHttpClient = name("mcVideosHttpClient")
}
