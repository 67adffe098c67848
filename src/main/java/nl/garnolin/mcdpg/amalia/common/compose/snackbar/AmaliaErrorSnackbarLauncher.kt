package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals.ActionType

/**
 * Composable helper that shows a snackbar based on [visuals] and acknowledges consumption via [onConsumed].
 *
 * If the snackbar action is performed, it will behave differently based on the action type:
 * - On [ActionType.Retry] calls [onRetry] to retry the previous action.
 * - On [ActionType.Abort] calls [onBack] to navigate back to the previous screen.
 */
@Composable
internal fun AmaliaErrorSnackbarLauncher(
    visuals: AmaliaSnackbarVisuals?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: () -> Unit,
) {
    // With nothing to show, no effect starts and onConsumed is not called.
    if (visuals == null) return

    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    // A new visuals, host state or onRetry restarts the effect and cancels the pending
    // showSnackbar, so onConsumed is not reached for the old one.
    LaunchedEffect(key1 = snackbarHostState, key2 = visuals, key3 = onRetry) {
        val result = snackbarHostState.showSnackbar(
            message = visuals.message,
            actionLabel = visuals.actionLabel,
            duration = visuals.duration,
        )

        if (result == SnackbarResult.ActionPerformed) {
            when (visuals.actionType) {
                ActionType.Abort -> {
                    onBack()
                }

                ActionType.Retry -> {
                    onRetry()
                }

                else -> Unit
            }
        }

        // Runs on both dismissal and action, after the action callback.
        onConsumed()
    }
}
