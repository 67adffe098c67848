package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import ta.b

// One preview entry per theme supplied by PreviewThemeProvider.
public val nldpgmediamcdpgamaliaminiplayeruiviewDefaultGroupPreviewMiniplayerProgressBar: List<b> =
    PreviewThemeProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
                b(
                    "nl.garnolin.mcdpg.amalia.miniplayer.ui.view_null_DefaultGroup_PreviewMiniplayerProgressBar_0_null_${index}",
                    "Default Group",
                    "PreviewMiniplayerProgressBar",
                    "",
                    {
                        // The theme for this entry is captured per index, so reordering
                        // PreviewThemeProvider values changes which theme each index-suffixed id
                        // points to.
                        PreviewMiniplayerProgressBar(previewParam)
                    },
                )
            }.toList()
