package nl.garnolin.mcdpg.amalia.car.ui

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * A feature flag for optionally available features in the [AmaliaCarUiModule].
 *
 * Configured via the [AmaliaCarUiSettings.Builder]. See [AmaliaModuleFeature].
 *
 * @see AmaliaModuleFeatureRegistry
 */
enum class AmaliaCarUiFeature : AmaliaModuleFeature {
    /**
     * The radio tab.
     */
    RadioTab,
}
