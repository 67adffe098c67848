package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import ta.b_2

// One preview entry per screen configuration supplied by the provider.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomeDefaultGroupPreviewHomePageContent: List<b_2> =
    ScreenConfigPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            b_2(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.home_null_DefaultGroup_PreviewHomePageContent_0_null_$index",
                "Default Group",
                "PreviewHomePageContent",
                "",
                {
                    // The id string above ends with the index, so each entry's id stays distinct.
                    // This lambda renders the page with the configuration taken at that same
                    // index.
                    PreviewHomePageContent(previewParam)
                },
                null,
                false,
            )
        }
        .toList()
