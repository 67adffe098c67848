/*
 * Shows an error snackbar only while the ComponentData items provider is in ErrorInitial or
 * ErrorMore, passing that state's error to ErrorSnackbarLauncher. Every other state renders
 * nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData

@Composable
fun ItemsProviderErrorSnackbarLauncher(
    itemsProvider: ItemsProvider<ComponentData>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    // Both error branches pass an empty consume callback, so consuming the snackbar changes
    // nothing in the provider.
    when (val state = itemsProvider.state) {
        is ItemsProvider.State.ErrorInitial -> ErrorSnackbarLauncher(state.e, onBack, onRetry, {})
        is ItemsProvider.State.ErrorMore -> ErrorSnackbarLauncher(state.e, onBack, onRetry, {})
        else -> {}
    }
}
