/*
 * Builds a list of PreviewBook entries for PreviewFeaturedColumnSkeleton from the values
 * BooleanPreviewProvider yields, in their order. Every entry shares the same name, group and empty
 * suffix, and holds a composable lambda that renders the preview with its own value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * Preview entries for PreviewFeaturedColumnSkeleton, one for each value of BooleanPreviewProvider.
 */
@ExperimentalAmaliaApi
internal val NldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedColumnSkeleton = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    val composableName = "PreviewFeaturedColumnSkeleton"
    val suffix: String = ""
    // The index at the end is the only part of the id that changes between entries, which keeps
    // the ids distinct. For example, the second value gets an id ending in _1.
    val id = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedColumnSkeleton_0_null_$index"
    val group = "Default Group"
    val content =  @Composable {
        PreviewFeaturedColumnSkeleton(previewParam)
    }

    PreviewBook(
        id,
        group,
        composableName,
        suffix,
        content,
        null,
        false
    )
}.toList()
