package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.list

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import ta.b_2

/**
 * Preview templates for [PreviewListItem], one per value of [BooleanPreviewProvider].
 */

val nldpgmediamcdpgamaliadestinationgamesfeaturehomeplaylistslistDefaultGroupPreviewListItem: List<b_2> =
	BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, it ->
		b_2(
		id = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.list_null_DefaultGroup_PreviewListItem_0_null_$index",
		amaliaGroup = "Default Group",
		composableName = "PreviewListItem",
		composableDescription = "",
		composableFun = {
			PreviewListItem(it)
		},
		isDefaultStyle = false
	)
	}.toList()
