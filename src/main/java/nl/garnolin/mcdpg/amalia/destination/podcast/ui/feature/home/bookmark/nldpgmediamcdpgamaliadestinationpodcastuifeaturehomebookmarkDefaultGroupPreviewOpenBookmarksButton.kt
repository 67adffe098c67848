/*
 * Builds the Showkase browser entries for the PreviewOpenBookmarksButton preview, one entry per
 * value that ThemePreviewProvider yields, grouped under "Default Group". Each value is passed on
 * to the preview composable, and its position in the sequence is appended to the id so the entries
 * stay distinct. The list is built once, when this top-level property is initialised.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by ThemePreviewProvider.
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewOpenBookmarksButton: List<ShowkaseBrowserComponent> =
    ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, themeId ->
        val previewId = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark_null_DefaultGroup_PreviewOpenBookmarksButton_0_null_$index"
        // The lambda captures its own themeId, so each entry renders the button in that theme; for
        // example, the third provider value gets index 2, and its id ends in "_2".
        ShowkaseBrowserComponent(
            previewId,
            "Default Group",
            "PreviewOpenBookmarksButton",
            "",
            @Composable { PreviewOpenBookmarksButton(themeId) },
            null,
            false
        )
    }.toList()
