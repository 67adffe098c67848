/*
 * Builds the Showkase browser entries for PreviewPageContent, one for each Boolean that
 * BooleanPreviewProvider yields.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each key ends in the value's index, so the first entry ends _null_0; the list is built once,
 * when the property is first initialised.
 */
val nldpgmediamcdpgamaliadestinationgamesplayeruicomponentsDefaultGroupPreviewPageContent: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, value -> ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.games.player.ui.components_null_DefaultGroup_PreviewPageContent_" + "0" + "_null_" + "$index", "Default Group", "PreviewPageContent", "", @Composable {
	// Renders the preview with this entry's Boolean.
	PreviewPageContent(value)
}) }.toList()
