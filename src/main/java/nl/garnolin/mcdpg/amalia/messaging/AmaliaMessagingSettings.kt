package nl.garnolin.mcdpg.amalia.messaging

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no options; build() returns a new instance with nothing configured.
 */
class AmaliaMessagingSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaMessagingSettings {
            return AmaliaMessagingSettings()
        }
    }
}
