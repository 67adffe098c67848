/*
 * Describes the snackbar for a missing game or genre: a not-found message with a go-back action.
 * Its texts are resolved once, when the object is constructed.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
    override val actionLabel = stringProvider.getString(StringKey.Common.Label.GoBack)
    override val message = stringProvider.getString(StringKey.Media.Game.Error.NotFound)
    /**
     * Indefinite keeps the snackbar on screen until the user acts on it.
     */
    override val duration = SnackbarDuration.Indefinite
    /**
     * The setter is private and nothing here assigns it, so it stays false and no dismiss action
     * is offered.
     */
    override var withDismissAction: Boolean = false
        private set
}
