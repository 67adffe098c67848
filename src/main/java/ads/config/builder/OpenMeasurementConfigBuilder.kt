package ads.config.builder

import ads.config.AdConfig

/**
 * Builds the config of an HTML ad measured with Open Measurement from a static config of type T.
 */
interface OpenMeasurementConfigBuilder<T> {
    fun build(configObject: T): AdConfig.LorviTor
}
