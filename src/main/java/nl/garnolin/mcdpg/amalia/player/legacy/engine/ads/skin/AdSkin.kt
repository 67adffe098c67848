/*
 * Contract for ad overlay skins: expose views the ad SDK should treat as friendly obstructions,
 * bind to a player manager, and report control clicks.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin

import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

interface AdSkin {
    fun provideFriendlyObstructions(): List<FriendlyObstruction>
    fun bindWith(playerManager: PlayerManagerLegacy)

    /**
     * A null manager or null state machine drops the click silently, so skins can call this before
     * they are bound.
     */
    fun notifyControlClicked(playerManager: PlayerManagerLegacy?, control: Control) {
        playerManager?.stateMachine?.onControlClicked(control)
    }
}
