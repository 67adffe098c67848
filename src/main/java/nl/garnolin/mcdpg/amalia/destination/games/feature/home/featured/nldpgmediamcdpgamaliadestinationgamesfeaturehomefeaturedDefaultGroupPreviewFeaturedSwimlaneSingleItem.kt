package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import ta.b_2

// One preview entry per value supplied by BooleanPreviewProvider.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomefeaturedDefaultGroupPreviewFeaturedSwimlaneSingleItem: List<b_2> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i, isVisible ->
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured_null_DefaultGroup_PreviewFeaturedSwimlaneSingleItem_0_null_$i",
        "Default Group",
        "PreviewFeaturedSwimlaneSingleItem",
        "",
        {
            // Runs only when invoked, not while the list is built; it uses the isVisible captured
            // for this entry, whose id ends in i.
            PreviewFeaturedSwimlaneSingleItem(isVisible)
        },
        null,
        false
    )
}.toList()
