/*
 * Builds flags from an optional InitConfig; snowplowEnabled is true only when its snowplow field
 * is non-null.
 */
package be.pellatix.tracking.config

data class FeatureFlags(val snowplowEnabled: Boolean) {
    companion object {
        fun fromConfig(config: InitConfig?) =
            FeatureFlags(config?.snowplow != null)
    }
}
