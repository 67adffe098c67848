package ads.config.builder

import ads.config.AdConfig

/**
 * Builds a Teads slot config from a static config of type T.
 */
interface TeadsAdConfigBuilder<T> {
    fun build(configObject: T): AdConfig.Teads
}
