package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import preview.PreviewData

/**
 * Entries follow the provider's order. The trailing $i is the only part of the id that differs
 * between them.
 */
public val nldpgmediamcdpgamaliaminiplayeruiviewDefaultGroupPreviewMiniplayerBackground: List<PreviewData> = PreviewThemeProvider().values.iterator().asSequence().mapIndexed {
        i, previewParam ->
    PreviewData("nl.garnolin.mcdpg.amalia.miniplayer.ui.view_null_DefaultGroup_PreviewMiniplayerBackground_0_null_$i", "Default Group","PreviewMiniplayerBackground"
    ,""
    ) { PreviewMiniplayerBackground(previewParam) }
}.toList()
