package nl.garnolin.mcdpg.amalia.destination.common.ui

import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.MCDPGDestinationSpacingProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Settings for configuring the common destination UI components.
 *
 * This class is used to provide common configuration options for destination screens,
 * such as spacing and layout providers.
 *
 * @property spacingProvider Provides consistent spacing values for layout elements within the destination components.
 */
class AmaliaDestinationCommonUiSettings(val spacingProvider: MCDPGDestinationSpacingProvider) : AmaliaModuleSettings {
    /**
     * A DSL builder for configuring the settings.
     */
    @AmaliaModuleDsl
    class Builder {
        /**
         * This default is used when the DSL block does not assign a provider, so build always has
         * a value to pass on.
         */
        var spacingProvider: MCDPGDestinationSpacingProvider = MCDPGDestinationSpacingProvider()

        /**
         * This copies the current reference. Reassigning spacingProvider after build does not
         * change settings that were already returned.
         */
        fun build(): AmaliaDestinationCommonUiSettings =
            AmaliaDestinationCommonUiSettings(
                spacingProvider = spacingProvider,
            )
    }
}
