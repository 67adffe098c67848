package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import ta.b_2

/**
 * One entry per BooleanPreviewProvider value, in order. The index suffix keeps each id distinct:
 * ..._0 for the first value, ..._1 for the second.
 */
internal val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContentWithoutPush: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            b_2(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContentWithoutPush_0_null_$index",
                "Default Group",
                "PreviewDetailsPageReadyContentWithoutPush",
                "",
                { PreviewDetailsPageReadyContentWithoutPush(previewParam) },
                null,
                false
            )
        }
        .toList()
