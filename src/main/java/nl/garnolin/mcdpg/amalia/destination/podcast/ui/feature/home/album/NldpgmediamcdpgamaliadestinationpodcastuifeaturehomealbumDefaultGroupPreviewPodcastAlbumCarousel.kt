package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import ta.b_2

/**
 * One entry per ThemePreviewProvider value; the index suffix keeps ids distinct, so three values
 * end in _0, _1 and _2.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomealbumDefaultGroupPreviewPodcastAlbumCarousel: List<b_2> = ThemePreviewProvider().values.iterator().asSequence() .mapIndexed { index, previewParam -> b_2("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album_null_DefaultGroup_PreviewPodcastAlbumCarousel_0_null_$index",
        "Default Group",
        "PreviewPodcastAlbumCarousel",
        "",
        {
            PreviewPodcastAlbumCarousel(previewParam)
        },
        null,
        false,
        null,
        null
) } .toList()
