package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import ta.b_2

// One preview entry per screen size category supplied by the provider
val nldpgmediamcdpgamaliadestinationvideouifeatureshowsDefaultGroupPreviewShowsPageContent: List<b_2> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows_null_DefaultGroup_PreviewShowsPageContent_0_null_$index",
            "Default Group",
            "PreviewShowsPageContent",
            "",
            { PreviewShowsPageContent(previewParam) },
            null,
            false,
        )
    }.toList()
