/*
 * Builds one Showkase browser entry for each screen-size category that
 * ScreenSizeCategoryPreviewProvider supplies. Each entry renders PreviewTagPageSkeletonContent
 * with that category.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val nldpgmediamcdpgamaliadestinationvideouifeaturetagDefaultGroupPreviewTagPageSkeletonContent: List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider().values
        .mapIndexed { index, previewParam ->
            val cprIndex = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag_null_DefaultGroup_PreviewTagPageSkeletonContent_0_null_$index"

            ShowkaseBrowserComponent(
                cprIndex,
                "Default Group",
                "PreviewTagPageSkeletonContent",
                "",
                { PreviewTagPageSkeletonContent(screenSize = previewParam) },
                null,
                false,
            )
        }.toList()
