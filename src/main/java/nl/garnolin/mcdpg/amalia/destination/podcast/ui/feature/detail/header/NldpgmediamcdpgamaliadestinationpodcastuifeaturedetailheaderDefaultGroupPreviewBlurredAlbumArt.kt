package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import ta.b_2

/**
 * The id string embeds the package and function name, so it should match PreviewBlurredAlbumArt if
 * that is renamed.
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewBlurredAlbumArt =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header_null_DefaultGroup_PreviewBlurredAlbumArt_0_null",
        "Default Group",
        "PreviewBlurredAlbumArt",
        "",
        @Composable { PreviewBlurredAlbumArt() },
        null,
        false,
    )
