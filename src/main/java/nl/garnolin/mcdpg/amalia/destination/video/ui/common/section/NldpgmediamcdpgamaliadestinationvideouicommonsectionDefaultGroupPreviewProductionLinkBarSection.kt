package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import ta.b_2

/**
 * One entry per value of BooleanPreviewProvider, in its order. The index suffix keeps each first
 * string distinct, and each lambda passes its own value on.
 */
val nldpgmediamcdpgamaliadestinationvideouicommonsectionDefaultGroupPreviewProductionLinkBarSection: List<b_2> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed(transform = { index: Int, previewParam: Boolean ->
	b_2(
		"nl.garnolin.mcdpg.amalia.destination.video.ui.common.section_null_DefaultGroup_PreviewProductionLinkBarSection_0_null_$index",
		"Default Group",
		"PreviewProductionLinkBarSection",
		"",
		{ PreviewProductionLinkBarSection(previewParam) },
		null,
		false,
	)
}).toList()
