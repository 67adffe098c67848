package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [DividerThemeData.Factory] for a Koin factory definition.
 */
internal val DividerThemeFactoryCreator: Scope.(ParametersHolder) -> DividerThemeData.Factory = {
    DividerThemeData.Factory()
}
