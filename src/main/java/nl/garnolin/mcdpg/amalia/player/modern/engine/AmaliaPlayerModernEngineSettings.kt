/*
 * Settings for the modern engine module. The builder has no options, and build returns a settings
 * instance with no state.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaPlayerModernEngineSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build() = AmaliaPlayerModernEngineSettings()
    }
}
