/*
 * Supplies fixed snackbar content for a rejected ad reward; ErrorSnackbarVisualsFactory picks it
 * for AmaliaGameException.AdRewardRejected. The label and the message are read from the
 * StringProvider once, at construction.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

/**
 * Custom snackbar for rendering game reward errors.
 * Actions are redirected to [AmaliaSnackbarVisuals.ActionType.Confirm].
 *
 * @param stringProvider access to localized strings.
 */
public class RewardRejectedSnackbarVisuals(
    stringProvider: StringProvider
) : AmaliaSnackbarVisuals {
    public override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Confirm

    public override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Confirm)
    public override val message: String = stringProvider.getString(StringKey.Media.Game.Error.RewardRejected)

    /**
     * Unlike the not-found snackbar, this one can be closed with its dismiss action and also times
     * out after the long duration.
     */
    public override val withDismissAction: Boolean = true
    public override val duration: SnackbarDuration = SnackbarDuration.Long
}
