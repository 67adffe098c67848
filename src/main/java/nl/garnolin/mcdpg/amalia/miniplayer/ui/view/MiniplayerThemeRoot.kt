package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

/**
 * A composable component that provides the mini player theme to its content.
 * It uses the `MiniplayerTheme.Factory` to create a `MiniplayerTheme` based on the provided
 * `MCDPGMiniplayerThemeData`.
 *
 * @param themeData The theme data used to configure the mini player theme.
 * @param factory The factory used to create the `MiniplayerTheme` instance.
 *                  Defaults to a factory injected via Koin.
 * @param content The composable content that will have access to the provided theme.
 */
@Composable
public fun MiniplayerThemeRoot(
    themeData: MCDPGMiniplayerThemeData,
    factory: MiniplayerTheme.Factory = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    content: @Composable () -> Unit,
) {
    // The theme is rebuilt by factory.create on every recomposition because the result is not
    // remembered. Descendants read it through LocalMiniplayerTheme.
    CompositionLocalProvider(
        LocalMiniplayerTheme provides factory.create(themeData),
    ) {
        // Only composables inside this lambda see the provided theme. Anything outside it reads
        // whatever LocalMiniplayerTheme holds further up.
        content()
    }
}
