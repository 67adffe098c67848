package nl.garnolin.mcdpg.amalia.util.kotlin

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no options; build() returns a new instance with nothing configured.
 */
class AmaliaUtilKotlinSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaUtilKotlinSettings {
            return AmaliaUtilKotlinSettings()
        }
    }
}
