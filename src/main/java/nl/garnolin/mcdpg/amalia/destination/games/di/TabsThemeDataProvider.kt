/*
 * Builds a TabsThemeData.Factory for Koin from a FontFamilyFactory and a ColorFactory resolved in
 * the calling scope, the same pair of dependencies that the toolbar provider uses.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData

/**
 * Koin provider of [TabsThemeData.Factory].
 *
 * @see TabsThemeData.Factory
 */
public class TabsThemeDataProvider :
    Function2<Scope, ParametersHolder, TabsThemeData.Factory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TabsThemeData.Factory {
        // The lookup order only decides which missing definition Koin reports first, because both
        // are needed before the factory is constructed.
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        val colorFactory = scope.get<ColorFactory>()

        return TabsThemeData.Factory(
            fontFamilyFactory = fontFamilyFactory,
            colorFactory = colorFactory,
        )
    }
}
