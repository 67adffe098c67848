/*
 * Holds per-section display settings read by the teaser composables. Every field has a default, so
 * callers pass only what differs from the UNO layout with a black gradient.
 */
package teasers

import androidx.compose.ui.graphics.Color
import app.teasers.TeaserLayoutFormat

data class SectionConfig(
    val isLiveVideoEnabled: Boolean = true,
    val isRegion: Boolean = false,
    val forceTitlePadding: Boolean = false,
    val showTimeStamp: Boolean = true,
    val forceImageGradient: Boolean = false,
    val teaserLayoutFormat: TeaserLayoutFormat = TeaserLayoutFormat.UNO,
    val gradientColor: Color = Color.Black,
    /** The section carries featured (advertised) content. */
    val featured: Boolean = false
)
