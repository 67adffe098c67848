/*
 * Maps the dark-theme flag to a new palette that uses its default colors.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

object GameContainerColorsProvider {
    fun create(isDarkTheme: Boolean): GameContainerColors =
        if (isDarkTheme) DarkColors() else LightColors()
}
