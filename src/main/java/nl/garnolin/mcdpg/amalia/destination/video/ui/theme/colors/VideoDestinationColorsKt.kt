/*
 * Provides internal half-opacity copies of two AmaliaColors blacks; copy keeps their RGB and sets
 * alpha to 0.5.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal val TranslucentBlack = AmaliaColors.Black.copy(alpha = 0.5f)

internal val TranslucentBlackRussian = AmaliaColors.BlackRussian.copy(alpha = 0.5f)
