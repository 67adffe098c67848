/*
 * Supplies the miniplayer theme through Compose; the default theme is built by the factory
 * registered in Koin, from all-default theme data.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

val LocalMiniplayerTheme: ProvidableCompositionLocal<MiniplayerTheme> =
    staticCompositionLocalOf {
        // This default is computed only when the local is read without a provider higher up in the
        // composition.
        AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<MiniplayerTheme.Factory>()
            .create(MCDPGMiniplayerThemeData())
    }
