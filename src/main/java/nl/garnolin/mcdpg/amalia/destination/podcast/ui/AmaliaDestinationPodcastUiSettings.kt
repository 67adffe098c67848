/*
 * Holds the podcast destination UI configuration, built through the nested DSL Builder. Colours
 * and navigator are required up front, and all other values are optional properties set inside the
 * builder lambda. The enabled-feature flags are worked out once from the feature registry when the
 * settings object is created.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

class AmaliaDestinationPodcastUiSettings(
    val features: AmaliaModuleFeatureRegistry<AmaliaDestinationPodcastUiFeature>,
    val navigator: PodcastDestinationNavigator,
    val titleFont: AmaliaModuleSettingsFont?,
    val bodyFont: AmaliaModuleSettingsFont?,
    val primaryColor: AmaliaModuleSettingsColor,
    val secondaryColor: AmaliaModuleSettingsColor,
    val toolbarText: String?,
    val toolbarImage: Int?,
    val premiumLabelListImage: Int,
    val premiumLabelInlineImage: Int,
) : AmaliaModuleSettings {
    /**
     * Colours and navigator come from the constructor, and the other values start at null or 0.
     * Features start as an empty registry, so both feature flags are false unless features is
     * called.
     */
    @AmaliaModuleDsl
    class Builder(
        private val primaryColor: AmaliaModuleSettingsColor,
        private val secondaryColor: AmaliaModuleSettingsColor,
        private val navigator: PodcastDestinationNavigator,
    ) {
        /**
         * Registry of features for the Podcast Destination Module
         *
         * Example: [AmaliaDestinationPodcastUiFeature.Bookmark]
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaDestinationPodcastUiFeature> =
            AmaliaModuleFeatureRegistry(emptySet())

        var bodyFont: AmaliaModuleSettingsFont? = null

        var titleFont: AmaliaModuleSettingsFont? = null

        var toolbarText: String? = null

        var toolbarImage: Int? = null

        /**
         * Left at 0 unless the caller sets it, and passed unchanged as premiumLabelListImage.
         */
        var premiumLabelList: Int = 0

        var premiumLabelInline: Int = 0

        /**
         * Copies the builder's current values, renaming the two premium label properties to their
         * Image-suffixed settings names.
         */
        fun build(): AmaliaDestinationPodcastUiSettings = AmaliaDestinationPodcastUiSettings(
            features = features,
            navigator = navigator,
            titleFont = titleFont,
            bodyFont = bodyFont,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            toolbarText = toolbarText,
            toolbarImage = toolbarImage,
            premiumLabelListImage = premiumLabelList,
            premiumLabelInlineImage = premiumLabelInline,
        )

        /**
         * Each call builds a new registry and replaces the previous one instead of merging with
         * it, so only the last call's features take effect.
         */
        fun features(
            featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaDestinationPodcastUiFeature>.() -> Unit,
        ) {
            val registryBuilder = AmaliaModuleFeatureRegistry.Builder<AmaliaDestinationPodcastUiFeature>()
            featuresBuilder(registryBuilder)
            features = registryBuilder.build()
        }
    }

    /**
     * Read once at construction. The registry is immutable here, so the flag cannot change
     * afterwards.
     */
    val isBookmarkingEnabled: Boolean =
        features.contains(AmaliaDestinationPodcastUiFeature.Bookmark)
    val isFavouritesEnabled: Boolean =
        features.contains(AmaliaDestinationPodcastUiFeature.Favourites)
}
