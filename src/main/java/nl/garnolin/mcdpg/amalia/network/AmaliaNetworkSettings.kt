/*
 * Holds the network module's configuration, built through a DSL Builder that defaults to
 * Production for API calls and to no interceptors.
 */
package nl.garnolin.mcdpg.amalia.network

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import okhttp3.Interceptor

data class AmaliaNetworkSettings(
    val apiEnvironment: AmaliaEnvironment,
    val adsEnvironment: AmaliaEnvironment,
    val networkInterceptors: List<Interceptor>,
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        var apiEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production
        /**
         * Follows apiEnvironment unless set explicitly.
         */
        var adsEnvironment: AmaliaEnvironment? = null
        var networkInterceptors: List<Interceptor> = emptyList()

        /**
         * Resolves the ads fallback at build time: with apiEnvironment set to some environment X
         * and adsEnvironment left null, both fields come out as X.
         */
        fun build() = AmaliaNetworkSettings(
            apiEnvironment = apiEnvironment,
            adsEnvironment = adsEnvironment ?: apiEnvironment,
            networkInterceptors = networkInterceptors,
        )
    }
}
