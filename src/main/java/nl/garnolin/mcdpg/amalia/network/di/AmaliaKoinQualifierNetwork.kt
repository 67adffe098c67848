package nl.garnolin.mcdpg.amalia.network.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

/**
 * Named qualifiers let Koin tell apart the two AmaliaHttpClient instances, which share one type.
 */
internal object AmaliaKoinQualifierNetwork : AmaliaKoinQualifier {
    /**
     * Qualifier for the MC World HTTP client instance.
     */
    val mcWorldHttpClient = name("mcWorldHttpClient")

    /**
     * Qualifier for the Omny HTTP client instance.
     */
    val omnyHttpClient = name("omnyHttpClient")

    /**
     * Qualifier for the Lenient JSON used by multiple API services.
     */
    val apiLenientJson = name("apiLenientJson")
}
