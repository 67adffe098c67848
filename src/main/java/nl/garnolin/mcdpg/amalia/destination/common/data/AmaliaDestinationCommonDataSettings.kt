package nl.garnolin.mcdpg.amalia.destination.common.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * The common destination data module has nothing to configure yet; the Builder exists so the app
 * configures it like every other module.
 */
public class AmaliaDestinationCommonDataSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaDestinationCommonDataSettings = AmaliaDestinationCommonDataSettings()
    }
}
