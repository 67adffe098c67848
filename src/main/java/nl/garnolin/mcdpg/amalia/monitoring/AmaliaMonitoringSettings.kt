package nl.garnolin.mcdpg.amalia.monitoring

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no options; build() returns a new instance with nothing configured.
 */
class AmaliaMonitoringSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaMonitoringSettings {
            return AmaliaMonitoringSettings()
        }
    }
}
