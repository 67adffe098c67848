/*
 * Maps the values of BooleanPreviewProvider, in order, into a list of PreviewBook entries for
 * PreviewFeaturedSwimlaneItem. An entry differs from the others only in its id's trailing index
 * and in the value its content lambda passes to the preview.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * Preview entries for PreviewFeaturedSwimlaneItem, one for each value of BooleanPreviewProvider.
 */
@ExperimentalAmaliaApi
internal val NldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlaneItem = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    val composableName = "PreviewFeaturedSwimlaneItem"
    val suffix: String = ""
    val id = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedSwimlaneItem_0_null_$index"
    val group = "Default Group"
    // The lambda captures this entry's previewParam. It runs only when the entry's content is
    // invoked, not while the list is being built.
    val content =  @Composable {
        PreviewFeaturedSwimlaneItem(previewParam)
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
