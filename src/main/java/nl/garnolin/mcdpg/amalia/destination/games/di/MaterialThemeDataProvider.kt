/*
 * Builds a MaterialThemeData.Factory for Koin by resolving a ColorFactory from the calling scope
 * and passing it as the factory's only dependency.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData

/**
 * Koin provider of [MaterialThemeData.Factory].
 *
 * @see MaterialThemeData.Factory
 */
public class MaterialThemeDataProvider :
    Function2<Scope, ParametersHolder, MaterialThemeData.Factory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MaterialThemeData.Factory {
        // If no ColorFactory can be resolved, Koin throws here and no factory is returned.
        val colorFactory = scope.get<ColorFactory>()

        return MaterialThemeData.Factory(colorFactory = colorFactory)
    }
}
