/*
 * Experiments settings carry no fields, so the DSL builder's build returns a new empty instance on
 * each call.
 */
package nl.garnolin.mcdpg.amalia.experiments

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaExperimentsSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaExperimentsSettings {
            return AmaliaExperimentsSettings()
        }
    }
}
