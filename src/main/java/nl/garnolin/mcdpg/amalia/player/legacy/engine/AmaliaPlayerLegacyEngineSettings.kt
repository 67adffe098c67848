package nl.garnolin.mcdpg.amalia.player.legacy.engine

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaPlayerLegacyEngineSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        /**
         * The Builder has no options, so every build returns an empty settings instance.
         */
        fun build() = AmaliaPlayerLegacyEngineSettings()
    }
}
