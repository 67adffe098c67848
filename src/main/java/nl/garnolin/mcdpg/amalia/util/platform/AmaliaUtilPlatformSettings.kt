package nl.garnolin.mcdpg.amalia.util.platform

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no options; build() returns a new instance with nothing configured.
 */
class AmaliaUtilPlatformSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaUtilPlatformSettings {
            return AmaliaUtilPlatformSettings()
        }
    }
}
