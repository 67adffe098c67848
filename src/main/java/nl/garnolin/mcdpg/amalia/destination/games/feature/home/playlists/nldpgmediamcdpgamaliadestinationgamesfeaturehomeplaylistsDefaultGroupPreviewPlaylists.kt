package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the Boolean preview parameter.
internal val nldpgmediamcdpgamaliadestinationgamesfeaturehomeplaylistsDefaultGroupPreviewPlaylists =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists_null_DefaultGroup_PreviewPlaylists_0_null_$index",
            group = "Default Group",
            componentName = "PreviewPlaylists",
            componentKDoc = "",
            component = { PreviewPlaylists(isDarkTheme = previewParam) },
            isDefaultStyle = false,
        )
    }.toList()
