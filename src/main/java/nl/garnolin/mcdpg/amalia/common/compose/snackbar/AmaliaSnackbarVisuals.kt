/*
 * Extends SnackbarVisuals with an ActionType and narrows actionLabel to a non-null String, so
 * every implementation must supply a label.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

interface AmaliaSnackbarVisuals : SnackbarVisuals {
    val actionType: ActionType

    override val actionLabel: String
    override val duration: SnackbarDuration
    override val message: String
    override val withDismissAction: Boolean

    enum class ActionType {
        Retry,
        Abort,
        Confirm
    }
}
