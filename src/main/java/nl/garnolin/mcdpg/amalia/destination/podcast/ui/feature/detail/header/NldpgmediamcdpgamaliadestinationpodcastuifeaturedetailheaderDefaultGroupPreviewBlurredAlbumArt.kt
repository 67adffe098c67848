/*
 * Registers the blurred album art preview as a Showkase browser component in Default Group, with
 * an empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key string joins the package, the group and the preview name, and the lambda calls the
 * preview so the browser can render it.
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewBlurredAlbumArt =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header_null_DefaultGroup_PreviewBlurredAlbumArt_0_null",
        "Default Group",
        "PreviewBlurredAlbumArt",
        "",
        @Composable { PreviewBlurredAlbumArt() },
        null,
        false,
    )
