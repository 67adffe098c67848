/*
 * Builds a ToolbarThemeData.Factory for Koin by resolving a FontFamilyFactory and a ColorFactory
 * from the calling scope and handing both to its constructor.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/**
 * Koin provider of [ToolbarThemeData.Factory].
 *
 * @see ToolbarThemeData.Factory
 */
public class ToolbarThemeDataProvider :
    Function2<Scope, ParametersHolder, ToolbarThemeData.Factory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ToolbarThemeData.Factory {
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        val colorFactory = scope.get<ColorFactory>()

        // Each invocation returns a newly constructed factory, and whether callers share one
        // depends on how Koin registers this provider.
        return ToolbarThemeData.Factory(
            fontFamilyFactory = fontFamilyFactory,
            colorFactory = colorFactory,
        )
    }
}
