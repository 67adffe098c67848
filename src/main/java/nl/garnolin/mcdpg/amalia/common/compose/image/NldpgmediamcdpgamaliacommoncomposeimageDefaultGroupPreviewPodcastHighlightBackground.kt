package nl.garnolin.mcdpg.amalia.common.compose.image

import ta.b_2

/**
 * Wraps PreviewPodcastHighlightBackground; name and content must follow any rename of it.
 */
public val nldpgmediamcdpgamaliacommoncomposeimageDefaultGroupPreviewPodcastHighlightBackground: b_2 =
		b_2(
				id = "nl.garnolin.mcdpg.amalia.common.compose.image_null_DefaultGroup_PreviewPodcastHighlightBackground_0_null",
				group = "Default Group",
				name = "PreviewPodcastHighlightBackground",
				displayName = "",
				content = {
					PreviewPodcastHighlightBackground()
				},
				showBackground = false,
		)
