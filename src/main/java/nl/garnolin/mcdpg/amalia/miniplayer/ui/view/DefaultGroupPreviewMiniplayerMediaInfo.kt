package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import preview.PreviewData

/** Preview entries for PreviewMiniplayerMediaInfo, one per theme from PreviewThemeProvider. */
val defaultGroupPreviewMiniplayerMediaInfo: List<PreviewData> =
    PreviewThemeProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        PreviewData(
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
            content = { PreviewMiniplayerMediaInfo(previewParam) },
            isHidden = false,
        )
    }.toList()
