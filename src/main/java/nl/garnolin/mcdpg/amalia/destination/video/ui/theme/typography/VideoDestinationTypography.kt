package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * A set of custom typography styles specific to the video destination.
 */
data class VideoDestinationTypography(
    // -- Hero section --
    val heroSuperTitle: TextStyle,
    val heroTitle: TextStyle,
    val heroBody: TextStyle,
    val heroButton: TextStyle,

    // -- Toolbar --
    val toolbar: TextStyle,
    val navigationPill: TextStyle,
    val nowPlaying: TextStyle,

    // -- Section headers --
    val sectionTitle: TextStyle,
    val sectionSubtitle: TextStyle,
    val sectionLink: TextStyle,

    // -- Show labels --
    val showLabel: TextStyle,

    // -- Videos --
    val videoTileTitle: TextStyle,
    val videoTitle: TextStyle,
    val videoDescription: TextStyle,
    val videoDuration: TextStyle,
    val videoPublicationDate: TextStyle,

    // -- Podcast show --
    val podcastShowTitle: TextStyle,
    val podcastShowSubtitle: TextStyle,

    // -- Link bar --
    val linkBar: TextStyle,

    // -- Misc --
    val disclaimer: TextStyle,
) {
    /**
     * Converts these custom tokens into a standard [Typography].
     */
    fun toMaterialTypography(): Typography =
        Typography(
            bodyMedium = videoDescription,
            headlineLarge = heroTitle,
            labelMedium = showLabel,
            headlineMedium = sectionTitle,
            headlineSmall = videoTitle,
            titleLarge = sectionTitle,
            bodyLarge = heroBody,
        )
}
