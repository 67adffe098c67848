package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

/**
 * Creates snackbars based on the provided exceptions.
 *
 * By default, this class can generate snackbar visuals for custom
 * buildable exceptions, or delegate to a wrapped factory.
 *
 * @property visualsFactory wrapped inner factory.
 * @property stringProvider access to localized strings.
 */
public class ErrorSnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider
) {
    /**
     * Construct a snackbar based on the provided throwable.
     *
     * By default, the following exceptions yield custom snackbars:
     *  - [AmaliaGamePublicationNotFoundException]
     *  - [AmaliaGameException.AdRewardRejected]
     *
     * When nothing is matched, [visualsFactory] is used to create a snackbar.
     *
     * @param e exception to derive a snackbar from.
     */
    public fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        // The first matching branch wins. Custom exception types must stay above else, or they
        // fall through to the wrapped factory and lose their dedicated snackbar. Anything
        // unmatched, including subclasses of unrelated exceptions, is delegated unchanged.
        return when (e) {
            is AmaliaGamePublicationNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
            is AmaliaGameException.AdRewardRejected -> RewardRejectedSnackbarVisuals(stringProvider)

            else -> visualsFactory.createFrom(e)
        }
    }
}
