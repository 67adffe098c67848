package ads.config.builder

import ads.config.AdConfig

/**
 * Builds the config of a slot that shows no ad from a static config of type T.
 */
interface DisabledAdConfigBuilder<T> {
    fun build(configObject: T): AdConfig.Disabled
}
