package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import ta.b_2

/**
 * One entry per value of ScreenSizeCategoryPreviewProvider. The index appended to the key keeps
 * the keys distinct, so reordering the provider's values changes which key maps to which size.
 */
internal val nldpgmediamcdpgamaliadestinationvideouifeaturetagDefaultGroupPreviewTagPageSkeletonContent: List<b_2> =
    ScreenSizeCategoryPreviewProvider().values
        .mapIndexed { index, previewParam ->
            val cprIndex = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag_null_DefaultGroup_PreviewTagPageSkeletonContent_0_null_$index"

            b_2(
                cprIndex,
                "Default Group",
                "PreviewTagPageSkeletonContent",
                "",
                { PreviewTagPageSkeletonContent(screenSize = previewParam) },
                null,
                false,
            )
        }.toList()
