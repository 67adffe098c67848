/*
 * Holds a shared default instance whose indicator getter returns the single companion lambda, so
 * every instance hands out the same empty content.
 */
package app.ui.components

import androidx.compose.runtime.Composable

class ButtonComposables {
    val DefaultIndicatorLambda: @Composable () -> Unit
        get() {
            return indicatorLambda
        }

    companion object {
        val DEFAULT: ButtonComposables = ButtonComposables()

        // Composable content that renders nothing
        val indicatorLambda: @Composable () -> Unit =
            @Composable {
            }
    }
}
