package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Preview entries for PreviewMiniplayerCoverArt, one per theme from PreviewThemeProvider. */
val defaultGroupPreviewMiniplayerCoverArt: List<ShowkaseBrowserComponent> =
    PreviewThemeProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.miniplayer.ui.view_" +
                "null_" +
                "DefaultGroup_" +
                "PreviewMiniplayerCoverArt_" +
                "0_" +
                "null_" +
                i,
            "Default Group",
            "PreviewMiniplayerCoverArt",
            "",
            component = { PreviewMiniplayerCoverArt(previewParam) },
        )
    }.toList()
