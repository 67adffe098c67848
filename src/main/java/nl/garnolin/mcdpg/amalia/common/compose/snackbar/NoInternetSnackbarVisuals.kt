package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * Class that contains all necessary information to build a proper Snackbar
 * (ie. message, action, duration, with or without dismiss action icon etc.)
 */
internal class NoInternetSnackbarVisuals(
    stringProvider: StringProvider
) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Retry)
    /**
     * Same retry label and action as the generic visuals; only the message differs, using the
     * short network error text.
     */
    override val message: String = stringProvider.getString(StringKey.Common.Error.NetworkShort)
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
