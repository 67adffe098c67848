package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import preview.PreviewData

/**
 * toList runs the lazy sequence at once, creating every entry up front. Each preview still renders
 * only when its lambda is invoked.
 */
public val nldpgmediamcdpgamaliaminiplayeruiviewDefaultGroupPreviewMiniplayerCloseButton: List<PreviewData> = PreviewThemeProvider().values.iterator().asSequence().mapIndexed {
        i, previewParam ->
    PreviewData("nl.garnolin.mcdpg.amalia.miniplayer.ui.view_null_DefaultGroup_PreviewMiniplayerCloseButton_0_null_$i", "Default Group","PreviewMiniplayerCloseButton"
    ,""
    ) { PreviewMiniplayerCloseButton(previewParam) }
}.toList()
