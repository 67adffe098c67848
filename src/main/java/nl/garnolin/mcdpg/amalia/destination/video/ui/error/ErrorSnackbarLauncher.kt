/*
 * Turns a nullable error into a snackbar through the shared launcher. It looks up
 * SnackbarVisualsFactory in the root scope of the library's Koin instance and builds visuals only
 * when an error is present. A null error passes null visuals through. The consume callback fires
 * only when an error exists.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
@Composable
fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit,
) {
    // Resolved from the root scope of the library's own Koin instance
    val snackbarVisualsFactory: SnackbarVisualsFactory =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").scopeRegistry.rootScope
            .get(SnackbarVisualsFactory::class, null, null)

    // The consume lambda captures this composition's e, so onConsumed gets the same throwable
    // whose visuals were built. It does nothing when e is null.
    AmaliaErrorSnackbarLauncher(
        e?.let { snackbarVisualsFactory.createFrom(it) },
        onBack,
        onRetry,
        { if (e != null) onConsumed(e) },
    )
}
