package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import ta.b_2

// One preview entry per value of the parameter provider.
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageContentSkeleton: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            b_2(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageContentSkeleton_0_null_$index",
                "Default Group",
                "PreviewDetailsPageContentSkeleton",
                "",
                {
                    // Entries follow the provider's value order, and the trailing index in each id
                    // tells the skeleton previews apart.
                    PreviewDetailsPageContentSkeleton(previewParam)
                },
                null,
                false,
            )
        }
        .toList()
