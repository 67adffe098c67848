/*
 * Wraps preview content in the game container theme: picks light or dark colors, derives
 * typography from those same colors, and passes both to Theme with a stub string provider.
 * Composables that read the theme locals can then render in previews without throwing.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme

@Composable
fun PreviewTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colors = GameContainerColorsProvider.create(isDarkTheme = isDarkTheme)
    Theme(
        colors = colors,
        typography = GameContainerTypographyProvider.create(colors = colors),
        stringProvider = object : StringProvider {
            // Every key gets the same constant result, so no string lookup takes place.
            override fun getString(key: StringKey): String = ""
        },
        content = content,
    )
}
