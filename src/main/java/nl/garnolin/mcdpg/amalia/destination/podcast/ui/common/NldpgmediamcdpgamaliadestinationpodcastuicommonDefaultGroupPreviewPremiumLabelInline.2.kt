package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import ta.b_2

/**
 * The lambda wraps PreviewPremiumLabelInline, so it is not called when this value is built.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuicommonDefaultGroupPreviewPremiumLabelInline: b_2 =
  b_2(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.common_null_DefaultGroup_PreviewPremiumLabelInline_0_null",
    "Default Group",
    "PreviewPremiumLabelInline",
    "",
    { PreviewPremiumLabelInline() },
  )
