/*
 * Builds a list of browser components that each render PreviewRecentlyPlayedGrid under the
 * "Default Group" label, with one entry for each value that BooleanPreviewProvider yields.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each value is paired with its position, and the position is appended to the key so that keys
 * stay distinct. For example, two values give keys ending in _0 and _1. toList() runs the lazy
 * sequence once, when this property is initialized.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturehomerecentlyplayedDefaultGroupPreviewRecentlyPlayedGrid: List<ShowkaseBrowserComponent> =
	BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
		ShowkaseBrowserComponent(
			"nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed_null_DefaultGroup_PreviewRecentlyPlayedGrid_0_null_$index",
			"Default Group",
			"PreviewRecentlyPlayedGrid",
			"",
			@Composable { PreviewRecentlyPlayedGrid(previewParam) },
			null,
			false
		)
	}.toList()
