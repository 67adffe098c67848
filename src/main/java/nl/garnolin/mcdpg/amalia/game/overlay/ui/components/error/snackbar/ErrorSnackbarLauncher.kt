/*
 * Maps an optional error to snackbar visuals through an injected factory and passes them, with
 * back and retry callbacks, to the shared launcher. A null error yields null visuals.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit,
) {
    val visualsFactory: ErrorSnackbarVisualsFactory = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get()
    // The consumed callback captures the current error and does nothing when it is null.
    AmaliaErrorSnackbarLauncher(
        e?.run(visualsFactory::createFrom),
        onBack,
        onRetry,
        { e?.let(onConsumed) },
    )
}
