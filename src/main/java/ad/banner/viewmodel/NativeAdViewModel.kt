/*
 * Sealed base whose subclasses each draw themselves through ComposedView with a caller modifier.
 */
package ad.banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

sealed class NativeAdViewModel {
    @Composable
    abstract fun ComposedView(modifier: Modifier)
}
