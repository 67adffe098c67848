/*
 * Builds one Showkase browser entry for each value that ScreenSizeCategoryPreviewProvider yields.
 * Each entry renders the show page skeleton preview for that value. The running index goes at the
 * end of each entry's id string, so the ids stay distinct.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per screen size category offered by the provider
val nldpgmediamcdpgamaliadestinationvideouifeatureshowDefaultGroupPreviewShowPageSkeletonContent: List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
          "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show_null_DefaultGroup_PreviewShowPageSkeletonContent_0_null_$index",

          "Default Group",
            "PreviewShowPageSkeletonContent",
            "",
          {
              // The lambda is the entry's content. It passes the value captured for this entry, so
              // each entry shows its own screen size.
              PreviewShowPageSkeletonContent(
                  previewParam,
              )
          },
            null,
            false
          )
}.toList()
