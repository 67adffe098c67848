/*
 * Builds a HomeRecentlyPlayedDimensionsThemeData.Factory for Koin from two providers resolved in
 * the calling scope: the general ScreenSizeDimensionProvider and the home-page
 * HomePageScreenSizeDimensionProvider. Each call to invoke constructs a new factory instance, and
 * how often Koin calls it depends on how this provider is registered.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * Koin provider of [HomeRecentlyPlayedDimensionsThemeData.Factory].
 *
 * @see HomeRecentlyPlayedDimensionsThemeData.Factory
 */
public class HomeRecentlyPlayedDimensionsThemeDataProvider :
    Function2<Scope, ParametersHolder, HomeRecentlyPlayedDimensionsThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): HomeRecentlyPlayedDimensionsThemeData.Factory {
        // Both lookups must succeed before construction, because a missing definition makes Koin
        // throw before any factory exists.
        val screenSizeDimensionProvider = scope.get<ScreenSizeDimensionProvider>()
        val homePageScreenSizeDimensionProvider = scope.get<HomePageScreenSizeDimensionProvider>()

        return HomeRecentlyPlayedDimensionsThemeData.Factory(
            screenSizeDimensionProvider = screenSizeDimensionProvider,
            homePageScreenSizeDimensionProvider = homePageScreenSizeDimensionProvider,
        )
    }
}
