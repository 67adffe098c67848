package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Default composable snackbar launcher for errors concerning game destinations.
 *
 * This composable observes the provided exception in case it's not null, and once it is,
 * it will launch a snackbar based on the nature of the error provided.
 *
 * The [onConsumed] handler is called with the provided exception when it is not null.
 *
 * @param e throwable to derive the snackbar from.
 * @param onBack back action.
 * @param onRetry retry action.
 * @param onConsumed callback triggered after the error has been observed.
 */
@Composable
public fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    // Looked up from the shared Koin context on every recomposition, so an
    // ErrorSnackbarVisualsFactory binding must be registered before this composable runs.
    val factory = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<ErrorSnackbarVisualsFactory>()

    // A null exception yields null visuals. onConsumed forwards only a non-null exception, so
    // callers never receive null.
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let(factory::createFrom),
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let(onConsumed) }
    )
}
