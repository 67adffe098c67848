/*
 * Registers the PreviewCustomEllipsised preview as a Showkase browser component in the default
 * group, so it can be browsed in Showkase.
 */
package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliacommoncomposeellipsisDefaultGroupPreviewCustomEllipsised: ShowkaseBrowserComponent = ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.common.compose.ellipsis_null_DefaultGroup_PreviewCustomEllipsised_0_null", "Default Group", "PreviewCustomEllipsised", "", { PreviewCustomEllipsised() }, null, false)
