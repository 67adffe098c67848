/*
 * Registers PreviewPremiumLabelInline with the Showkase browser under "Default Group". It also
 * exposes that preview as a standalone composable lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val DefaultGroupPreviewPremiumLabelInline: @Composable () -> Unit = {
    PreviewPremiumLabelInline()
}

/**
 * The key string follows the same package, group and preview-name pattern as the cover art entry.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuicommonDefaultGroupPreviewPremiumLabelInline: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.common_null_DefaultGroup_PreviewPremiumLabelInline_0_null",
    "Default Group",
    "PreviewPremiumLabelInline",
    "",
    { PreviewPremiumLabelInline() },
  )
