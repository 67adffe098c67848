/*
 * Visuals that the factory picks for any error other than NetworkError. The Retry label and the
 * generic message are read from StringProvider once, at construction. An Indefinite duration with
 * no dismiss icon keeps the snackbar shown until its action runs or code dismisses it.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

internal class GenericRetryErrorSnackbarVisuals(
    stringProvider: StringProvider
) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Retry)
    override val message: String = stringProvider.getString(StringKey.Common.Error.Generic)
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
