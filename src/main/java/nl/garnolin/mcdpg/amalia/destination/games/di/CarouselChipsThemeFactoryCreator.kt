package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [CarouselChipsThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [FontFamilyFactory]
 */
internal val CarouselChipsThemeFactoryCreator: Scope.(ParametersHolder) -> CarouselChipsThemeData.Factory = {
    CarouselChipsThemeData.Factory(fontFamilyFactory = get<FontFamilyFactory>())
}
