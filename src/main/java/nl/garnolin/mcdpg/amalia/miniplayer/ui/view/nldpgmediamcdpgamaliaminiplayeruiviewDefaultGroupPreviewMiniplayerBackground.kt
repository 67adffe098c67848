/*
 * Lists Showkase browser entries for PreviewMiniplayerBackground, one per PreviewThemeProvider
 * value, each rendering that background preview with its value.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliaminiplayeruiviewDefaultGroupPreviewMiniplayerBackground: List<ShowkaseBrowserComponent> = PreviewThemeProvider().values.iterator().asSequence().mapIndexed {
        // toList fills the list when the property is initialized, but each component lambda runs
        // only when invoked.
        i, previewParam ->
    ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.miniplayer.ui.view_null_DefaultGroup_PreviewMiniplayerBackground_0_null_$i", "Default Group","PreviewMiniplayerBackground"
    ,"", component = { PreviewMiniplayerBackground(previewParam) })
}.toList()
