package nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import ta.b_2

/**
 * One entry per BooleanPreviewProvider value, each passing that value to
 * PreviewRecentlyPlayedItem. The index suffix, not the value, keeps the ids unique.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturehomerecentlyplayedDefaultGroupPreviewRecentlyPlayedItem: List<b_2> =
	BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
		b_2(
			"nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed_null_DefaultGroup_PreviewRecentlyPlayedItem_0_null_$index",
			"Default Group",
			"PreviewRecentlyPlayedItem",
			"",
			@Composable { PreviewRecentlyPlayedItem(previewParam) },
			null,
			false
		)
	}.toList()
