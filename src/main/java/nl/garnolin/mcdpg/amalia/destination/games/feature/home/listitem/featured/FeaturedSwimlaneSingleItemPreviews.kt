@file:JvmName("NldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlaneSingleItemKt")

package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value of the boolean preview parameter, keyed by its index.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlaneSingleItem: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedSwimlaneSingleItem_0_null_$index",
            "Default Group",
            "PreviewFeaturedSwimlaneSingleItem",
            "",
            { PreviewFeaturedSwimlaneSingleItem(previewParam) },
            null,
            false
        )
    }.toList()
