package app.config

/**
 * Represents a store that can store and retrieve configuration parameters.
 */
interface ConfigStore {

    /**
     * Retrieves the config from the cache, if any.
     *
     * @return the cached String or null if there is no cache available.
     */
    fun getConfig(): String?

    /**
     * Stores the provided [config] in the store.
     */
    fun putConfig(config: String)
}
