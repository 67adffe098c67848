package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [GameStateThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [FontFamilyFactory]
 */
internal val GameStateThemeFactoryCreator: Scope.(ParametersHolder) -> GameStateThemeData.Factory = {
    GameStateThemeData.Factory(fontFamilyFactory = get<FontFamilyFactory>())
}
