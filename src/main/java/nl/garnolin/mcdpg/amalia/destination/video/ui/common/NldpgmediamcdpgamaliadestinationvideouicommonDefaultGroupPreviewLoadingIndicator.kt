/*
 * Registers the loading indicator preview as a Showkase browser component, listed by name under
 * the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The KDoc field is empty, so the browser has no description text to show for this entry.
 */
internal val nldpgmediamcdpgamaliadestinationvideouicommonDefaultGroupPreviewLoadingIndicator: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common_null_DefaultGroup_PreviewLoadingIndicator_0_null",
  group = "Default Group",
  componentName = "PreviewLoadingIndicator",
  componentKDoc = "",
  component = @Composable { PreviewLoadingIndicator() },
  isDefaultStyle = false,
)
