package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import ta.b_2

/**
 * Builds one preview entry per BooleanPreviewProvider value; appending the index keeps each
 * entry's id unique.
 */
val nldpgmediamcdpgamaliadestinationgamesplayeruicomponentsDefaultGroupPreviewPageContent: List<b_2> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, value -> b_2("nl.garnolin.mcdpg.amalia.destination.games.player.ui.components_null_DefaultGroup_PreviewPageContent_" + "0" + "_null_" + "$index", "Default Group", "PreviewPageContent", "", @Composable {
	PreviewPageContent(value)
}) }.toList()
