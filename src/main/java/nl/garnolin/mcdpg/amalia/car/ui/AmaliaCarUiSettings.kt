/*
 * Holds the car UI feature registry and builds it through a DSL: the builder starts with an empty
 * registry, and features() replaces it with one built from the caller's block.
 */
package nl.garnolin.mcdpg.amalia.car.ui

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaCarUiSettings(
    val features: AmaliaModuleFeatureRegistry<AmaliaCarUiFeature>
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        private var features: AmaliaModuleFeatureRegistry<AmaliaCarUiFeature> = AmaliaModuleFeatureRegistry(emptySet())

        /**
         * See [AmaliaModuleFeatureRegistry].
         */
        fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaCarUiFeature>.() -> Unit) {
            val builder = AmaliaModuleFeatureRegistry.Builder<AmaliaCarUiFeature>()
            featuresBuilder(builder)
            // Each call replaces the whole registry rather than adding to it, so a second features
            // block discards the first.
            features = builder.build()
        }

        fun build(): AmaliaCarUiSettings {
            return AmaliaCarUiSettings(
                features
            )
        }
    }
}
