/*
 * Holds one stored composable lambda that renders the image toolbar preview when invoked.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar

import androidx.compose.runtime.Composable

// Default Group
internal object DefaultGroupPreviewImageToolbarSingletons {
  val lambda1: @Composable () -> Unit = @Composable { PreviewImageToolbar() }
}
