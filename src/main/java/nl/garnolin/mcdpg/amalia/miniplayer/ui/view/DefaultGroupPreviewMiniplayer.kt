package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import preview.PreviewData

/** Preview entries for PreviewMiniplayer, one per theme from PreviewThemeProvider. */
val defaultGroupPreviewMiniplayer: List<PreviewData> =
    PreviewThemeProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        PreviewData(
            "nl.garnolin.mcdpg.amalia.miniplayer.ui.view_" +
                "null_" +
                "DefaultGroup_" +
                "PreviewMiniplayer_" +
                "0_" +
                "null_" +
                i,
            "Default Group",
            "PreviewMiniplayer",
            "",
            content = { PreviewMiniplayer(previewParam) },
            isHidden = false,
        )
    }.toList()
