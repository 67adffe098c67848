/*
 * Builds a list of Showkase browser components under "Default Group" when this top-level property
 * is first initialized. Appending the index to each key keeps the entries distinct, and an empty
 * provider yields an empty list.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by PreviewThemeProvider.
public val nldpgmediamcdpgamaliaminiplayeruiviewDefaultGroupPreviewMiniplayerPlayPauseButton: List<ShowkaseBrowserComponent> =
    PreviewThemeProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
                ShowkaseBrowserComponent(
                    "nl.garnolin.mcdpg.amalia.miniplayer.ui.view_null_DefaultGroup_PreviewMiniplayerPlayPauseButton_0_null_${index}",
                    "Default Group",
                    "PreviewMiniplayerPlayPauseButton",
                    "",
                    {
                        // Captures this entry's own value; the preview is composed only when the
                        // lambda runs.
                        PreviewMiniplayerPlayPauseButton(previewParam)
                    },
                )
            }.toList()
