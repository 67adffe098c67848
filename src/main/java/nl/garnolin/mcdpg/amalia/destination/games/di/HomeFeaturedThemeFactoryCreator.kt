package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [HomeFeaturedThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [HomeFeaturedDimensionsThemeData.Factory]
 */
internal val HomeFeaturedThemeFactoryCreator: Scope.(ParametersHolder) -> HomeFeaturedThemeData.Factory = {
    HomeFeaturedThemeData.Factory(dimensionsFactory = get<HomeFeaturedDimensionsThemeData.Factory>())
}
