/*
 * Turns the values of BooleanPreviewProvider into a list of PreviewBook entries for
 * PreviewFeaturedSwimlane. The list is built eagerly by toList, one entry per value, with each
 * value kept in its own content lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * Preview entries for PreviewFeaturedSwimlane, one for each value of BooleanPreviewProvider.
 */
@ExperimentalAmaliaApi
internal val NldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlane = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    val composableName = "PreviewFeaturedSwimlane"
    val suffix: String = ""
    val id = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedSwimlane_0_null_$index"
    val group = "Default Group"
    val content =  @Composable {
        PreviewFeaturedSwimlane(previewParam)
    }

    // The arguments are positional, so their order must match PreviewBook's parameter order. The
    // null and false at the end are the same for every entry.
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
