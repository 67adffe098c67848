package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Observes a [MCDPGDestinationSpacingProvider] to get a managed spacing value for you to use.
 *
 * Use this function to pass a provider for the spacing values and update
 * the values using your [MCDPGDestinationSpacingProvider.spacing] value.
 *
 * @param spacingProvider The provider used to get the spacing values.
 * @return The AmaliaDestinationSpacing object representing the observed spacing.
 */
@Composable
public fun observeSpacingProvider(
    spacingProvider: MCDPGDestinationSpacingProvider,
): AmaliaDestinationSpacing {
    // Seeded with the provider's current spacing and rebuilt when a different provider is passed.
    val destinationSpacing = remember(spacingProvider) {
        mutableStateOf(spacingProvider.spacing)
    }

    DisposableEffect(spacingProvider) {
        // The listener is set before onEnterDestination, so spacing assigned during enter already
        // reaches the state.
        spacingProvider.updateListener = {
            destinationSpacing.value = it
        }

        spacingProvider.onEnterDestination()

        onDispose {
            spacingProvider.onExitDestination()
            spacingProvider.updateListener = {}
        }
    }

    return destinationSpacing.value
}
