package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData

/**
 * Shortcut to parts of the games destination theme currently provided through LocalThemeData.
 */
internal object GamesTheme {
    val buttons: CtaThemeData
        @Composable
        @ReadOnlyComposable
        get() = LocalThemeData.current.cta
}
