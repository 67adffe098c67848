/*
 * Composable that turns an optional error into snackbar visuals and hands them to the shared
 * launcher. With a null error, the launcher receives null visuals and the consumed callback does
 * nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    val snackbarVisualsFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<SnackbarVisualsFactory>()
    AmaliaErrorSnackbarLauncher(
        e
            ?.let { snackbarVisualsFactory.createFrom(it) },
        onBack,
        onRetry,
        { e?.let { onConsumed(it) } }
    )
}
