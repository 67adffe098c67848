/*
 * Holds the game data module's settings, which are built through a DSL builder whose defaults
 * apply to anything the caller leaves unset.
 */
package nl.garnolin.mcdpg.amalia.game.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public data class AmaliaGameDataSettings(
    public val isLegacyGameDeviceIdEnabled: Boolean,
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {

        /**
         * The default of false means the legacy game device id stays disabled unless the builder
         * lambda turns it on.
         */
        public var isLegacyGameDeviceId: Boolean = false

        public fun build(): AmaliaGameDataSettings = AmaliaGameDataSettings(
            isLegacyGameDeviceIdEnabled = isLegacyGameDeviceId,
        )
    }
}
