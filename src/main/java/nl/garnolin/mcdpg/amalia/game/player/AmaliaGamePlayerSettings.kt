/*
 * Game player settings carry no values, and the builder's only job is to produce a new settings
 * instance.
 */
package nl.garnolin.mcdpg.amalia.game.player

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * [AmaliaGamePlayerModule] settings
 *
 */
class AmaliaGamePlayerSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        /**
         * Has no fields to read, so every call returns a separate, empty settings object.
         */
        fun build(): AmaliaGamePlayerSettings {
            return AmaliaGamePlayerSettings()
        }
    }
}
