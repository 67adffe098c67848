/*
 * Registers PreviewPodcastHighlightBackground as a Showkase browser component in the default
 * group, so the component browser can list it under its key and render the preview.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliacommoncomposeimageDefaultGroupPreviewPodcastHighlightBackground: ShowkaseBrowserComponent =
		ShowkaseBrowserComponent(
				componentKey = "nl.garnolin.mcdpg.amalia.common.compose.image_null_DefaultGroup_PreviewPodcastHighlightBackground_0_null",
				group = "Default Group",
				componentName = "PreviewPodcastHighlightBackground",
				componentKDoc = "",
				component = {
					PreviewPodcastHighlightBackground()
				},
		)
