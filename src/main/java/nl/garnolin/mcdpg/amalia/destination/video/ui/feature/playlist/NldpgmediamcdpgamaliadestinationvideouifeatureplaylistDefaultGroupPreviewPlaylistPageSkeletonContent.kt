/*
 * Builds one browser preview component per value from the screen size preview provider. Each key
 * ends with that value's index so the keys stay distinct, and each component renders the playlist
 * skeleton for its own value.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per screen size category
val nldpgmediamcdpgamaliadestinationvideouifeatureplaylistDefaultGroupPreviewPlaylistPageSkeletonContent: List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index2, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist_null_DefaultGroup_PreviewPlaylistPageSkeletonContent_0_null_" + index2,
                "Default Group",
                "PreviewPlaylistPageSkeletonContent",
                "",
                {
                    // The lambda captures this entry's preview value, so every component draws the
                    // skeleton at its own screen size category.
                    PreviewPlaylistPageSkeletonContent(previewParam)
                },
                null,
                false,
            )
        }.toList()
