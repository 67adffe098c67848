package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [SpotlightThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [ColorFactory]
 * - [FontFamilyFactory]
 * - [ScreenSizeDimensionProvider]
 */
internal val SpotlightThemeFactoryCreator: Scope.(ParametersHolder) -> SpotlightThemeData.Factory = {
    SpotlightThemeData.Factory(
        colorFactory = get<ColorFactory>(),
        fontFamilyFactory = get<FontFamilyFactory>(),
        screenSizeDimensionProvider = get<ScreenSizeDimensionProvider>()
    )
}
