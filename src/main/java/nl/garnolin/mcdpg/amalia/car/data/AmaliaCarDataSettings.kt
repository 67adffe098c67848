package nl.garnolin.mcdpg.amalia.car.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaCarDataSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        /**
         * The Builder has no options, so every build returns an empty settings instance.
         */
        fun build() = AmaliaCarDataSettings()
    }
}
