/*
 * Builds the Showkase browser entries for PreviewPodcastAlbumCarousel under "Default Group",
 * making one entry per value that ThemePreviewProvider yields.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index from mapIndexed ends each key, so the keys stay distinct: with two provider values
 * they end in _0 and _1. toList reads the sequence once, when this property is initialized.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomealbumDefaultGroupPreviewPodcastAlbumCarousel: List<ShowkaseBrowserComponent> = ThemePreviewProvider().values.iterator().asSequence() .mapIndexed { index, previewParam -> ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album_null_DefaultGroup_PreviewPodcastAlbumCarousel_0_null_$index",
        "Default Group",
        "PreviewPodcastAlbumCarousel",
        "",
        {
            // The lambda captures only this entry's previewParam, so each entry renders the
            // carousel with its own provider value.
            PreviewPodcastAlbumCarousel(previewParam)
        },
        null,
        false,
        null,
        null
) } .toList()
