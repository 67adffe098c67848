/*
 * Builds a list of browser entries with one entry per screen-size category from the preview
 * provider. Each entry renders the tag page preview for that category.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Appending the index to the identifier keeps entries distinct, and the list follows the
 * provider's value order.
 */
internal val nldpgmediamcdpgamaliadestinationvideouifeaturetagDefaultGroupPreviewTagPageContent =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag_null_DefaultGroup_PreviewTagPageContent_0_null_$index",
            "Default Group",
            "PreviewTagPageContent",
            "",
            {
                PreviewTagPageContent(previewParam)
            },
        )
    }.toList()
