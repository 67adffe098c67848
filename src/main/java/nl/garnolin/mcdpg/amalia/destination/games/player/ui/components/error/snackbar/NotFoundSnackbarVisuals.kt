/*
 * Supplies fixed snackbar content for a missing game publication; ErrorSnackbarVisualsFactory
 * picks it for AmaliaGamePublicationNotFoundException. Both strings are read from the
 * StringProvider once, when the object is built, so an instance keeps the text it was created
 * with.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

/**
 * Custom snackbar for rendering game not found errors.
 * Actions are redirected to [AmaliaSnackbarVisuals.ActionType.Abort].
 *
 * @param stringProvider access to localized strings.
 */
public class NotFoundSnackbarVisuals(
    stringProvider: StringProvider
) : AmaliaSnackbarVisuals {
    public override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort

    public override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.GoBack)
    public override val message: String = stringProvider.getString(StringKey.Media.Game.Error.NotFound)

    /**
     * An indefinite duration with no dismiss action means the user can only close this snackbar
     * through its action.
     */
    public override val duration: SnackbarDuration = SnackbarDuration.Indefinite
    public override val withDismissAction: Boolean = false
}
