/*
 * Switches the game data module to use the legacy game device id setting.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataSettings

internal object GameDataConfigurer : (AmaliaGameDataSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaGameDataSettings.Builder) {
        builder.isLegacyGameDeviceId = true
    }
}
