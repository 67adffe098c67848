/*
 * Chooses snackbar visuals for an error. Missing games or genres and rejected ad rewards get local
 * visuals built with the string provider. Every other throwable is handed to the shared visuals
 * factory.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

internal class ErrorSnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider,
) {
    /**
     * Both not-found exception types share one branch, so they show the same message. Only
     * unmatched types reach the fallback, which builds the visuals itself.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals =
        when (e) {
            is AmaliaGameNotFoundException, is AmaliaGenreNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
            is AmaliaGameException.AdRewardRejected -> RewardRejectedSnackbarVisuals(stringProvider)
            else -> visualsFactory.createFrom(e)
        }
}
