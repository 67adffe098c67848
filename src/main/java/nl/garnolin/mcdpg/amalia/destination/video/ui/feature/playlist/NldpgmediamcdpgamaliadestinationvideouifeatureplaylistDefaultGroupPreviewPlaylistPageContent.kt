package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per screen size category
val nldpgmediamcdpgamaliadestinationvideouifeatureplaylistDefaultGroupPreviewPlaylistPageContent: List<ShowkaseBrowserComponent> = ScreenSizeCategoryPreviewProvider()
    .values
    .mapIndexed { index, s ->
            ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist_null_DefaultGroup_PreviewPlaylistPageContent_0_null_$index",
            group = "Default Group",
            componentName = "PreviewPlaylistPageContent",
            componentKDoc = "",
            component = { PreviewPlaylistPageContent(s) },
            isDefaultStyle = false
        )
    }
    .toList()
