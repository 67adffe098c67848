/*
 * Collects one Showkase browser component per provider value for the miniplayer progress bar, all
 * at once through toList. The trailing index is the only part of the key that differs between
 * entries, so the keys stay unique.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by PreviewThemeProvider.
public val nldpgmediamcdpgamaliaminiplayeruiviewDefaultGroupPreviewMiniplayerProgressBar: List<ShowkaseBrowserComponent> =
    PreviewThemeProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
                ShowkaseBrowserComponent(
                    "nl.garnolin.mcdpg.amalia.miniplayer.ui.view_null_DefaultGroup_PreviewMiniplayerProgressBar_0_null_${index}",
                    "Default Group",
                    "PreviewMiniplayerProgressBar",
                    "",
                    {
                        // Each lambda renders the progress bar preview with the value captured for
                        // its index.
                        PreviewMiniplayerProgressBar(previewParam)
                    },
                )
            }.toList()
