package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Preview entries for PreviewMiniplayer, one per theme from PreviewThemeProvider. */
val defaultGroupPreviewMiniplayer: List<ShowkaseBrowserComponent> =
    PreviewThemeProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        ShowkaseBrowserComponent(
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
            component = { PreviewMiniplayer(previewParam) },
        )
    }.toList()
