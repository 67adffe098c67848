package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda wraps PreviewCoverArt, so it is not called when this value is built.
 */
@Suppress("ktlint:standard:function-naming")
public val nldpgmediamcdpgamaliadestinationpodcastuicommonDefaultGroupPreviewCoverArt: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.common_null_DefaultGroup_PreviewCoverArt_0_null",
    "Default Group",
    "PreviewCoverArt",
    "",
    { PreviewCoverArt() },
  )
