/*
 * Holds the audio playback module settings, a registry of AmaliaAudioPlaybackFeature values. These
 * are built through a DSL Builder whose features block replaces the registry and whose build wraps
 * it.
 */
package nl.garnolin.mcdpg.amalia.audio.playback

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaAudioPlaybackSettings(
    val features: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature>,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {

        /**
         * Defaults to a registry over an empty set, so calling build without a features call
         * yields no features.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature> =
            AmaliaModuleFeatureRegistry(emptySet())

        fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaAudioPlaybackFeature>.() -> Unit) {
            // Each call builds a fresh registry and replaces the previous one, so calling features
            // twice keeps only the second block's result.
            features = AmaliaModuleFeatureRegistry
                .Builder<AmaliaAudioPlaybackFeature>()
                .apply(featuresBuilder)
                .build()
        }

        fun build(): AmaliaAudioPlaybackSettings {
            return AmaliaAudioPlaybackSettings(features)
        }
    }
}
