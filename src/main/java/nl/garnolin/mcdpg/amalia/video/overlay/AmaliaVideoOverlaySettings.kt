package nl.garnolin.mcdpg.amalia.video.overlay

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Settings class for configuring Amalia video overlay.
 *
 * @property features Specifies which features are enabled or disabled for the overlay module.
 */
public data class AmaliaVideoOverlaySettings(
    val features: AmaliaModuleFeatureRegistry<AmaliaVideoOverlayFeature>,
) : AmaliaModuleSettings {
    /**
     * A builder class for constructing an instance of [AmaliaVideoOverlaySettings].
     */
    @AmaliaModuleDsl
    public class Builder {
        /**
         * By default no feature is allowed, so Share stays off unless features { } is called.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaVideoOverlayFeature> =
            AmaliaModuleFeatureRegistry(
                features = emptySet(),
            )

        /**
         * Each call builds a fresh registry and replaces the previous one, so the last call wins
         * and nothing is merged.
         */
        public fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaVideoOverlayFeature>.() -> Unit) {
            features =
                AmaliaModuleFeatureRegistry.Builder<AmaliaVideoOverlayFeature>().apply(featuresBuilder).build()
        }

        /**
         * Builds an instance of [AmaliaVideoOverlaySettings] based on the current configuration of the builder.
         *
         * @return A new instance of [AmaliaVideoOverlaySettings].
         */
        public fun build(): AmaliaVideoOverlaySettings =
            AmaliaVideoOverlaySettings(
                features = features,
            )
    }
}
