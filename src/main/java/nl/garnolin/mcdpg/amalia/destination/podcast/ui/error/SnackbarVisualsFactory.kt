/*
 * Chooses snackbar visuals for a podcast error. DetailNotFoundException and its subclasses get the
 * go-back snackbar, and every other throwable goes to the shared AmaliaSnackbarVisualsFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailNotFoundException

public class SnackbarVisualsFactory(
  private val visualsFactory: AmaliaSnackbarVisualsFactory,
  private val stringProvider: StringProvider,
) {
  public fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
    // A new NotFoundSnackbarVisuals is built per call, reading both strings from stringProvider
    // each time.
    return when (e) {
      is DetailNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
      else -> visualsFactory.createFrom(e)
    }
  }
}
