/*
 * Lists browser components that render PreviewRecentlyPlayedItem under the "Default Group" label,
 * one component for every value produced by BooleanPreviewProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each component's key ends with the position of its value, so two values yield keys ending _0 and
 * _1. Each value is captured in its own composable lambda. An empty provider gives an empty list.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturehomerecentlyplayedDefaultGroupPreviewRecentlyPlayedItem: List<ShowkaseBrowserComponent> =
	BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
		ShowkaseBrowserComponent(
			"nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed_null_DefaultGroup_PreviewRecentlyPlayedItem_0_null_$index",
			"Default Group",
			"PreviewRecentlyPlayedItem",
			"",
			@Composable { PreviewRecentlyPlayedItem(previewParam) },
			null,
			false
		)
	}.toList()
