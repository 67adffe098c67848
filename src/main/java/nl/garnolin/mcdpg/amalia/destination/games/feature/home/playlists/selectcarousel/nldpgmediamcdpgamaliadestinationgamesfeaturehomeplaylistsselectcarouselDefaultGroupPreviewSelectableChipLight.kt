/*
 * Collects one Showkase browser entry per boolean from BooleanPreviewProvider for
 * PreviewSelectableChipLight, walking the provider's values lazily as a sequence and materialising
 * them with toList. Each id ends in the value's position, so with two values the ids end in _0 and
 * _1.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.selectcarousel

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the boolean preview parameter.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomeplaylistsselectcarouselDefaultGroupPreviewSelectableChipLight =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, value ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.selectcarousel_null_DefaultGroup_PreviewSelectableChipLight_0_null_$index",
            "Default Group",
            "PreviewSelectableChipLight",
            "",
            {
                // The boolean captured for this entry is passed straight to the light chip preview
                // whenever the entry is shown.
                PreviewSelectableChipLight(value)
            },
            null,
            false,
        )
    }.toList()
