/*
 * Lists Showkase browser entries for PreviewMiniplayerCloseButton, one per PreviewThemeProvider
 * value, each rendering that close button preview with its value.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliaminiplayeruiviewDefaultGroupPreviewMiniplayerCloseButton: List<ShowkaseBrowserComponent> = PreviewThemeProvider().values.iterator().asSequence().mapIndexed {
        // Every entry shares the group "Default Group" and an empty description; only the key's
        // index suffix tells them apart.
        i, previewParam ->
    ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.miniplayer.ui.view_null_DefaultGroup_PreviewMiniplayerCloseButton_0_null_$i", "Default Group","PreviewMiniplayerCloseButton"
    ,"", component = { PreviewMiniplayerCloseButton(previewParam) })
}.toList()
