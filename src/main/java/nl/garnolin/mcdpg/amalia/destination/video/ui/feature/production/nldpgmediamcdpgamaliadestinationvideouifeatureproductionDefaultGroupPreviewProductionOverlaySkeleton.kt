package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import ta.b_2

// One preview entry per screen size category.
val nldpgmediamcdpgamaliadestinationvideouifeatureproductionDefaultGroupPreviewProductionOverlaySkeleton: List<b_2> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production_null_DefaultGroup_PreviewProductionOverlaySkeleton_0_null_" + index,
            "Default Group",
            "PreviewProductionOverlaySkeleton",
            "",
            @Composable { PreviewProductionOverlaySkeleton(previewParam) },
            null,
            false,
        )
    }.toList()
