package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [DetailPageThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [DetailPageScreenSizeDimensionProvider]
 */
internal val DetailPageThemeFactoryCreator: Scope.(ParametersHolder) -> DetailPageThemeData.Factory = {
    DetailPageThemeData.Factory(
        detailPageDimensionProvider = get<DetailPageScreenSizeDimensionProvider>()
    )
}
