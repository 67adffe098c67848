package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [HomePlaylistsThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [HomePageScreenSizeDimensionProvider]
 */
internal val HomePlaylistsThemeFactoryCreator: Scope.(ParametersHolder) -> HomePlaylistsThemeData.Factory = {
    HomePlaylistsThemeData.Factory(
        homePageScreenSizeDimensionProvider = get<HomePageScreenSizeDimensionProvider>()
    )
}
