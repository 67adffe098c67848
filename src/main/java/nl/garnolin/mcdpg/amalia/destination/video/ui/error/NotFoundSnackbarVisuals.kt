/*
 * Snackbar visuals for not-found errors where only the message and action label vary. The action
 * type is fixed to Abort, the duration is indefinite and withDismissAction starts false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.error

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

data class NotFoundSnackbarVisuals(
    override val message: String,
    override val actionLabel: String,
) : AmaliaSnackbarVisuals {
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
    /**
     * Indefinite keeps the snackbar on screen until it is dismissed, so the go-back Abort action
     * is the expected way out.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
    override var withDismissAction: Boolean = false
        private set
}
