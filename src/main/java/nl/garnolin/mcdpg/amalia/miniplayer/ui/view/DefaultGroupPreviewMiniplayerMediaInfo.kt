package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Preview entries for PreviewMiniplayerMediaInfo, one per theme from PreviewThemeProvider. */
val defaultGroupPreviewMiniplayerMediaInfo: List<ShowkaseBrowserComponent> =
    PreviewThemeProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.miniplayer.ui.view_" +
                "null_" +
                "DefaultGroup_" +
                "PreviewMiniplayerMediaInfo_" +
                "0_" +
                "null_" +
                i,
            "Default Group",
            "PreviewMiniplayerMediaInfo",
            "",
            component = { PreviewMiniplayerMediaInfo(previewParam) },
        )
    }.toList()
