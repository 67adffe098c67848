/*
 * Shows a game ad and turns the video view's playback events into GameAdEvent callbacks for the
 * caller. The view model comes from the shared Koin scope with the game config as its parameter.
 * It supplies the ad media source and a flag recording that Ready has been seen, which drives the
 * FirstTimeReady event.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun GameAd(
    gameConfig: AmaliaGameConfig,
    onEvent: (GameAdEvent) -> Unit,
    model: GameAdViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(gameConfig) },
    ),
) {
    // Keyed on the flag, so the effect runs again when it flips from false to true; the first run,
    // with false, sends nothing.
    LaunchedEffect(model.isFirstTimeReady) {
        if (model.isFirstTimeReady) onEvent(GameAdEvent.FirstTimeReady)
    }
    GameAdVideoView(
        adMediaSource = model.adMediaSource,
        onEvent = { event ->
            when (event) {
                GameAdVideoViewEvent.Loading -> onEvent(GameAdEvent.Loading)
                GameAdVideoViewEvent.Completed -> onEvent(GameAdEvent.Completed)
                GameAdVideoViewEvent.Error -> onEvent(GameAdEvent.Error)
                GameAdVideoViewEvent.Ready -> {
                    // The flag is set before Ready is forwarded, so the effect above then also
                    // emits FirstTimeReady.
                    model.onReady()
                    onEvent(GameAdEvent.Ready)
                }
                else -> {}
            }
        },
    )
}
