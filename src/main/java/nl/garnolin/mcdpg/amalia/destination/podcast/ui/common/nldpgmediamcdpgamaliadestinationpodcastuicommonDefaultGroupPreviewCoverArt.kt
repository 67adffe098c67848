/*
 * Registers PreviewCoverArt with the Showkase browser under "Default Group". It also exposes that
 * preview as a standalone composable lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val DefaultGroupPreviewCoverArt: @Composable () -> Unit = {
    PreviewCoverArt()
}

/**
 * The first string is the component key, built from the package, the group and the preview name.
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
