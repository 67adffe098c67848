/*
 * Holds the podcast UI settings and a mutable builder that collects them. Callers set the two
 * label values and may call features; build then copies the builder's current state into an
 * immutable settings instance.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public data class AmaliaPodcastUiSettings(
    val features: AmaliaModuleFeatureRegistry<AmaliaPodcastUiFeature>,
    val premiumLabelListImage: Int,
    val premiumLabelInlineImage: Int
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * Copied into premiumLabelListImage by build; stays 0 if never assigned, as does
         * premiumLabelInline.
         */
        public var premiumLabelList: Int = 0

        public var premiumLabelInline: Int = 0

        /**
         * Starts as a registry over an empty set, so building without calling features yields no
         * features.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaPodcastUiFeature> =
            AmaliaModuleFeatureRegistry(emptySet())

        public fun build(): AmaliaPodcastUiSettings {
            return AmaliaPodcastUiSettings(
                features,
                premiumLabelList,
                premiumLabelInline
            )
        }

        public fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaPodcastUiFeature>.() -> Unit) {
            // Each call replaces the registry rather than merging into it, so only the last
            // features block counts.
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaPodcastUiFeature>().apply(featuresBuilder).build()
        }
    }
}
