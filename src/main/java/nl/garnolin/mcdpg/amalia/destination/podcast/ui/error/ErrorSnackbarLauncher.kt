/*
 * Shows an error snackbar for an optional throwable. Visuals are built only when an error is
 * present, and consumption reports that same throwable back.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
public fun ErrorSnackbarLauncher(
  e: Throwable?,
  onBack: () -> Unit,
  onRetry: () -> Unit,
  onConsumed: (Throwable) -> Unit,
) {
  val factory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<SnackbarVisualsFactory>()

  AmaliaErrorSnackbarLauncher(
    visuals = e?.let { factory.createFrom(it) },
    onBack = onBack,
    onRetry = onRetry,
    onConsumed = { e?.let(onConsumed) },
  )
}
