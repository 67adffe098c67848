/*
 * Creates one browser component for each value that BooleanPreviewProvider yields, each rendering
 * PreviewRecentlyPlayedGridLarge with that value under the "Default Group" label.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index from mapIndexed ends each key, which keeps entries apart when the provider yields more
 * than one value. For example, the third value gets a key ending in _2. The sequence is collected
 * into a list once, when this property is initialized.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturehomerecentlyplayedDefaultGroupPreviewRecentlyPlayedGridLarge: List<ShowkaseBrowserComponent> =
	BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
		ShowkaseBrowserComponent(
			"nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed_null_DefaultGroup_PreviewRecentlyPlayedGridLarge_0_null_$index",
			"Default Group",
			"PreviewRecentlyPlayedGridLarge",
			"",
			@Composable { PreviewRecentlyPlayedGridLarge(previewParam) },
			null,
			false
		)
	}.toList()
