/*
 * Defines the full set of named Compose colors for the video destination screens, with a nested
 * group for snackbar colors, and leaves each concrete palette to map them onto a Material 3
 * ColorScheme. Every color is passed in once at construction and exposed read-only, so a palette
 * cannot change after it is built.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

abstract class VideoDestinationColors(
    val primary: Color,
    val background: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val toolbarBackground: Color,
    val toolbarText: Color,
    val toolbarIconTint: Color,
    val elementBackground: Color,
    val headerText: Color,
    val titleText: Color,
    val bodyText: Color,
    val mutedText: Color,
    val nowPlayingLabelBackground: Color,
    val nowPlayingLabelText: Color,
    val showLabelBackground: Color,
    val showLabelText: Color,
    val durationLabelBackground: Color,
    val durationLabelText: Color,
    val navigationPillBackground: Color,
    val navigationPillText: Color,
    val loadingSpinner: Color,
    val skeletonBackground: Color,
    val skeletonHighlight: Color,
    val heroButtonBackground: Color,
    val heroButtonText: Color,
    val heroScrimGradientTop: Color,
    val heroScrimGradientBottom: Color,
    val authIconBackground: Color,
    val divider: Color,
    val iconTint: Color,
    val iconButtonBackground: Color,
    val iconButtonForeground: Color,
    val snackbar: Snackbar,
) {
    /**
     * Being a data class, two snackbar groups with equal colors compare equal, and copy() can
     * derive a variant with one changed field.
     */
    data class Snackbar(
        val background: Color,
        val text: Color,
        val buttonBackground: Color,
        val buttonText: Color,
    )

    /**
     * Subclasses choose which of the fields above fill which ColorScheme slots; nothing in this
     * class links them.
     */
    abstract fun toColorScheme(): ColorScheme
}
