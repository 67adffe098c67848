/*
 * Defines the shared palette contract: every colour role is a read-only property fixed at
 * construction, and isLight records which variant it is. Being sealed, its subclasses must live in
 * this package and module, so a when over a palette can be checked for exhaustiveness.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

sealed class PodcastDestinationColors(
    val primary: Color,
    val background: Color,
    val surface: Color,
    val onSurface: Color,
    val iconButtonBackground: Color,
    val dropdownBackground: Color,

    val iconButtonForeground: Color,

    val bodyText: Color,
    val titleText: Color,
    val titleLinkButton: Color,
    val highlightText: Color,
    val viewAllButtonRipple: Color,
    val playButtonBackground: Color,
    val playButtonText: Color,
    val progress: Color,

    val toolbarBackground: Color,
    val toolbarText: Color,

    val detailHeaderContent: Color,
    val onDetailHeaderContent: Color,

    val loadingSpinner: Color,
    val skeletonBackground: Color,
    val skeletonHighlight: Color,

    val albumArtFade: Color,

    val isLight: Boolean

) {
    /**
     * Each variant chooses which of its fields feed the Material scheme.
     */
    abstract fun toMaterialColorScheme(): ColorScheme
}
