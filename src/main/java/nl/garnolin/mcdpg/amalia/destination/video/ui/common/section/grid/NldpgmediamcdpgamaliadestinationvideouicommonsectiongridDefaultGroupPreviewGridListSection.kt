/*
 * Registers the grid list section preview with the Showkase browser once for each screen size
 * category that the preview provider yields, so that each value gets its own browser entry.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Appending the index i keeps every key distinct: the first provider value gets a key ending in
 * _0, and the second one ending in _1.
 */
internal val nldpgmediamcdpgamaliadestinationvideouicommonsectiongridDefaultGroupPreviewGridListSection: List<ShowkaseBrowserComponent> = ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
            ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid_null_DefaultGroup_PreviewGridListSection_0_null_$i",
    "Default Group",
    "PreviewGridListSection",
    "",
    { PreviewGridListSection(
          previewParam
    ) },
    null,
    false
    ) }.toList()
