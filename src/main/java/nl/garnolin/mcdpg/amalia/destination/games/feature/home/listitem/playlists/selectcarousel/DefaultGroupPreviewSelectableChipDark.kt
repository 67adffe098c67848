package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import R4.b_2
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value of the preview parameter provider
val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemplaylistsselectcarouselDefaultGroupPreviewSelectableChipDark: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel_null_DefaultGroup_PreviewSelectableChipDark_0_null_$index",
            "Default Group",
            "PreviewSelectableChipDark",
            "",
            { PreviewSelectableChipDark(previewParam) },
            null,
            false
        )
    }.toList()
