/*
 * Builds the Showkase browser entries for the PreviewPodcastEpisodeCarousel preview, one per value
 * from ThemePreviewProvider, all in "Default Group". The sequence index is appended to the shared
 * id prefix so that entries for different themes get different ids. The list is computed once,
 * when this top-level property is initialised.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by ThemePreviewProvider.
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewPodcastEpisodeCarousel: List<ShowkaseBrowserComponent> =
    ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, themeId ->
        val previewId = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark_null_DefaultGroup_PreviewPodcastEpisodeCarousel_0_null_$index"
        // Each entry wraps a call to PreviewPodcastEpisodeCarousel with the captured themeId; for
        // example, the first provider value gets index 0, and its id ends in "_0".
        ShowkaseBrowserComponent(
            previewId,
            "Default Group",
            "PreviewPodcastEpisodeCarousel",
            "",
            @Composable { PreviewPodcastEpisodeCarousel(themeId) },
            null,
            false
        )
    }.toList()
