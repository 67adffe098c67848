/*
 * Builds the preview browser entries for PreviewShowPageContent. It makes one
 * ShowkaseBrowserComponent for each screen size category value, and each entry renders the preview
 * with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The mapIndexed index is added to the key so that each entry gets its own id. For example, the
 * third value ends in _2. toList runs the lazy sequence once, when the property is initialized.
 */
val nldpgmediamcdpgamaliadestinationvideouifeatureshowDefaultGroupPreviewShowPageContent: List<ShowkaseBrowserComponent> = ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
  ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show_null_DefaultGroup_PreviewShowPageContent_0_null_$index",
    "Default Group",
    "PreviewShowPageContent",
    "",
    { PreviewShowPageContent(previewParam) },
    null,
    false,
  )
}.toList()
