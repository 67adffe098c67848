package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [PushThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [ColorFactory]
 */
internal val PushThemeFactoryCreator: Scope.(ParametersHolder) -> PushThemeData.Factory = {
    PushThemeData.Factory(colorFactory = get<ColorFactory>())
}
