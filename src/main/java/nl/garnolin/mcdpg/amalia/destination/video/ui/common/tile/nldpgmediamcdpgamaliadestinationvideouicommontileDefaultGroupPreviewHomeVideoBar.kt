/*
 * Builds the preview browser entries for PreviewHomeVideoBar. Each provider value becomes one
 * component in the Default Group, and its id ends in that value's zero-based position. The entries
 * are collected eagerly into a list.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value supplied by BooleanPreviewProvider.
public val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewHomeVideoBar:
    List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
  ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewHomeVideoBar_0_null" +
        "_${i}",
    "Default Group",
    "PreviewHomeVideoBar",
    "",
    @Composable {
        // Each lambda captures its own previewParam, so every entry renders the bar with the value
        // it was built from.
        PreviewHomeVideoBar(previewParam)
     },
    null,
    false,
  )
}.toList()
