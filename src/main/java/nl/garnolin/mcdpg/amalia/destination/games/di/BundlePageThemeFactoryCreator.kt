package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [BundlePageThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [BundlePageScreenSizeDimensionProvider]
 */
internal val BundlePageThemeFactoryCreator: Scope.(ParametersHolder) -> BundlePageThemeData.Factory = {
    BundlePageThemeData.Factory(
        bundlePageDimensionProvider = get<BundlePageScreenSizeDimensionProvider>()
    )
}
