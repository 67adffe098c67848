/*
 * Holds two stored composable lambdas: one that draws nothing and one that shows a fixed title
 * text.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ToolbarSingletons {
  val lambda1: @Composable () -> Unit = @Composable {
  }

  val lambda2: @Composable () -> Unit = @Composable { Text(text = "My title") }
}
