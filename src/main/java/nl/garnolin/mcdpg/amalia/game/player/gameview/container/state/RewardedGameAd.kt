/*
 * Shows a rewarded ad and turns the ad container's events into a start signal and a reward outcome
 * for the caller.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

@Composable
internal fun RewardedGameAd(
    config: AmaliaGameConfig,
    onAdStarted: () -> Unit,
    onAdReward: (TransmittableGameEvent.AdBreakEnded.Type) -> Unit
) = GameAdContainer(config, GameAdType.Rewarded) {
    // FirstTimeReady reports the start. Completed grants the reward and Error rejects it, so both
    // endings reach onAdReward. Every other event is ignored.
    when (it) {
        GameAdContainerEvent.FirstTimeReady -> onAdStarted()
        GameAdContainerEvent.Completed -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardGranted)
        GameAdContainerEvent.Error -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardRejected)
        else -> {}
    }
}
