/*
 * Holds the game ad's media source, built once from the config when the view model is created. It
 * also holds a Compose-observable flag that onReady sets to true and nothing resets, so it
 * outlives recompositions.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource

class GameAdViewModel(
    config: AmaliaGameConfig,
    gameAdMediaSourceFactory: GameAdMediaSourceFactory,
) : ViewModel() {

    val adMediaSource: AdMediaSource = gameAdMediaSourceFactory.fromGameConfig(config)

    var isFirstTimeReady by mutableStateOf(false)
        private set

    fun onReady() {
        isFirstTimeReady = true
    }
}
