package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import ta.b_2

/**
 * The lambda passed here renders PreviewCustomEllipsised.
 */
public val nldpgmediamcdpgamaliacommoncomposeellipsisDefaultGroupPreviewCustomEllipsised: b_2 = b_2("nl.garnolin.mcdpg.amalia.common.compose.ellipsis_null_DefaultGroup_PreviewCustomEllipsised_0_null", "Default Group", "PreviewCustomEllipsised", "", { PreviewCustomEllipsised() }, null, false)
