package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import preview.PreviewData

// One preview entry per value of the Boolean preview parameter.
internal val nldpgmediamcdpgamaliadestinationgamesfeaturehomeplaylistsDefaultGroupPreviewPlaylistsSkeleton =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        PreviewData(
            id = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists_null_DefaultGroup_PreviewPlaylistsSkeleton_0_null_$index",
            group = "Default Group",
            name = "PreviewPlaylistsSkeleton",
            description = "",
            content = { PreviewPlaylistsSkeleton(previewParam = previewParam) },
            isDefault = false,
        )
    }.toList()
