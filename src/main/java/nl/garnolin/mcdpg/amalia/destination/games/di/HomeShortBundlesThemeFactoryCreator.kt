package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [HomeShortBundlesThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [HomeShortBundlesDimensionsThemeData.Factory]
 */
internal val HomeShortBundlesThemeFactoryCreator: Scope.(ParametersHolder) -> HomeShortBundlesThemeData.Factory = {
    HomeShortBundlesThemeData.Factory(dimensionsFactory = get<HomeShortBundlesDimensionsThemeData.Factory>())
}
