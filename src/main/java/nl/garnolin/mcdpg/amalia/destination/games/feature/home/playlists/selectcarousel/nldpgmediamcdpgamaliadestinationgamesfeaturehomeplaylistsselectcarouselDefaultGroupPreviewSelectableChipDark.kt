/*
 * Turns every boolean BooleanPreviewProvider yields into a Showkase browser entry for
 * PreviewSelectableChipDark, keeping the provider's order. Entries share the group "Default Group"
 * and the name, so only the index appended to the id tells them apart. The preview itself runs
 * only when an entry's lambda is invoked.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.selectcarousel

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the boolean preview parameter.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomeplaylistsselectcarouselDefaultGroupPreviewSelectableChipDark =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, value ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.selectcarousel_null_DefaultGroup_PreviewSelectableChipDark_0_null_$index",
            "Default Group",
            "PreviewSelectableChipDark",
            "",
            {
                // Composition is deferred to this lambda, so building the list does not render
                // anything; value is fixed per entry.
                PreviewSelectableChipDark(value)
            },
            null,
            false,
        )
    }.toList()
