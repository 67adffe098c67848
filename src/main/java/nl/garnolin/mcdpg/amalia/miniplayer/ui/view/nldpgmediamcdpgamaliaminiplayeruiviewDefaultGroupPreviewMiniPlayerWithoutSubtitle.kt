/*
 * Lists Showkase browser entries for PreviewMiniPlayerWithoutSubtitle, one per
 * PreviewThemeProvider value, each rendering the preview with that value.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliaminiplayeruiviewDefaultGroupPreviewMiniPlayerWithoutSubtitle: List<ShowkaseBrowserComponent> = PreviewThemeProvider().values.iterator().asSequence().mapIndexed {
        // Index i ends each key, so keys differ per value; the third value gets suffix _2.
        i, previewParam ->
    ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.miniplayer.ui.view_null_DefaultGroup_PreviewMiniPlayerWithoutSubtitle_0_null_$i", "Default Group","PreviewMiniPlayerWithoutSubtitle"
    ,"", component = { PreviewMiniPlayerWithoutSubtitle(previewParam) })
}.toList()
