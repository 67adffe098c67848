/*
 * Wraps the game container in a theme chosen from the system dark-mode setting, so callers pass
 * only a config and two callbacks. The system setting picks the colors, the colors feed the
 * typography, and a StringProvider comes from the Koin context. All three go to Theme, which
 * renders GameContainer with them.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

/**
 * Amalia game container component.
 *
 * @param config Game configuration
 * @param modifier Modifiers to be applied to the composable [Modifier]
 * @param onTrackEvent Callback for any tracking events
 * @param onGameEvent Callback for any game specific events
 */
@Suppress("LongParameterList")
@Composable
public fun AmaliaGameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (AmaliaGameEvent) -> Unit,
) {
    val isDarkTheme = isSystemInDarkTheme()
    // The colors come from the system dark-mode flag read just above.
    val colors = GameContainerColorsProvider.create(isDarkTheme)
    // Typography is built from the colors, so the colors must exist first.
    val typography = GameContainerTypographyProvider.create(colors)

    // StringProvider is fetched from the Koin instance held by AmaliaKoinContext rather than
    // passed in as a parameter.
    val stringsProvider = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<StringProvider>()

    Theme(
        colors = colors,
        typography = typography,
        stringProvider = stringsProvider,
    ) {
        // The caller's config, modifier and both callbacks pass through unchanged.
        GameContainer(
            config = config,
            modifier = modifier,
            onTrackEvent = onTrackEvent,
            onGameEvent = onGameEvent,
        )
    }
}
