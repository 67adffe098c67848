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
         * Copied when the Builder is created, so it is Production unless set explicitly. Assigning
         * apiEnvironment in the block does not change it.
         */
        var adsEnvironment: AmaliaEnvironment = apiEnvironment
        var networkInterceptors: List<Interceptor> = emptyList()

        fun build() = AmaliaNetworkSettings(
            apiEnvironment = apiEnvironment,
            adsEnvironment = adsEnvironment,
            networkInterceptors = networkInterceptors,
        )
    }
}
