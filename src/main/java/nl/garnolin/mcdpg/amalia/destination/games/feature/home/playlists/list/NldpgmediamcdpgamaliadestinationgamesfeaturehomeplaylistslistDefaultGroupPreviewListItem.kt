package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.list

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview templates for [PreviewListItem], one per value of [BooleanPreviewProvider].
 */

val nldpgmediamcdpgamaliadestinationgamesfeaturehomeplaylistslistDefaultGroupPreviewListItem: List<ShowkaseBrowserComponent> =
	BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, it ->
		ShowkaseBrowserComponent(
		componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.list_null_DefaultGroup_PreviewListItem_0_null_$index",
		group = "Default Group",
		componentName = "PreviewListItem",
		componentKDoc = "",
		component = {
			PreviewListItem(it)
		},
		isDefaultStyle = false
	)
	}.toList()
