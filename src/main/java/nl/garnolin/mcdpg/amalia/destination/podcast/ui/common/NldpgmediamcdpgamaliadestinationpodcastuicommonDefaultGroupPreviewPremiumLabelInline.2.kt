package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda wraps PreviewPremiumLabelInline, so it is not called when this value is built.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuicommonDefaultGroupPreviewPremiumLabelInline: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.common_null_DefaultGroup_PreviewPremiumLabelInline_0_null",
    "Default Group",
    "PreviewPremiumLabelInline",
    "",
    { PreviewPremiumLabelInline() },
  )
