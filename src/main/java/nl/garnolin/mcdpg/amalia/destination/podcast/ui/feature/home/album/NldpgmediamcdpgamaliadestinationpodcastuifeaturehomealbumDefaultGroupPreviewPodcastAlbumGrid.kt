/*
 * Turns each ThemePreviewProvider value into a Showkase browser entry that renders
 * PreviewPodcastAlbumGrid, collected into one list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Entries share name and group and differ only by the trailing index in the key; an empty provider
 * gives an empty list. toList reads the values once, when this property is initialized.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomealbumDefaultGroupPreviewPodcastAlbumGrid: List<ShowkaseBrowserComponent> = ThemePreviewProvider().values.iterator().asSequence() .mapIndexed { index, previewParam -> ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album_null_DefaultGroup_PreviewPodcastAlbumGrid_0_null_$index",
        "Default Group",
        "PreviewPodcastAlbumGrid",
        "",
        {
            // Each entry renders the grid with the value captured for it.
            PreviewPodcastAlbumGrid(previewParam)
        },
        null,
        false,
        null,
        null
) } .toList()
