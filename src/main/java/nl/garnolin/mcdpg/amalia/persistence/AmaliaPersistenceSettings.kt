package nl.garnolin.mcdpg.amalia.persistence

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no options; build() returns a new instance with nothing configured.
 */
class AmaliaPersistenceSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPersistenceSettings {
            return AmaliaPersistenceSettings()
        }
    }
}
