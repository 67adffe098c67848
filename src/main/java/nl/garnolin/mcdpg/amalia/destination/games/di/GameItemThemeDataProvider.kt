/*
 * Builds a GameItemThemeData.Factory for Koin by resolving a ColorFactory and a FontFamilyFactory
 * from the calling scope and passing both to its constructor.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

/**
 * Koin provider of [GameItemThemeData.Factory].
 *
 * @see GameItemThemeData.Factory
 */
public class GameItemThemeDataProvider :
    Function2<Scope, ParametersHolder, GameItemThemeData.Factory> {
    /**
     * Koin invokes this with the resolving scope, and only that scope is consulted to build the
     * result.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GameItemThemeData.Factory {
        // If the scope cannot resolve a ColorFactory, Koin throws here and no factory is built.
        val colorFactory = scope.get<ColorFactory>()
        val fontFamilyFactory = scope.get<FontFamilyFactory>()

        return GameItemThemeData.Factory(
            colorFactory = colorFactory,
            fontFamilyFactory = fontFamilyFactory,
        )
    }
}
