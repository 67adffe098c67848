/*
 * Shows the success screen for a finished game, built from the config's completion data. It scales
 * in when isCompleted turns true and scales out when it turns false.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccess
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccessData
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

@Composable
internal fun CompletedGame(
    data: AmaliaGameConfig.CompletedSuccessData?,
    isCompleted: Boolean,
    onClose: (() -> Unit)?
) {
    // Without completion data nothing is composed, even when the game is completed.
    if (data == null) return
    AnimatedVisibility(visible = isCompleted, enter = scaleIn(), exit = scaleOut()) {
        // A close entry is built only when onClose is given, and it pairs the callback with the
        // config's closeText.
        GameCompletedSuccess(
            data = GameCompletedSuccessData(
                title = data.title,
                subtitle = data.subtitle,
                iconImage = data.iconImage,
                close = onClose?.let { GameCompletedSuccessData.Close(data.closeText, onClose) }
            )
        )
    }
}
