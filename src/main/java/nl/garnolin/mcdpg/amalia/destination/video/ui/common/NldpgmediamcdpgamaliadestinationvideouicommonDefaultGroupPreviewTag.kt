/*
 * Registers the tag preview as a Showkase browser component listed under "Default Group" with the
 * name PreviewTag.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls PreviewTag each time the browser draws this entry, and no description text is
 * attached.
 */
internal val nldpgmediamcdpgamaliadestinationvideouicommonDefaultGroupPreviewTag: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common_null_DefaultGroup_PreviewTag_0_null",
  group = "Default Group",
  componentName = "PreviewTag",
  componentKDoc = "",
  component = @Composable { PreviewTag() },
  isDefaultStyle = false,
)
