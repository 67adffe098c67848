/*
 * Holds two fixed composable icon lambdas, a dark grey search icon and a dark grey clear icon,
 * each created once, so callers reuse the same instances.
 */
package app.compose.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object SearchViewSingletons {
    val lambda1: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, "submit query", tint = Color.DarkGray)
    }
    val lambda2: @Composable () -> Unit = {
        Icon(Icons.Default.Clear, "clear text", tint = Color.DarkGray)
    }
}
