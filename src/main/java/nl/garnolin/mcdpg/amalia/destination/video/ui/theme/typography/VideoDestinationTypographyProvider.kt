/*
 * Builds the video destination's whole set of text styles from two font families and a color
 * palette, and returns them as one VideoDestinationTypography. Headings, buttons, labels and tile
 * titles take titleFontFamily, while running text such as body copy, subtitles, descriptions,
 * dates and the disclaimer takes bodyFontFamily. Two private extension properties on
 * FontWeight.Companion expose the custom weights 1000 and 860 under names like the library's own
 * W-constants. Colors are read once, while create runs, so a changed palette only shows up in
 * styles built by a later call.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography

import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.VideoDestinationColors

/**
 * Holds no state apart from the two constant weights, so create can be called any number of times
 * and from anywhere.
 */
internal object VideoDestinationTypographyProvider {
  /**
   * 1000 is the top of the range FontWeight accepts (1 to 1000), and only sectionTitle uses it.
   */
  private val maxBold = FontWeight(1000)
  /**
   * 860 falls between W800 and W900, so none of the predefined constants covers it, and only
   * heroTitle uses it.
   */
  private val extraBold = FontWeight(860)

  // Weights outside the library's predefined set
  private val FontWeight.Companion.W1000: FontWeight
    get() = maxBold

  /**
   * Lets styles write FontWeight(860) the same way as the predefined FontWeight.e getters.
   */
  private val FontWeight.Companion.W860: FontWeight
    get() = extraBold

  /**
   * Every style sets color, fontSize, lineHeight, fontWeight and fontFamily explicitly, and all
   * other TextStyle properties keep their defaults. For example, heroTitle resolves to
   * colors.headerText at 28sp over a 28sp line in weight 860 with the title family. Palette
   * entries are shared across styles: mutedText colors heroSuperTitle, videoPublicationDate,
   * podcastShowSubtitle and disclaimer; titleText colors eight styles. Changing one color
   * therefore changes all of its users, and giving a single style its own color needs a separate
   * entry in VideoDestinationColors.
   */
  fun create(
    titleFontFamily: FontFamily,
    bodyFontFamily: FontFamily,
    colors: VideoDestinationColors,
  ): VideoDestinationTypography {
    // Several styles use the same value for fontSize and lineHeight (28/28, 14/14, 12/12), while
    // others keep a gap such as 16/20. Change the two values together to keep that relation.
    // sectionLink is the only style with a textDecoration.
    return VideoDestinationTypography(
      heroSuperTitle = TextStyle(
        color = colors.mutedText,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      ),
      heroTitle = TextStyle(
        color = colors.headerText,
        fontSize = 28.sp,
        lineHeight = 28.sp,
        fontWeight = FontWeight.W860,
        fontFamily = titleFontFamily,
      ),
      heroBody = TextStyle(
        color = colors.bodyText,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = bodyFontFamily,
      ),
      heroButton = TextStyle(
        color = colors.heroButtonText,
        fontSize = 14.sp,
        lineHeight = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      ),
      toolbar = TextStyle(
        color = colors.toolbarText,
        fontSize = 22.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      ),
      navigationPill = TextStyle(
        color = colors.navigationPillText,
        fontSize = 14.sp,
        lineHeight = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      ),
      nowPlaying = TextStyle(
        color = colors.nowPlayingLabelText,
        fontSize = 12.sp,
        lineHeight = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      ),
      sectionTitle = TextStyle(
        color = colors.titleText,
        fontSize = 16.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.W1000,
        fontFamily = titleFontFamily,
      ),
      sectionSubtitle = TextStyle(
        color = colors.titleText,
        fontSize = 14.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = bodyFontFamily,
      ),
      sectionLink = TextStyle(
        color = colors.titleText,
        fontSize = 12.sp,
        lineHeight = 14.sp,
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline,
        fontFamily = bodyFontFamily,
      ),
      showLabel = TextStyle(
        color = colors.showLabelText,
        fontSize = 10.sp,
        lineHeight = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      ),
      videoTileTitle = TextStyle(
        color = colors.titleText,
        fontSize = 16.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      ),
      videoTitle = TextStyle(
        color = colors.titleText,
        fontSize = 18.sp,
        lineHeight = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      ),
      videoDescription = TextStyle(
        color = colors.bodyText,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = bodyFontFamily,
      ),
      videoDuration = TextStyle(
        color = colors.bodyText,
        fontSize = 12.sp,
        lineHeight = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = bodyFontFamily,
      ),
      videoPublicationDate = TextStyle(
        color = colors.mutedText,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = bodyFontFamily,
      ),
      podcastShowTitle = TextStyle(
        color = colors.titleText,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      ),
      podcastShowSubtitle = TextStyle(
        color = colors.mutedText,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = bodyFontFamily,
      ),
      linkBar = TextStyle(
        color = colors.titleText,
        fontSize = 16.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
      ),
      disclaimer = TextStyle(
        color = colors.mutedText,
        fontSize = 12.sp,
        lineHeight = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = bodyFontFamily,
      ),
    )
  }
}
