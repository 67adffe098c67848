/*
 * Wraps the AdSettings returned by the ad settings call. @Keep keeps the class from being removed
 * or renamed during shrinking.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.dto

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.model.AdSettings

@Keep
data class AdSettingsResultDTO(
    val settings: AdSettings,
)
