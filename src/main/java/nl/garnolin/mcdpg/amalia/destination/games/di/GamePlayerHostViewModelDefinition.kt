/*
 * Koin definition for GamePlayerHostViewModel, which takes no dependencies, so both the scope and
 * the parameters go unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GamePlayerHostViewModelDefinition : (Scope, ParametersHolder) -> GamePlayerHostViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GamePlayerHostViewModel =
        GamePlayerHostViewModel()
}
