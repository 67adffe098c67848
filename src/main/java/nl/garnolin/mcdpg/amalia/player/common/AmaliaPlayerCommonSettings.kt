/*
 * Holds the player's common settings and a DSL builder for them: buffer settings, two interval
 * values and a feature registry. Callers set builder properties, which start at defaults, and may
 * call features inside the lambda. build then copies the current values into an immutable settings
 * object.
 */
package nl.garnolin.mcdpg.amalia.player.common

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public data class AmaliaPlayerCommonSettings(
    public val bufferSettings: BufferSettings,
    public val progressionInterval: kotlin.Long,
    public val stateInterval: kotlin.Long,
    public val features: AmaliaModuleFeatureRegistry<AmaliaPlayerCommonFeature>,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * Starts as an empty registry, so features stays empty unless features is called. Each
         * call runs the lambda on a new builder and replaces the registry, so entries from earlier
         * calls are lost.
         */
        private var features = AmaliaModuleFeatureRegistry<AmaliaPlayerCommonFeature>(emptySet())

        public var bufferSettings: BufferSettings = BufferSettings()
        public var progressionInterval: kotlin.Long = DEFAULT_PROGRESS_INTERVAL
        public var stateInterval: kotlin.Long = DEFAULT_STATE_INTERVAL

        public fun features(featuresBuilder: (AmaliaModuleFeatureRegistry.Builder<AmaliaPlayerCommonFeature>.() -> Unit)) {
            val builder = AmaliaModuleFeatureRegistry.Builder<AmaliaPlayerCommonFeature>()
            featuresBuilder(builder)

            features = builder.build()
        }

        public fun build(): AmaliaPlayerCommonSettings = AmaliaPlayerCommonSettings(
            bufferSettings = bufferSettings,
            progressionInterval = progressionInterval,
            stateInterval = stateInterval,
            features = features,
        )
    }

    public companion object {
        private const val DEFAULT_PROGRESS_INTERVAL: kotlin.Long = 250
        private const val DEFAULT_STATE_INTERVAL: kotlin.Long = 1000
    }
}
