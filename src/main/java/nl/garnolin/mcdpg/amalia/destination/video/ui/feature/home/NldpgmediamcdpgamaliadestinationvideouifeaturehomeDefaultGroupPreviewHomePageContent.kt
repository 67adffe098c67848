/*
 * Registers PreviewHomePageContent with Showkase, one browser entry for each screen size value the
 * preview provider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

/**
 * Appending the index keeps entry ids unique, so the third parameter's id ends in "_2".
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewHomePageContent: List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewHomePageContent_0_null_" + index,
            "Default Group",
            "PreviewHomePageContent",
            "",
            { PreviewHomePageContent(previewParam) },
            null,
            false,
        )
    }.toList()
