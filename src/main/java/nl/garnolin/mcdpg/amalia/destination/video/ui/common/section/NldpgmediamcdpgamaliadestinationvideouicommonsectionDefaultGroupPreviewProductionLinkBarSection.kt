/*
 * Turns each value from BooleanPreviewProvider into its own Showkase entry for the link bar
 * preview, all in the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed appends each value's position to the key so the entries stay distinct; with two
 * provider values the keys end in _0 and _1, and each lambda captures its own previewParam.
 */
val nldpgmediamcdpgamaliadestinationvideouicommonsectionDefaultGroupPreviewProductionLinkBarSection: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed(transform = { index: Int, previewParam: Boolean ->
	ShowkaseBrowserComponent(
		"nl.garnolin.mcdpg.amalia.destination.video.ui.common.section_null_DefaultGroup_PreviewProductionLinkBarSection_0_null_$index",
		"Default Group",
		"PreviewProductionLinkBarSection",
		"",
		{ PreviewProductionLinkBarSection(previewParam) },
		null,
		false,
	)
}).toList()
