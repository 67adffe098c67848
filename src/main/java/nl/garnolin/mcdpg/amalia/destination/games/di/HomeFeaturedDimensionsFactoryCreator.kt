package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [HomeFeaturedDimensionsThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [ScreenSizeDimensionProvider]
 * - [HomePageScreenSizeDimensionProvider]
 */
internal val HomeFeaturedDimensionsFactoryCreator: Scope.(ParametersHolder) -> HomeFeaturedDimensionsThemeData.Factory = {
    HomeFeaturedDimensionsThemeData.Factory(
        screenSizeDimensionProvider = get<ScreenSizeDimensionProvider>(),
        homePageScreenSizeDimensionProvider = get<HomePageScreenSizeDimensionProvider>()
    )
}
