/*
 * Registers the description text preview as a Showkase browser component in Default Group, with an
 * empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins the package, the group and the preview name, and the lambda renders
 * PreviewDetailHeaderDescriptionText when the browser opens this entry.
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewDetailHeaderDescriptionText =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header_null_DefaultGroup_PreviewDetailHeaderDescriptionText_0_null",
        "Default Group",
        "PreviewDetailHeaderDescriptionText",
        "",
        @Composable { PreviewDetailHeaderDescriptionText() },
        null,
        false,
    )
