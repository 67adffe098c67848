package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

/**
 * Custom colors to use in Amalia UI components.
 */
@Suppress("MagicNumber")
object AmaliaColors {

    /**
     * Gray color.
     */
    val GrayExtraDark = Color(0xFF666666)

    /**
     * @suppress
     */
    val GrayDark = Color(0xFF999999)

    /**
     * @suppress
     */
    val GrayLight = Color(0xFFE5E5E5)

    /**
     * @suppress
     */
    val WildSand = Color(0xFFF5F5F5)

    /**
     * @suppress
     */
    val White = Color(0xFFFFFFFF)

    /**
     * @suppress
     */
    val Black = Color(0xFF000000)

    /**
     * @suppress
     */
    val BlackPearl = Color(0xFF18191A)

    /**
     * @suppress
     */
    val BlackRussian = Color(0xFF232426)

    /**
     * @suppress
     */
    val Vulcan = Color(0xFF3A3B3D)

    /**
     * @suppress
     */
    val RaisinBlack = Color(0xFF202020)

    /**
     * @suppress
     */
    val Nero = Color(0xFF292929)

    /**
     * @suppress
     */
    val OxfordBlue = Color(0xFF021E4A)

    /**
     * @suppress
     */
    val DarkLemonLime = Color(0xFF7ABA1E)

    /**
     * @suppress
     */
    val LeafGreen = Color(0xFF007A00)

    /**
     * @suppress
     */
    val KellyGreen = Color(0xFF46B20F)

    /**
     * Dark grey ("Mine Shaft"), the base of the games list gradient overlays.
     */
    val MineShaft = Color(0xFF323232)

    /**
     * Transparent color.
     */
    val Transparent = Color(0)
}
