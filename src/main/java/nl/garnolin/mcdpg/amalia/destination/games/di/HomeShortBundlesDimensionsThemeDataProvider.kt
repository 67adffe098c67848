/*
 * Builds a HomeShortBundlesDimensionsThemeData.Factory for Koin from the single
 * HomePageScreenSizeDimensionProvider found in the calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * Koin provider of [HomeShortBundlesDimensionsThemeData.Factory].
 *
 * @see HomeShortBundlesDimensionsThemeData.Factory
 */
public class HomeShortBundlesDimensionsThemeDataProvider :
    Function2<Scope, ParametersHolder, HomeShortBundlesDimensionsThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): HomeShortBundlesDimensionsThemeData.Factory {
        // Unlike the recently-played dimensions factory, this one takes only the home-page
        // provider and no general ScreenSizeDimensionProvider, and Koin throws here if that
        // provider cannot be resolved.
        val homePageScreenSizeDimensionProvider = scope.get<HomePageScreenSizeDimensionProvider>()

        return HomeShortBundlesDimensionsThemeData.Factory(
            homePageScreenSizeDimensionProvider = homePageScreenSizeDimensionProvider,
        )
    }
}
