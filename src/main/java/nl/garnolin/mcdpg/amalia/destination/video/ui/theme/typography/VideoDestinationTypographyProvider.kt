package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography

import a3.t
import k2.m0_2
import p2.f0_2
import p2.p_2
import w2.k_2
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.VideoDestinationColors

/**
 * Builds every video destination text style from two font families and one colour set.
 * titleFontFamily goes to headers, labels, CTAs and fallback text, and bodyFontFamily to
 * descriptions, meta values and links.
 */
internal object VideoDestinationTypographyProvider {
  /**
   * Held as single instances, so W1000 and W860 return the same object on every read and every
   * style shares it.
   */
  private val maxBold = f0_2(1000)
  private val extraBold = f0_2(860)

  // Weights outside the library's predefined set
  private val f0_2.a_2.W1000: f0_2
    get() = maxBold

  /**
   * Lets styles write f0_2.e.W860 the same way as the predefined f0_2.e getters.
   */
  private val f0_2.a_2.W860: f0_2
    get() = extraBold

  /**
   * Colours are read from colors while the styles are built, so a different palette needs a new
   * call.
   */
  fun create(
    titleFontFamily: p_2,
    bodyFontFamily: p_2,
    colors: VideoDestinationColors,
  ): VideoDestinationTypography {
    // Several styles use the same value for fontSize and lineHeight (28/28, 14/14, 12/12), while
    // others keep a gap such as 16/20. Change the two values together to keep that relation.
    // heroLinkText is the only style with a textDecoration.
    return VideoDestinationTypography(
      libraryHeaderTitleText = m0_2(
        color = colors.mutedText,
        fontSize = t.g(12),
        lineHeight = t.g(16),
        fontWeight = f0_2.e.l(),
        fontFamily = titleFontFamily,
      ),
      libraryHeaderCategoryText = m0_2(
        color = colors.headerText,
        fontSize = t.g(28),
        lineHeight = t.g(28),
        fontWeight = f0_2.e.W860,
        fontFamily = titleFontFamily,
      ),
      libraryHeaderDescriptionText = m0_2(
        color = colors.bodyText,
        fontSize = t.g(16),
        lineHeight = t.g(20),
        fontWeight = f0_2.e.i(),
        fontFamily = bodyFontFamily,
      ),
      heroMetaLabelText = m0_2(
        color = colors.heroButtonText,
        fontSize = t.g(14),
        lineHeight = t.g(14),
        fontWeight = f0_2.e.l(),
        fontFamily = titleFontFamily,
      ),
      ctaLabelText = m0_2(
        color = colors.toolbarText,
        fontSize = t.g(22),
        lineHeight = t.g(24),
        fontWeight = f0_2.e.l(),
        fontFamily = titleFontFamily,
      ),
      ctaCaptionText = m0_2(
        color = colors.navigationPillText,
        fontSize = t.g(14),
        lineHeight = t.g(14),
        fontWeight = f0_2.e.l(),
        fontFamily = titleFontFamily,
      ),
      ctaMetaText = m0_2(
        color = colors.nowPlayingLabelText,
        fontSize = t.g(12),
        lineHeight = t.g(12),
        fontWeight = f0_2.e.l(),
        fontFamily = titleFontFamily,
      ),
      heroTitleText = m0_2(
        color = colors.titleText,
        fontSize = t.g(16),
        lineHeight = t.g(16),
        fontWeight = f0_2.e.W1000,
        fontFamily = titleFontFamily,
      ),
      heroMetaValueText = m0_2(
        color = colors.titleText,
        fontSize = t.g(14),
        lineHeight = t.g(16),
        fontWeight = f0_2.e.i(),
        fontFamily = bodyFontFamily,
      ),
      heroLinkText = m0_2(
        color = colors.titleText,
        fontSize = t.g(12),
        lineHeight = t.g(14),
        fontWeight = f0_2.e.i(),
        textDecoration = k_2.b.d(),
        fontFamily = bodyFontFamily,
      ),
      fallbackMinimalText = m0_2(
        color = colors.showLabelText,
        fontSize = t.g(10),
        lineHeight = t.g(14),
        fontWeight = f0_2.e.l(),
        fontFamily = titleFontFamily,
      ),
      fallbackHeadlineText = m0_2(
        color = colors.titleText,
        fontSize = t.g(16),
        lineHeight = t.g(16),
        fontWeight = f0_2.e.l(),
        fontFamily = titleFontFamily,
      ),
      fallbackNavigationText = m0_2(
        color = colors.titleText,
        fontSize = t.g(18),
        lineHeight = t.g(22),
        fontWeight = f0_2.e.l(),
        fontFamily = titleFontFamily,
      ),
      shelfHeaderTitleText = m0_2(
        color = colors.bodyText,
        fontSize = t.g(14),
        lineHeight = t.g(18),
        fontWeight = f0_2.e.i(),
        fontFamily = bodyFontFamily,
      ),
      shelfHeaderMetaText = m0_2(
        color = colors.bodyText,
        fontSize = t.g(12),
        lineHeight = t.g(12),
        fontWeight = f0_2.e.l(),
        fontFamily = bodyFontFamily,
      ),
      cardDescriptionText = m0_2(
        color = colors.mutedText,
        fontSize = t.g(14),
        lineHeight = t.g(18),
        fontWeight = f0_2.e.i(),
        fontFamily = bodyFontFamily,
      ),
      cardInlineCtaText = m0_2(
        color = colors.titleText,
        fontSize = t.g(16),
        lineHeight = t.g(20),
        fontWeight = f0_2.e.l(),
        fontFamily = titleFontFamily,
      ),
      playerTitleText = m0_2(
        color = colors.mutedText,
        fontSize = t.g(14),
        lineHeight = t.g(18),
        fontWeight = f0_2.e.i(),
        fontFamily = bodyFontFamily,
      ),
      playerLeadText = m0_2(
        color = colors.titleText,
        fontSize = t.g(16),
        lineHeight = t.g(16),
        fontWeight = f0_2.e.l(),
        fontFamily = titleFontFamily,
      ),
      playerMetaText = m0_2(
        color = colors.mutedText,
        fontSize = t.g(12),
        lineHeight = t.g(12),
        fontWeight = f0_2.e.i(),
        fontFamily = bodyFontFamily,
      ),
    )
  }
}
