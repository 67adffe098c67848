package app.dynamicconfig

import app.config.ConfigCache
import app.config.ConfigFallbackStore
import app.config.ConfigStore
import app.network.HomePageService
import app.network3.ApiServices

class DynamicConfigLoaderImpl(
    private val configNetworkService: HomePageService =
        ApiServices.getConfigService(),
    private val configurationStorage: ConfigStore = ConfigCache.getOrCreate(),
    private val configFallbackStorage: ConfigFallbackStore = ConfigFallbackStore()
) : ConfigLoader {

    // Loads configuration from fallback local storage
    private fun readFallbackConfig() : String {
        try {
            return configFallbackStorage.readFallbackConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "{}" //returns default json
    }

    // Requests configuration from network.
    // after request is updated in local storage
    private suspend fun requestConfigFromNetwork(): String {
        try {
            val configString = configNetworkService.fetchHome()
            // updates the existing cache
            configurationStorage.putConfig(configString)
            configFallbackStorage.writeFallbackConfig(configString)
            return configString
        } catch (e: Exception) {
            e.printStackTrace()
            // load right now from disk
            return readFallbackConfig()
        }
    }

    // Loads data from configuration cache
    override suspend fun loadConfig(): String = configurationStorage.getConfig() ?: requestConfigFromNetwork()


}
