package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import ta.b_2

// One preview entry per screen size category
val nldpgmediamcdpgamaliadestinationvideouifeatureplaylistDefaultGroupPreviewPlaylistPageSkeletonContent: List<b_2> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index2, previewParam ->
            b_2(
                "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist_null_DefaultGroup_PreviewPlaylistPageSkeletonContent_0_null_" + index2,
                "Default Group",
                "PreviewPlaylistPageSkeletonContent",
                "",
                {
                    // Each entry renders the skeleton for one screen size category. Only the first
                    // string differs between entries, through the appended index.
                    PreviewPlaylistPageSkeletonContent(previewParam)
                },
                null,
                false,
            )
        }.toList()
