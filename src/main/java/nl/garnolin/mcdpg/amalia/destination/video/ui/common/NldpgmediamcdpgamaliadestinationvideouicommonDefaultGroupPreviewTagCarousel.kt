/*
 * Registers the tag carousel preview as a Showkase browser component, named PreviewTagCarousel in
 * the "Default Group" group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Drawing the entry calls PreviewTagCarousel, which passes an empty tag list, so the browser shows
 * an empty carousel.
 */
internal val nldpgmediamcdpgamaliadestinationvideouicommonDefaultGroupPreviewTagCarousel: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common_null_DefaultGroup_PreviewTagCarousel_0_null",
  group = "Default Group",
  componentName = "PreviewTagCarousel",
  componentKDoc = "",
  component = @Composable { PreviewTagCarousel() },
  isDefaultStyle = false,
)
