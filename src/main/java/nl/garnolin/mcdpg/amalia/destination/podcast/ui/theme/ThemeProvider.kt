/*
 * Builds ThemeData for the podcast destination from a light or dark type, two brand colours and
 * optional fonts. createThemeData is the object's only public function: it picks a colour set by
 * theme type, fills any missing font with Roboto, and builds one fixed typography table. The sizes
 * in that table do not depend on the colours or the theme type. The result is meant to be passed
 * to Theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.DarkColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.LightColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

public object ThemeProvider {
    /**
     * Both defaults are the same Roboto family, so leaving out either font gives titles and body
     * text the same face.
     */
    private val defaultTitleFont: FontFamily =
        FontRoboto.fontFamily
    private val defaultBodyFont: FontFamily =
        FontRoboto.fontFamily

    private fun createPodcastDestinationColors(
        type: MCDPGPodcastDestinationThemeType,
        primary: Color,
        secondary: Color,
    ): PodcastDestinationColors =
        when (type) {
            MCDPGPodcastDestinationThemeType.Dark -> DarkColors(primary, secondary)
            MCDPGPodcastDestinationThemeType.Light -> LightColors(primary, secondary)
        }

    /**
     * The title font goes to the bold headings and labels, and the body font to running text,
     * highlight and progress. The local names are then mapped onto roles in the returned
     * typography.
     */
    private fun createTypography(
        titleFont: FontFamily,
        bodyFont: FontFamily,
    ): PodcastDestinationTypography {
        // Line heights are only a few sp above the font size, for example 22sp text on 24sp lines.
        val headline = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = titleFont,
            lineHeight = 24.sp,
        )

        val headline2 = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = titleFont,
            lineHeight = 31.sp,
        )

        val articleLabel = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = titleFont,
            lineHeight = 16.sp,
        )

        val articleLabel2 = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = titleFont,
            lineHeight = 23.sp,
        )

        val articleBodyLc2 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = bodyFont,
            lineHeight = 18.sp,
        )

        val articleBodyLc3 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = bodyFont,
            lineHeight = 20.sp,
        )

        val articleHighlight = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = bodyFont,
            lineHeight = 21.sp,
        )

        val articleInteractive = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = bodyFont,
            lineHeight = 18.sp,
        )

        // Each style fills exactly one role. smallBody and episodeProgress share 14sp text on 18sp
        // lines but differ in weight.
        return PodcastDestinationTypography(
            toolbarText = headline,
            sectionTitle = headline2,
            viewAllButtonText = articleLabel,
            title = articleLabel2,
            smallBody = articleBodyLc2,
            largeBody = articleBodyLc3,
            callToAction = articleHighlight,
            episodeProgress = articleInteractive,
        )
    }

    public fun createThemeData(
        themeType: MCDPGPodcastDestinationThemeType,
        titleFont: FontFamily? = null,
        bodyFont: FontFamily? = null,
        primary: Color,
        secondary: Color,
    ): ThemeData {
        val colors = createPodcastDestinationColors(themeType, primary, secondary)
        // Null fonts fall back to Roboto here, so callers may pass only the theme type and
        // colours, for example createThemeData(getSystemThemeType(), primary = a, secondary = b).
        val typography = createTypography(
            titleFont = titleFont ?: defaultTitleFont,
            bodyFont = bodyFont ?: defaultBodyFont,
        )
        return ThemeData(typography, colors)
    }
}
