@file:JvmName("NldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlaneSingleItemKt")

package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import R4.b_2
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value of the boolean preview parameter, keyed by its index.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlaneSingleItem: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedSwimlaneSingleItem_0_null_$index",
            "Default Group",
            "PreviewFeaturedSwimlaneSingleItem",
            "",
            { PreviewFeaturedSwimlaneSingleItem(previewParam) },
            null,
            false
        )
    }.toList()
