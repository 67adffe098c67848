/*
 * Builds a HomeRecentlyPlayedThemeData.Factory for Koin from a dimensions factory and a
 * ColorFactory, both resolved in the calling scope. The dimensions factory is the type that
 * HomeRecentlyPlayedDimensionsThemeDataProvider produces, so this lookup succeeds only if that
 * type can be resolved in the same scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData

/**
 * Koin provider of [HomeRecentlyPlayedThemeData.Factory].
 *
 * @see HomeRecentlyPlayedThemeData.Factory
 */
public class HomeRecentlyPlayedThemeDataProvider :
    Function2<Scope, ParametersHolder, HomeRecentlyPlayedThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): HomeRecentlyPlayedThemeData.Factory {
        val dimensionsFactory = scope.get<HomeRecentlyPlayedDimensionsThemeData.Factory>()
        val colorFactory = scope.get<ColorFactory>()

        // The local dimensionsFactory is passed under the constructor's
        // recentlyPlayedDimensionsFactory name.
        return HomeRecentlyPlayedThemeData.Factory(
            recentlyPlayedDimensionsFactory = dimensionsFactory,
            colorFactory = colorFactory,
        )
    }
}
