package nl.garnolin.mcdpg.amalia.common.data.config

import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Store the Amalia config.
 */
internal class AmaliaConfigStore(
    private val cache: AmaliaCache,
) {
    private val configKey = "MCDPG_CONFIG"

    /**
     * Holds the default until init() finds a readable cached value or updateConfig() replaces it.
     */
    var config = AmaliaConfig()
        private set

    private val listeners = arrayListOf<(AmaliaConfig) -> Unit>()

    /**
     * Initialize the config from the cache.
     */
    fun init() {
        var cachedConfig: AmaliaConfig? = null
        try {
            val json = cache.getString(configKey + "_json", "")
            // An empty or "null" string means nothing usable was cached, so config keeps its
            // current value.
            if (json.orEmpty().isNotEmpty() && json.orEmpty() != "null") {
                cachedConfig = cache.gson.fromJson(json, AmaliaConfig::class.java) as AmaliaConfig
            }
        } catch (e: Exception) {
            // Drop a cached value that cannot be parsed
            cache.log("Exception: $e")
            // Clears the entry so the unreadable value is not parsed again on the next init().
            cache.setString(configKey + "_json", "")
        }

        if (cachedConfig != null) {
            config = cachedConfig
        }
    }

    /**
     * Notify all listeners that the config has been set.
     */
    fun notifyConfigSet() {
        // Listeners run on the calling thread. From the fetcher, that is the IO dispatcher.
        listeners.forEach { observer ->
            observer(config)
        }
    }

    /**
     * Update the config with the specified [config] and save it to the cache.
     */
    fun updateConfig(config: AmaliaConfig) {
        cache.setObject(configKey, config)
        // Does not notify listeners. Call notifyConfigSet() for that.
        this.config = config
    }

    /**
     * Register a [listener] for config change.
     */
    fun addConfigListener(listener: (AmaliaConfig) -> Unit) {
        listeners.add(listener)
    }
}
