/*
 * Lists one Showkase browser entry for PreviewSeriesTile per value from ThemePreviewProvider, in
 * the provider's order.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed gives the first value index 0, so its key ends in _0. Entry order and key suffixes
 * follow the order in which the provider yields its values.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomealbumDefaultGroupPreviewSeriesTile: List<ShowkaseBrowserComponent> = ThemePreviewProvider().values.iterator().asSequence() .mapIndexed { index, previewParam -> ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album_null_DefaultGroup_PreviewSeriesTile_0_null_$index",
        "Default Group",
        "PreviewSeriesTile",
        "",
        {
            // The captured previewParam picks which provider value this entry's tile is drawn
            // with.
            PreviewSeriesTile(previewParam)
        },
        null,
        false,
        null,
        null
) } .toList()
