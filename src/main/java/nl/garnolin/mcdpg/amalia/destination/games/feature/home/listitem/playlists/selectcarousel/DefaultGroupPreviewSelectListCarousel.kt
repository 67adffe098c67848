package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value of the preview parameter provider
val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemplaylistsselectcarouselDefaultGroupPreviewSelectListCarousel: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel_null_DefaultGroup_PreviewSelectListCarousel_0_null_$index",
            "Default Group",
            "PreviewSelectListCarousel",
            "",
            { PreviewSelectListCarousel(previewParam) },
            null,
            false
        )
    }.toList()
