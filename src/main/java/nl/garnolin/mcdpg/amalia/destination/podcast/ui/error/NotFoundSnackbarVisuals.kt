/*
 * Snackbar content for a podcast detail that could not be found: a localized message with a
 * go-back action.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

public class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
  override val withDismissAction: Boolean = false
  /**
   * Strings are resolved once, at construction, so an existing instance keeps the text of that
   * moment.
   */
  public override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.GoBack)
  public override val message: String = stringProvider.getString(StringKey.Destination.Podcast.Common.Error.DetailNotFound)
  /**
   * Indefinite with no dismiss action keeps the snackbar up until its action is used or code
   * dismisses it.
   */
  public override val duration: SnackbarDuration = SnackbarDuration.Indefinite
  public override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
}
